// Stand-in for the maker's start-up library (com.cssq.startover_lib): what the start-up chain
// asks of the screen that runs it.
package com.cssq.startover_lib.taskchain

interface TaskChainCallback {
    /** The app's own step: the chain waits until it is completed. */
    fun onRunTask(taskType: TaskType)
    fun onChainFinished()
    fun onChainCancelled()
}
