package com.velrovan.nkjvstudybible.view

import kotlinx.coroutines.CoroutineScope

internal class UtilsCompanionCoroutinesIoClosure(
    private val work: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        work()
    }
}
