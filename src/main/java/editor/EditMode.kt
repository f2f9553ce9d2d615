package editor

/** What a touch on the remove-background editor is doing: nothing, one finger (a brush stroke), or two (pan/zoom). */
enum class EditMode { NONE, TOUCH, DRAG }
