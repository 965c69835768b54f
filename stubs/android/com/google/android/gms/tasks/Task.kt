// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): a task that is already
// complete; its listeners are called on the main thread, as the real ones are.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

class Task<TResult> internal constructor(private val outcome: Result<TResult>) {
    val isSuccessful: Boolean get() = outcome.isSuccess
    val exception: Exception? get() = outcome.exceptionOrNull() as? Exception
    /**
     * Throws the bare failure; Play services wraps it.
     */
    val result: TResult get() = outcome.getOrThrow()

    fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> {
        Handler(Looper.getMainLooper()).post { listener.onComplete(this) }
        return this
    }

    companion object {
        fun <TResult> of(outcome: Result<TResult>) = Task(outcome)
    }
}

fun interface OnCompleteListener<TResult> {
    fun onComplete(task: Task<TResult>)
}
