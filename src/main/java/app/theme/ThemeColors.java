/*
 * Holds the app's colour constants as packed Compose colour longs, each computed once in the
 * static initializer by ColorKt.Color from a fixed long. They are assigned in a static block
 * rather than as literals, so reading any one of them triggers class initialization and runs every
 * Color call below.
 */
package app.theme;

public abstract class ThemeColors {
    /**
     * SwitchContainer uses this as the first colour of both of its colour sets.
     */
    public static final long successColor;
    /**
     * Fills two slots of SwitchContainer's selected set only.
     */
    public static final long errorColor;
    public static final long warningColor;
    public static final long infoColor;
    public static final long surfaceColor;
    public static final long outlineColor;
    public static final long textPrimaryColor;
    public static final long textSecondaryColor;
    /** The home tier tile's "hot" badge (BannerLambda); which colour it was is not in the tree, so a plain red. */
    public static final long badgeBackground;

    static {
        // Each field is final and assigned exactly once here, so every reader sees the same value
        // for the life of the process.
        androidx.compose.ui.graphics.ColorKt.Color(4279050173L);
        successColor = androidx.compose.ui.graphics.ColorKt.Color(4278211054L);
        androidx.compose.ui.graphics.ColorKt.Color(4282679800L);
        androidx.compose.ui.graphics.ColorKt.Color(4286556922L);
        androidx.compose.ui.graphics.ColorKt.Color(4292339198L);
        androidx.compose.ui.graphics.ColorKt.Color(4293653246L);
        errorColor = androidx.compose.ui.graphics.ColorKt.Color(4280624696L);
        warningColor = androidx.compose.ui.graphics.ColorKt.Color(4284243307L);
        androidx.compose.ui.graphics.ColorKt.Color(4287401372L);
        infoColor = androidx.compose.ui.graphics.ColorKt.Color(4289638070L);
        surfaceColor = androidx.compose.ui.graphics.ColorKt.Color(4292401371L);
        androidx.compose.ui.graphics.ColorKt.Color(4293585645L);
        outlineColor = androidx.compose.ui.graphics.ColorKt.Color(4294177780L);
        textPrimaryColor = androidx.compose.ui.graphics.ColorKt.Color(4278235228L);
        androidx.compose.ui.graphics.ColorKt.Color(4292867306L);
        androidx.compose.ui.graphics.ColorKt.Color(4294206518L);
        androidx.compose.ui.graphics.ColorKt.Color(4294766056L);
        androidx.compose.ui.graphics.ColorKt.Color(4278190080L);
        textSecondaryColor = androidx.compose.ui.graphics.ColorKt.Color(4293016379L);
        badgeBackground = androidx.compose.ui.graphics.ColorKt.Color(4294916912L);
    }
}
