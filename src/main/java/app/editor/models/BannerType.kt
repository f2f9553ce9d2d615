/*
 * Each constant carries the string that a banner entry's type name is matched against.
 */
package app.editor.models

/**
 * The kinds of home banner, by their name in HOME_TOP_BANNERS. The order is relied on: 0 image, 1 Lottie, 2 animated.
 */
enum class BannerType(@JvmField val typeName: String) {
    IMAGE("image"),
    LOTTIE("lottie"),
    ANIMATED("animated"),
}
