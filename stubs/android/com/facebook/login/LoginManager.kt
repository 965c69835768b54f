// Stand-in for the Facebook Login SDK (com.facebook.login): signs nobody in; every login attempt
// ends in onCancel of the registered callback, posted on the main looper.
package com.facebook.login

import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultRegistryOwner
import com.facebook.CallbackManager
import com.facebook.FacebookCallback

class LoginResult private constructor()

class LoginManager private constructor() {
    private val callbacks = HashMap<CallbackManager, FacebookCallback<LoginResult>>()

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        callbacks[callbackManager] = callback
    }

    fun logInWithReadPermissions(activityResultRegistryOwner: ActivityResultRegistryOwner, callbackManager: CallbackManager, permissions: Collection<String>) {
        // Ignores the permissions; the SDK would open its login screen.
        Handler(Looper.getMainLooper()).post { callbacks[callbackManager]?.onCancel() }
    }

    companion object {
        private val instance = LoginManager()
        fun getInstance(): LoginManager = instance
    }
}
