/*
 * A deferred action on one photo request: mode 0 processes the photo for saving and any other mode
 * shares it. invoke runs the action and returns Unit.
 */
package ixvelio.app.remove.screen.profilephoto

class ProfilePhotoSaveAction(
    private val activity: ProfilePhotoActivity,
    private val photoInfo: FaceItemsState,
    val mode: Int

) : Function0<Any?> {
    override fun invoke(): Any? {
        perform()
        return Unit
    }

    fun perform() {
        when (mode) {
            0 -> activity.viewModel.processPhoto(photoInfo, SingleFaceState.SAVE)
            else -> activity.viewModel.sharePhoto(photoInfo)
        }
    }
}
