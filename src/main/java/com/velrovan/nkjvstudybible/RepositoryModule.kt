/*
 * Koin module that binds EditImageRepository to a new EditImageRepositoryImpl, built with the
 * Android context, each time one is requested.
 */
package com.velrovan.nkjvstudybible

import com.velrovan.nkjvstudybible.view.EditImageRepository
import com.velrovan.nkjvstudybible.view.EditImageRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val repositoryModule: Module = module {
    factory<EditImageRepository> { EditImageRepositoryImpl(context = androidContext()) }
}
