/*
 * Composable wrapper that hands its content to h_2.b, together with one of two w_2 values chosen
 * by selected, a set of rounded corner shapes and the shared Inter typography. Both w_2 values are
 * made once at class load by x_2.b from theme colour constants. The function follows Compose's
 * restart-group pattern, so it can be skipped when its inputs are unchanged.
 */
package app.theme;

import androidx.compose.material3.s1_2;
import androidx.compose.material3.w_2;
import androidx.compose.material3.x_2;

import shapes.CornerShapes;

import com.facebook.appevents.h_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import palette.BaseColors;

public abstract class SwitchContainer {
    public static final w_2 selectedColors;
    public static final w_2 unselectedColors;

    static {
        long successColor = ThemeColors.successColor;
        long baseColor = BaseColors.base;
        long errorColor = ThemeColors.errorColor;
        // The two sets differ only in arguments 3 to 6: selected alternates base and error colours
        // there, while unselected alternates the alternate and base colours.
        selectedColors = x_2.b(successColor, baseColor, baseColor, errorColor, baseColor, errorColor, 536748028);
        long altColor = BaseColors.alternate;
        unselectedColors = x_2.b(successColor, baseColor, altColor, baseColor, altColor, baseColor, 536748028);
    }

    public static final void switchContainer(boolean selected, Function2 content, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(content, "content");
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1037241873);
        int dirty;
        // Bits 0xe track selected and bits 0x70 track content. When the caller supplies no state,
        // the composer is asked, giving 4 or 32 if changed and 2 or 16 if not. So both unchanged
        // gives 18, the value the skip test checks for.
        if ((changed & 0xe) == 0) {
            dirty = (composerImpl.changed(selected) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 32 : 16;
        }
        // Skip the body when no argument changed since the last composition.
        if ((dirty & 0x5b) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            float paddingDp;
            s1_2 padding = new s1_2(CornerShapes.rounded(paddingDp = 4), CornerShapes.rounded(paddingDp), CornerShapes.rounded(0), 17);
            // Content's change bits at 0x70 move up six places to 0x1c00, matching its position as
            // h_2.b's fourth argument.
            h_2.b(selected ? selectedColors : unselectedColors, padding, InterTypography.typography, content, composerImpl, dirty << 6 & 0x1c00 | 0x180, 0);
        }
        RecomposeScopeImpl scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new SwitchContainerRestart(selected, content, changed);
        }
    }
}
