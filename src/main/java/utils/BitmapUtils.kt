package utils

/**
 * Helpers for the app's images and versions.
 */
object BitmapUtils {
    /**
     * A comparable number for a "major.minor.patch" version: "5.4.1" gives 5004001. Parts that are missing or not
     * numbers count as 0, so an empty version is 0.
     */
    @JvmStatic
    fun parseVersion(version: String?): Long =
        (version.orEmpty().split(".") + listOf("0", "0", "0")).take(3)
            .fold(0L) { acc, part -> acc * 1000 + (part.trim().toLongOrNull() ?: 0L) }
}
