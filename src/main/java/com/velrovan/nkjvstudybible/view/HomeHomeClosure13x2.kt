/*
 * Suspending action that hides the shared modalBottomSheetStates sheet whenever the coroutine runs
 * it.
 */
package com.velrovan.nkjvstudybible.view

import kotlinx.coroutines.CoroutineScope

internal class HomeHomeClosure13x2 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        modalBottomSheetStates.hide()
    }
}
