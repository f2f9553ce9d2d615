package logging

import timber.log.Timber

/**
 * The app's log tree: debug logging with the calling class as the tag.
 */
class LongDateConfig : Timber.DebugTree()
