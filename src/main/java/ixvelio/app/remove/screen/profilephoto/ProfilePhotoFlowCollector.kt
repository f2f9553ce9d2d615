/*
 * Suspends until the repository turns the multipart image into a passport photo result, which it
 * returns untyped.
 */
package ixvelio.app.remove.screen.profilephoto

import okhttp3.MultipartBody.Part as InputImage

suspend fun ProfilePhotoViewModel.collectProfilePhotoFlow(inputImage: InputImage): Any? {
    val result = imageRepository.makePassportPhoto(inputImage)
    return result
}
