package session

/** What the app remembers for the current process only (missing from the tree; written from its callers). */
object SessionFlags {
    /** Whether the share-the-app dialog was already offered in this session. */
    @JvmField
    var shareDialogShown = false

    /** True until the home screen is left for the first time. */
    @JvmField
    var firstEnterHome = true
}
