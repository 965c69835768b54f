package com.velrovan.nkjvstudybible.view

import android.graphics.Bitmap
import android.net.Uri

import java.io.FileNotFoundException

/**
 * Every member suspends, so it must be called from a coroutine. prepareImagePreview may throw
 * FileNotFoundException, and both bitmap and Uri results may be null.
 */
interface EditImageRepository {
    /**
     * Get preview bitmap of given image
     *
     * @param imageUri image uri to resource
     * @return bitmap
     */
    @Throws(FileNotFoundException::class)
    suspend fun prepareImagePreview(imageUri: Uri): Bitmap?

    /**
     * Save filter image and return saved image uri
     *
     * @param filteredBitmap bitmap
     * @return Uri
     */
    suspend fun saveFilteredImage(
        filteredBitmap: Bitmap
    ): Uri?

    /**
     * Returns list of ImageFilter
     *
     * @param image
     * @return a list of ImageFilter
     **/
    suspend fun getImagesFilters(image: Bitmap): List<ImageFilter>
}
