package unnamed

import com.cssq.base.util.ToastUtil

/**
 * The outcome of one API call: its data, the server's error code and message, or the exception
 * that stopped it.
 */
sealed class ResultState<out T> {
    class Success<T>(val data: T) : ResultState<T>()
    /**
     * Typed Nothing, so thanks to out T one Error or Failure fits any ResultState<T>.
     */
    class Error(val code: Int, val msg: String) : ResultState<Nothing>()
    class Failure(val throwable: Throwable) : ResultState<Nothing>()
}

/** Runs block with the data of a successful call. */
inline fun <T> ResultState<T>.onSuccess(block: (T) -> Unit): ResultState<T> {
    // Each handler returns this, so they chain, and only the one matching the outcome runs its
    // block. Being inline, a block may return from the caller.
    if (this is ResultState.Success) block(data)
    return this
}

/** Runs block with the code and message of an answer the server refused. */
inline fun <T> ResultState<T>.onError(block: (code: Int, msg: String) -> Unit): ResultState<T> {
    if (this is ResultState.Error) block(code, msg)
    return this
}

/** Runs block with the exception of a call that did not get an answer. */
inline fun <T> ResultState<T>.onException(block: (Throwable) -> Unit): ResultState<T> {
    if (this is ResultState.Failure) block(throwable)
    return this
}

/** The default handling of a failed call: the server's message, or a network notice, as a toast. */
fun <T> ResultState<T>.handleFailure(): ResultState<T> {
    // Success passes through silently; Error shows the server's own text, Failure a fixed network
    // notice.
    when (this) {
        is ResultState.Error -> ToastUtil.showShort(msg)
        is ResultState.Failure -> ToastUtil.showShort("网络异常，请稍后再试")
        is ResultState.Success -> {}
    }
    return this
}
