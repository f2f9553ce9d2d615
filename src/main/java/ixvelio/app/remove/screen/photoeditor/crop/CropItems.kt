/*
 * Aliases that let the crop menu's code use its own names for the shared crop types.
 */
package ixvelio.app.remove.screen.photoeditor.crop

/** The crop menu's names (CropMenuView, CropMenuEpoxyController) for a crop option and its listener. */
typealias CropItem = CropRatio
typealias CropListener = CropMenuMarker
