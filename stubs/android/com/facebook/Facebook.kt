// Stand-in for the Facebook Login SDK (com.facebook), which is not served here: only the members
// the app calls. It signs nobody in: every login attempt ends in onCancel, posted on the main looper.
package com.facebook

class FacebookException(message: String) : RuntimeException(message)

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}

interface CallbackManager {
    object Factory {
        fun create(): CallbackManager = object : CallbackManager {}
    }
}
