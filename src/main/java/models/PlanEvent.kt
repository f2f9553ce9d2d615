/*
 * Describes one service tile as resource ids plus the tool id that later selects the service, for
 * example in the picker intent that ModelClickListener builds. As a data class it compares by all
 * five fields, so two entries built from the same id are equal. createToolEntry is where ids map
 * to resources, and each branch builds a new instance. Several ids share resources: six branches
 * reuse the remove_object ripple, enhance_image and passport_maker share one, and sky_wizard,
 * passport_maker, restoration, remove_text and remove_wire use one string for both title and name.
 */
package models

import ixvelio.app.remove.R

/**
 * One service as the app's service lists show it (home's tool entries, the saved popup's tiles): its id, icon, the
 * tile's ripple, its title and its short name (kotlin/jvm/internal/f0_2.createToolEntry builds these from an id).
 */
data class PlanEvent(
    @JvmField val toolId: String,
    @JvmField val iconRes: Int,
    @JvmField val selectorRes: Int,
    @JvmField val titleRes: Int,
    @JvmField val nameRes: Int,
) {
    /**
     * HIGHLIGHTED is null, so comparing any PlanEvent to it with == gives false. In
     * createToolEntry the match is exact and case-sensitive, so "Editor" also falls to the
     * default. An unknown id keeps its own toolId while taking remove_object's resources: "foo"
     * yields PlanEvent("foo", R.drawable.ic_remove_object, ...), and whatever acts on toolId still
     * sees "foo".
     */
    companion object {
        /**
         * The service whose tile title the service tile draws in blue. Which one that was is not in the tree
         * (ServiceEpoxyModel only compares against it), so none is.
         */
        @JvmField
        val HIGHLIGHTED: PlanEvent? = null

        /**
         * The entry for a service id, as kotlin/jvm/internal/f0_2.createToolEntry builds it (that file is not in the
         * build: it declares the kotlin package and reaches into Compose's internals); f0_2's callers can point here.
         */
        @JvmStatic
        fun createToolEntry(toolId: String): PlanEvent {
            // Unknown ids fall back to the remove_object entry. "one_touch" reuses its texts and
            // selector but has its own icon.
            return when (toolId) {
                "remove_object" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_remove_object,
                    selectorRes = R.drawable.ripple_remove_object_tool_item_view,
                    titleRes = R.string.home_subtitle_remove,
                    nameRes = R.string.banner_removal_title,
                )
                "editor" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_editor_32,
                    selectorRes = R.drawable.ripple_remove_object_tool_item_view,
                    titleRes = R.string.home_subtitle_editor,
                    nameRes = R.string.banner_editor_title,
                )
                "remove_background" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_remove_bg,
                    selectorRes = R.drawable.ripple_remove_bg_tool_item_view,
                    titleRes = R.string.home_subtitle_remove_background,
                    nameRes = R.string.banner_remove_background_title,
                )
                "enhance_image" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_enhance_image,
                    selectorRes = R.drawable.ripple_enhance_tool_item_view,
                    titleRes = R.string.home_subtitle_enhance,
                    nameRes = R.string.banner_enhance_title,
                )
                "sky_wizard" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_sky,
                    selectorRes = R.drawable.ripple_sky_tool_item_view,
                    titleRes = R.string.home_subtitle_sky_wizard,
                    nameRes = R.string.home_subtitle_sky_wizard,
                )
                "restyle" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_art_effect,
                    selectorRes = R.drawable.ripple_restyle_tool_item_view,
                    titleRes = R.string.home_subtitle_restyle,
                    nameRes = R.string.banner_restyle_title,
                )
                "anime" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_restyle,
                    selectorRes = R.drawable.ripple_anime_tool_item_view,
                    titleRes = R.string.home_subtitle_anime,
                    nameRes = R.string.banner_anime_title,
                )
                "passport_maker" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_tool_passport_maker,
                    selectorRes = R.drawable.ripple_enhance_tool_item_view,
                    titleRes = R.string.home_all_tool_passport_maker,
                    nameRes = R.string.home_all_tool_passport_maker,
                )
                "one_touch" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_one_touch_home,
                    selectorRes = R.drawable.ripple_remove_object_tool_item_view,
                    titleRes = R.string.home_subtitle_remove,
                    nameRes = R.string.banner_removal_title,
                )
                "restoration" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_restoration,
                    selectorRes = R.drawable.ripple_restoration_tool_item_view,
                    titleRes = R.string.home_subtitle_restore,
                    nameRes = R.string.home_subtitle_restore,
                )
                "remove_text" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.auto_ai_tab_remove_text,
                    selectorRes = R.drawable.ripple_remove_object_tool_item_view,
                    titleRes = R.string.auto_ai_tab_text,
                    nameRes = R.string.auto_ai_tab_text,
                )
                "remove_wire" -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.auto_ai_tab_remove_line,
                    selectorRes = R.drawable.ripple_remove_object_tool_item_view,
                    titleRes = R.string.auto_ai_tab_wire,
                    nameRes = R.string.auto_ai_tab_wire,
                )
                else -> PlanEvent(
                    toolId = toolId,
                    iconRes = R.drawable.ic_remove_object,
                    selectorRes = R.drawable.ripple_remove_object_tool_item_view,
                    titleRes = R.string.home_subtitle_remove,
                    nameRes = R.string.banner_removal_title,
                )
            }
        }
    }
}
