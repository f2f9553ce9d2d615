package common

/** Null counts as false (EditorStateHandler's flags). (In no file; written from its callers.) */
fun Boolean?.orFalse(): Boolean = this ?: false
