/*
 * Checks membership in a fixed set of ids. The match is exact and case-sensitive, so "Anime" or an
 * id with spaces around it is rejected.
 */
package util

/**
 * Whether a service id from the remote config is one the app can open (missing from the tree; its callers filter the
 * configured service lists with it before turning ids into tiles). The app knows the services that
 * models.PlanEvent.createToolEntry describes; an id it does not know would fall back to another service's tile.
 */
fun String.isUsable(): Boolean = this in KNOWN_SERVICES

private val KNOWN_SERVICES = setOf(
    "remove_object", "editor", "remove_background", "enhance_image", "sky_wizard", "restyle", "anime",
    "passport_maker", "one_touch", "restoration", "remove_text", "remove_wire",
)
