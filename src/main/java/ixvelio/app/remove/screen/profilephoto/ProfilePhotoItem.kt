package ixvelio.app.remove.screen.profilephoto

/** A profile photo entry and the style it belongs to (missing from the tree; written from ScreenCallback). */
data class ProfilePhotoItem(val style: ProfilePhotoStyle)
