package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment
import com.cssq.startover_lib.taskchain.TaskChainCallback
import com.cssq.startover_lib.taskchain.TaskType

/**
 * A home screen's part in the start-up chain: it carries out the app's own steps (member benefits,
 * privacy, teenage prompt) and learns when the chain ends.
 */
interface TaskListener : TaskChainCallback {
    fun handleTask(taskType: TaskType)
    fun onTaskChainFinished()
    /**
     * Optional: the default bodies do nothing.
     */
    fun onTaskChainCancelled() {}
    fun onDialogViewCreated(viewLayout: View, dialogFragment: DialogFragment) {}

    /**
     * Maps the chain's callbacks onto the handlers home screens implement.
     */
    override fun onRunTask(taskType: TaskType) = handleTask(taskType)
    override fun onChainFinished() = onTaskChainFinished()
    override fun onChainCancelled() = onTaskChainCancelled()
}
