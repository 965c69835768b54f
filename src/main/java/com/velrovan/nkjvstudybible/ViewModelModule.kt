/*
 * Koin module that builds a new EditImageViewModel on each request, passing it the
 * EditImageRepository that Koin resolves.
 */
package com.velrovan.nkjvstudybible

import com.velrovan.nkjvstudybible.view.EditImageRepository
import com.velrovan.nkjvstudybible.view.EditImageViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val viewModelModule: Module = module {
    factory { EditImageViewModel(repository = get<EditImageRepository>()) }
}
