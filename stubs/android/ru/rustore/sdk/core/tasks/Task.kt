// Stand-in for the RuStore SDK task API (ru.rustore.sdk.core.tasks), which no registry serves:
// only the members the app calls. A task completes once; listeners run on the completing thread
// (or at once when added after completion).
package ru.rustore.sdk.core.tasks

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(throwable: Throwable)
}

class Task<T> private constructor() {
    private var done = false
    private var result: T? = null
    private var error: Throwable? = null
    private val listeners = mutableListOf<(T?, Throwable?) -> Unit>()

    private fun listen(listener: (T?, Throwable?) -> Unit): Task<T> {
        val now = synchronized(listeners) { if (done) true else { listeners.add(listener); false } }
        if (now) listener(result, error)
        return this
    }

    private fun complete(value: T?, cause: Throwable?) {
        val pending = synchronized(listeners) {
            check(!done) { "Task is already completed" }
            result = value; error = cause; done = true
            listeners.toList().also { listeners.clear() }
        }
        pending.forEach { it(value, cause) }
    }

    @Suppress("UNCHECKED_CAST")
    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> =
        listen { value, cause -> if (cause == null) listener.onSuccess(value as T) }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> =
        listen { _, cause -> if (cause != null) listener.onFailure(cause) }

    @Suppress("UNCHECKED_CAST")
    suspend fun await(): T = suspendCancellableCoroutine { continuation ->
        listen { value, cause ->
            if (cause == null) continuation.resume(value as T) else continuation.resumeWithException(cause)
        }
    }

    /** Completes its task, once, with a result or an error. */
    class Completer<T> internal constructor(private val task: Task<T>) {
        fun setTaskSuccessResult(result: T) = task.complete(result, null)
        fun setTaskErrorResult(error: Throwable) = task.complete(null, error)
    }

    companion object {
        fun <T> create(): Pair<Task<T>, Completer<T>> = Task<T>().let { it to Completer(it) }
    }
}

object TaskHelper {
    /** Runs [block] on [dispatcher]; its value or its exception completes the returned task. */
    fun <T> wrap(dispatcher: CoroutineDispatcher = Dispatchers.Default, block: suspend () -> T): Task<T> {
        val (task, completer) = Task.create<T>()
        CoroutineScope(dispatcher).launch {
            runCatching { block() }.fold(completer::setTaskSuccessResult, completer::setTaskErrorResult)
        }
        return task
    }
}
