/*
 * Builds the app's single Material 3 Typography once, in the static initializer, from the inter
 * font resources. Eight font sources are gathered into one font family list. Fifteen text styles
 * are then made from that list, each with its own size, line height, letter spacing and weight.
 * The finished typography is a shared constant, and SwitchContainer passes it into the wrapper it
 * draws.
 */
package app.theme;

import androidx.compose.material3.Typography;

import com.bumptech.glide.f_2;

import fonts.FontLoader;

import styles.TextSpec;

import ixvelio.app.remove.R;

import arrays.ArrayUtils;

import typefaces.FontFamilyList;
import typefaces.FontSource;
import typefaces.FontWeights;

public abstract class InterTypography {
    public static final Typography typography;

    static {
        // Slots 0 and 2 both hold inter_light with the light weight; each of the other six slots
        // pairs one inter resource with its own weight.
        FontSource[] fonts = new FontSource[8];
        FontWeights light = FontWeights.light;
        fonts[0] = FontLoader.font(R.font.inter_light, light);
        FontWeights regular = FontWeights.normal;
        fonts[1] = FontLoader.font(R.font.inter_regular, regular);
        fonts[2] = FontLoader.font(R.font.inter_light, light);
        FontWeights medium = FontWeights.medium;
        fonts[3] = FontLoader.font(R.font.inter_medium, medium);
        FontWeights bold = FontWeights.bold;
        fonts[4] = FontLoader.font(R.font.inter_bold, bold);
        FontWeights semiBold = FontWeights.semiBold;
        fonts[5] = FontLoader.font(R.font.inter_semi_bold, semiBold);
        fonts[6] = FontLoader.font(R.font.inter_extra_bold, FontWeights.extraBold);
        fonts[7] = FontLoader.font(R.font.inter_extra_light, FontWeights.extraLight);
        // ArrayUtils.asList turns the array into the list the family wraps, and every style below
        // shares this one family.
        FontFamilyList fontFamily = new FontFamilyList(ArrayUtils.asList(fonts));
        // Every style is built the same way. Size, line height and letter spacing go through
        // f_2.R, or through f_2.Q for non-zero spacing, then into TextSpec with the shared family
        // and a weight. The other arguments stay 0L or null, and the last is 4128601 throughout.
        long displayLargeSize = f_2.R(57);
        long displayLargeLineHeight = f_2.R(64);
        long displayLargeSpacing = f_2.Q(-0.25);
        // Display styles use 57/64, 45/52 and 36/44 for size over line height, all semi-bold, with
        // -0.25 spacing on the large one and 0 on the rest.
        TextSpec displayLarge = new TextSpec(0L, displayLargeSize, semiBold, null, fontFamily, displayLargeSpacing, null, null, displayLargeLineHeight, 4128601);
        long displayMediumSize = f_2.R(45);
        long displayMediumLineHeight = f_2.R(52);
        long displayMediumSpacing = f_2.R(0);
        TextSpec displayMedium = new TextSpec(0L, displayMediumSize, semiBold, null, fontFamily, displayMediumSpacing, null, null, displayMediumLineHeight, 4128601);
        long displaySmallSize = f_2.R(36);
        long displaySmallLineHeight = f_2.R(44);
        long displaySmallSpacing = f_2.R(0);
        TextSpec displaySmall = new TextSpec(0L, displaySmallSize, semiBold, null, fontFamily, displaySmallSpacing, null, null, displaySmallLineHeight, 4128601);
        long headlineLargeSize = f_2.R(32);
        long headlineLargeLineHeight = f_2.R(40);
        long headlineLargeSpacing = f_2.R(0);
        // Headline styles drop to 32/40, 28/36 and 24/32, still semi-bold with zero spacing.
        TextSpec headlineLarge = new TextSpec(0L, headlineLargeSize, semiBold, null, fontFamily, headlineLargeSpacing, null, null, headlineLargeLineHeight, 4128601);
        long headlineMediumSize = f_2.R(28);
        long headlineMediumLineHeight = f_2.R(36);
        long headlineMediumSpacing = f_2.R(0);
        TextSpec headlineMedium = new TextSpec(0L, headlineMediumSize, semiBold, null, fontFamily, headlineMediumSpacing, null, null, headlineMediumLineHeight, 4128601);
        long headlineSmallSize = f_2.R(24);
        long headlineSmallLineHeight = f_2.R(32);
        long headlineSmallSpacing = f_2.R(0);
        TextSpec headlineSmall = new TextSpec(0L, headlineSmallSize, semiBold, null, fontFamily, headlineSmallSpacing, null, null, headlineSmallLineHeight, 4128601);
        long titleLargeSize = f_2.R(20);
        long titleLargeLineHeight = f_2.R(28);
        long titleLargeSpacing = f_2.R(0);
        // Title large and title medium switch to bold and title small to medium; the medium and
        // small titles add 0.1 spacing.
        TextSpec titleLarge = new TextSpec(0L, titleLargeSize, bold, null, fontFamily, titleLargeSpacing, null, null, titleLargeLineHeight, 4128601);
        long titleMediumSize = f_2.R(16);
        long titleMediumLineHeight = f_2.R(24);
        long titleMediumSpacing = f_2.Q(0.1);
        TextSpec titleMedium = new TextSpec(0L, titleMediumSize, bold, null, fontFamily, titleMediumSpacing, null, null, titleMediumLineHeight, 4128601);
        long titleSmallSize = f_2.R(14);
        long titleSmallLineHeight = f_2.R(20);
        long titleSmallSpacing = f_2.Q(0.1);
        TextSpec titleSmall = new TextSpec(0L, titleSmallSize, medium, null, fontFamily, titleSmallSpacing, null, null, titleSmallLineHeight, 4128601);
        long bodyLargeSize = f_2.R(16);
        long bodyLargeLineHeight = f_2.R(24);
        long bodyLargeSpacing = f_2.Q(0.5);
        // Body styles use the regular weight, with 16/24, 14/20 and 12/16 and spacing of 0.5, 0.25
        // and 0.4.
        TextSpec bodyLarge = new TextSpec(0L, bodyLargeSize, regular, null, fontFamily, bodyLargeSpacing, null, null, bodyLargeLineHeight, 4128601);
        long bodyMediumSize = f_2.R(14);
        long bodyMediumLineHeight = f_2.R(20);
        long bodyMediumSpacing = f_2.Q(0.25);
        TextSpec bodyMedium = new TextSpec(0L, bodyMediumSize, regular, null, fontFamily, bodyMediumSpacing, null, null, bodyMediumLineHeight, 4128601);
        long bodySmallSize = f_2.R(12);
        long bodySmallLineHeight = f_2.R(16);
        long bodySmallSpacing = f_2.Q(0.4);
        TextSpec bodySmall = new TextSpec(0L, bodySmallSize, regular, null, fontFamily, bodySmallSpacing, null, null, bodySmallLineHeight, 4128601);
        long labelLargeSize = f_2.R(14);
        long labelLargeLineHeight = f_2.R(20);
        long labelLargeSpacing = f_2.Q(0.1);
        // Label styles use the medium weight: 14/20 with 0.1, 12/16 with 0.5 and 10/16 with 0.
        TextSpec labelLarge = new TextSpec(0L, labelLargeSize, medium, null, fontFamily, labelLargeSpacing, null, null, labelLargeLineHeight, 4128601);
        long labelMediumSize = f_2.R(12);
        long labelMediumLineHeight = f_2.R(16);
        long labelMediumSpacing = f_2.Q(0.5);
        TextSpec labelMedium = new TextSpec(0L, labelMediumSize, medium, null, fontFamily, labelMediumSpacing, null, null, labelMediumLineHeight, 4128601);
        long labelSmallSize = f_2.R(10);
        long labelSmallLineHeight = f_2.R(16);
        long labelSmallSpacing = f_2.R(0);
        TextSpec labelSmall = new TextSpec(0L, labelSmallSize, medium, null, fontFamily, labelSmallSpacing, null, null, labelSmallLineHeight, 4128601);
        // Typography's constructor is positional, from display large through label small, so the
        // fifteen styles must stay in exactly this order or their roles would swap.
        typography = new Typography(displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall);
    }
}
