/*
 * Shows the loaded image and, when the image carries an aspect ratio, derives a matching print
 * size, selects that size in the ratio list and applies it to the layout.
 */
package ixvelio.app.remove.screen.profilephoto

import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio

class ProfilePhotoLoadHandler(private val activity: ProfilePhotoActivity) :
    Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        val item = value as ExpandMode?
        if (item != null) {
            activity.binding.imProfile.setImageURI(item.uri)
            item.aspectRatio?.let {
                val safeIt = it.toFloat()
                // Width is fixed at 3.5 cm and height follows the ratio, so an aspectRatio of 0.7
                // gives a size of "3.5" by "5.0" cm.
                val safeW = 3.5f
                val replaceItem = ProfilePhotoRatio(
                    safeW.toString(),
                    (safeW / safeIt).toString(),
                    "cm"
                )
                activity.ratioController.selectedItem = replaceItem

                ProfilePhotoActivity.applyRatioToLayout(activity, replaceItem)
            }
        }

        return Unit
    }
}
