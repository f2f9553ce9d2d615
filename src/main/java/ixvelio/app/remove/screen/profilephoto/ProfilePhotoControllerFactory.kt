/*
 * Builds a ratio list controller on each call, filling it with the remotely configured ratios
 * (empty when absent) and sending ratio clicks to ProfilePhotoSizeHandler.
 */
package ixvelio.app.remove.screen.profilephoto

import app.remove.erase.RemoteConfigManager

class ProfilePhotoControllerFactory(private val activity: ProfilePhotoActivity) : Function0<ProfilePhotoRatioEpoxyController> {

    override fun invoke(): ProfilePhotoRatioEpoxyController {
        return ProfilePhotoRatioEpoxyController().apply {
            items = RemoteConfigManager.profilePhotoConfig.ratios.orEmpty()
            callbacks = ProfilePhotoSizeHandler(activity)::invoke
        }
    }
}
