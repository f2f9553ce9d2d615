package ixvelio.app.remove.screen.profilephoto

import android.net.Uri
import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio
import save.SaveResult

/** The photo the screen shows, and its width over its height when known. */
data class ExpandMode(val uri: Uri, val aspectRatio: Float?)

/** Where the photo sits in a frame taller than it: on the frame's bottom edge, or on its top edge. */
enum class Alignment { TOP, BOTTOM }

/** The print the user asks for: the background colour (#RRGGBB), the print size, and where the photo sits. */
data class FaceItemsState(val colorHex: String, val ratio: ProfilePhotoRatio, val position: Alignment)

/** What the screen does with a saved print: nothing yet, show it as saved, or share it. */
enum class SingleFaceState { NONE, SAVE, SHARE }

/** A print saved to the gallery (image) for the print the user asked for, and what the screen does with it. */
data class FaceSelectionState(val photoInfo: FaceItemsState?, val image: SaveResult?, val state: SingleFaceState)
