/*
 * Counts a save against one feature for non-premium users by persisting a copy of the stored
 * SaveCounter with that feature's field raised by one.
 */
package app.base

import ixvelio.app.remove.data.SaveCounter

suspend fun BaseViewModel.updateSaveCounter(featureType: String?) {
    // Premium users are not counted, so nothing is persisted for them.
    if (isPremium) {
        return
    }
    // Nothing is saved when saveCounter is null. A null or unknown featureType changes no field
    // but still persists the copy; "restyle" with restyle at 3 persists 4.
    saveCounter?.let { sc: SaveCounter ->
        persistSaveCounter(
            sc.copy(
                removeObject = if (featureType == "remove_object") sc.removeObject + 1 else sc.removeObject,
                enhanceImage = if (featureType == "enhance_image") sc.enhanceImage + 1 else sc.enhanceImage,
                restyle = if (featureType == "restyle") sc.restyle + 1 else sc.restyle,
                anime = if (featureType == "anime") sc.anime + 1 else sc.anime,
                removeBackground = if (featureType == "remove_background") sc.removeBackground + 1 else sc.removeBackground,
                skyWizard = if (featureType == "sky_wizard") sc.skyWizard + 1 else sc.skyWizard,
                restoration = if (featureType == "restoration") sc.restoration + 1 else sc.restoration,
                passportMaker = if (featureType == "passport_maker") sc.passportMaker + 1 else sc.passportMaker,
                editor = if (featureType == "editor") sc.editor + 1 else sc.editor
            )
        )
    }
}
