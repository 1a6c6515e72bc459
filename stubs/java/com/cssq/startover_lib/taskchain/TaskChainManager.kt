// Stand-in for the maker's start-up library (com.cssq.startover_lib): runs a screen's start-up
// steps in list order. Interstitial steps are ads, which are not shown here, so they complete at
// once; the red-packet step opens the packet (RedPacketManager) and waits until it is closed; every
// other step is handed to the callback and waits for completeTask.
package com.cssq.startover_lib.taskchain

import androidx.fragment.app.FragmentActivity
import com.cssq.startover_lib.redpacket.RedPacketManager
import java.util.WeakHashMap

object TaskChainManager {

    private class Chain(val tasks: List<TaskType>, val callback: TaskChainCallback) {
        var next = 0
        var running: TaskType? = null
    }

    private val chains = WeakHashMap<FragmentActivity, Chain>()

    fun init(activity: FragmentActivity, tasks: List<TaskType>, callback: TaskChainCallback) {
        chains[activity]?.let { if (it.next < it.tasks.size || it.running != null) it.callback.onChainCancelled() }
        chains[activity] = Chain(tasks.toList(), callback)
    }

    fun start(activity: FragmentActivity) {
        chains[activity]?.let { runNext(activity, it) }
    }

    fun completeTask(activity: FragmentActivity, taskType: TaskType) {
        val chain = chains[activity] ?: return
        if (chain.running != taskType) return
        chain.running = null
        runNext(activity, chain)
    }

    private fun runNext(activity: FragmentActivity, chain: Chain) {
        while (chain.running == null && chain.next < chain.tasks.size) {
            val task = chain.tasks[chain.next++]
            when (task) {
                TaskType.INTERSTITIAL_1, TaskType.INTERSTITIAL_2, TaskType.INTERSTITIAL_3 -> {}
                TaskType.RED_PACKET -> {
                    chain.running = task
                    RedPacketManager.showDialog(activity) { completeTask(activity, task) }
                }
                else -> {
                    chain.running = task
                    chain.callback.onRunTask(task)
                }
            }
        }
        if (chain.running == null && chain.next == chain.tasks.size) {
            chain.next++
            chain.callback.onChainFinished()
        }
    }
}
