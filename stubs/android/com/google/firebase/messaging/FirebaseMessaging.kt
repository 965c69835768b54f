// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the registration
// token is made on this device (a random UUID, kept in the app's preferences) instead of by Firebase.
package com.google.firebase.messaging

import android.content.Context
import com.google.android.gms.tasks.Task
import java.util.UUID

class FirebaseMessaging private constructor() {
    val token: Task<String>
        get() = Task.of(runCatching {
            val context = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null) as Context
            val prefs = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE)
            prefs.getString("token", null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString("token", it).apply() }
        })

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
