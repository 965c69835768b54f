/*
 * Holds a named GPUImage filter together with a preview bitmap.
 */
package com.velrovan.nkjvstudybible.view

import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

data class ImageFilter(
    val name: String,
    val filter: GPUImageFilter,
    val filterPreview: Bitmap
)
