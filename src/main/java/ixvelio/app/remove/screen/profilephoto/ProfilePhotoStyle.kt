package ixvelio.app.remove.screen.profilephoto

/** A style of profile photo (missing from the tree; written from ScreenCallback, which compares two by equality). */
interface ProfilePhotoStyle
