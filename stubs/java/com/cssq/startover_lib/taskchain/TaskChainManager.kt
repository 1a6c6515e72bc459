// Stand-in for the maker's start-up library (com.cssq.startover_lib): runs a screen's start-up
// steps in list order. Interstitial and red-packet steps are ads, which are not shown here, so
// they complete at once; every other step is handed to the callback and waits for completeTask.
package com.cssq.startover_lib.taskchain

import androidx.fragment.app.FragmentActivity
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
        chains[activity]?.let { runNext(it) }
    }

    fun completeTask(activity: FragmentActivity, taskType: TaskType) {
        val chain = chains[activity] ?: return
        if (chain.running != taskType) return
        chain.running = null
        runNext(chain)
    }

    private fun runNext(chain: Chain) {
        while (chain.running == null && chain.next < chain.tasks.size) {
            val task = chain.tasks[chain.next++]
            when (task) {
                TaskType.INTERSTITIAL_1, TaskType.INTERSTITIAL_2, TaskType.INTERSTITIAL_3, TaskType.RED_PACKET -> {}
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
