/*
 * Backs EditImageRepository with an Android Context. It decodes a picked image and scales it to
 * screen width, renders one preview for each entry of a fixed GPUImage filter list, and writes a
 * finished bitmap as a JPEG into the app's external pictures folder. The methods are declared
 * suspend but do their blocking work on whatever dispatcher the caller uses.
 */
package com.velrovan.nkjvstudybible.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class EditImageRepositoryImpl(private val context: Context) : EditImageRepository {

    override suspend fun prepareImagePreview(imageUri: Uri): Bitmap? {
        // A null stream or bytes that do not decode both end in a null return, so the caller gets
        // no preview.
        val originalBitmap = context.contentResolver.openInputStream(imageUri)?.use {
            BitmapFactory.decodeStream(it)
        } ?: return null
        val width = context.resources.displayMetrics.widthPixels
        // Keeps the aspect ratio: a 1000 × 1500 image on a 1080-pixel-wide screen becomes 1080 ×
        // 1620; the multiply happens before the integer divide, so little is lost to rounding.
        val height = originalBitmap.height * width / originalBitmap.width
        return Bitmap.createScaledBitmap(originalBitmap, width, height, false)
    }

    override suspend fun saveFilteredImage(filteredBitmap: Bitmap): Uri? {
        return try {
            val directory = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Saved Images")
            directory.mkdirs()
            val file = File(directory, "IMG_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { filteredBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            Uri.fromFile(file)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun getImagesFilters(image: Bitmap): List<ImageFilter> {
        val gpuImage = GPUImage(context)
        gpuImage.setImage(image)
        return listOf(
            "Normal" to GPUImageFilter(),
            "Sepia" to GPUImageSepiaToneFilter(),
            "Grayscale" to GPUImageGrayscaleFilter(),
            "Contrast" to GPUImageContrastFilter(1.5f),
            "Bright" to GPUImageBrightnessFilter(0.2f),
            "Vignette" to GPUImageVignetteFilter(),
            "Sketch" to GPUImageSketchFilter(),
            "Toon" to GPUImageToonFilter()
        ).map { (name, filter) ->
            gpuImage.setFilter(filter)
            // One GPUImage is reused for all eight filters. Each setFilter is followed at once by
            // rendering, so every preview is taken with the filter just set, in list order.
            ImageFilter(name = name, filter = filter, filterPreview = gpuImage.bitmapWithFilterApplied)
        }
    }
}
