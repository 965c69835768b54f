package com.velrovan.nkjvstudybible.view

import kotlinx.coroutines.CoroutineScope

internal class UtilsCompanionAsyncTaskCoroutineCallAsyncClosure3(
    private val coroutine: utils.Companion.AsyncTaskCoroutine
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        coroutine.onPostExecute(coroutine.result)
    }
}
