/*
 * Runs the repository calls in viewModelScope, decoding on the IO dispatcher and filter rendering
 * on Default, and publishes the results as Compose state. The preview goes into a MutableState the
 * caller passes in, and the filter list goes into imageFilters. Any exception is printed and
 * leaves the earlier value untouched.
 */
package com.velrovan.nkjvstudybible.view

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditImageViewModel(private val repository: EditImageRepository) : ViewModel() {

    var imageFilters by mutableStateOf<List<ImageFilter>>(emptyList())

    fun prepareImagePreview(imageUri: Uri, bitmap: MutableState<Bitmap?>) {
        viewModelScope.launch {
            try {
                // A null from the repository is still written, which clears any earlier preview.
                bitmap.value = withContext(Dispatchers.IO) { repository.prepareImagePreview(imageUri) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getImagesFilters(image: Bitmap) {
        viewModelScope.launch {
            try {
                imageFilters = withContext(Dispatchers.Default) { repository.getImagesFilters(image) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
