package com.velrovan.nkjvstudybible

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        stopKoin() // Robolectric creates a new Application per test inside one JVM
        // Registers both modules; androidContext lets their definitions obtain the application
        // context.
        startKoin {
            androidContext(this@MyApplication)
            modules(repositoryModule, viewModelModule)
        }
    }
}
