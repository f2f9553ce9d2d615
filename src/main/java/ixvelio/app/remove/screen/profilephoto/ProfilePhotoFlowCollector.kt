package ixvelio.app.remove.screen.profilephoto

import image.InputImage

suspend fun ProfilePhotoViewModel.collectProfilePhotoFlow(inputImage: InputImage): Any? {
    // Returns whatever the repository produces, unchanged.
    val result = repository.makePassportPhoto(inputImage)
    return result
}
