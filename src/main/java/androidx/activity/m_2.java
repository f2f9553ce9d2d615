/*
 * Static one-call wrappers around newer platform APIs for package info flags, line-break and
 * boring-text layout, and back-invoked callbacks, each forwarding its arguments straight to the
 * framework.
 */
package androidx.activity;

import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.window.OnBackInvokedDispatcher;

import android.window.OnBackInvokedCallback;

public abstract class m_2 {
    /**
     * Returns package info flags with no flags set.
     *
     * @return empty info flags
     */
    public static PackageManager.PackageInfoFlags b() {
        return PackageManager.PackageInfoFlags.of(0);
    }

    public static LineBreakConfig.Builder e() {
        return new LineBreakConfig.Builder();
    }

    /**
     * Passes true to compute the metrics with fallback line spacing and null so a new Metrics is
     * allocated. The result is null when the text cannot use a boring layout.
     */
    public static BoringLayout.Metrics h(final CharSequence charSequence, final TextPaint textPaint, final TextDirectionHeuristic textDir) {
        return BoringLayout.isBoring(charSequence, textPaint, textDir, true, null);
    }

    public static BoringLayout i(final CharSequence text, final TextPaint paint, final int outerWidth, final Layout.Alignment align, final float spacingMult, final float spacingAdd, final BoringLayout.Metrics metrics, final boolean includePad, final TextUtils.TruncateAt ellipsize, final int ellipsizedWidth, final boolean useFallbackLineSpacing) {
        return new BoringLayout(text, paint, outerWidth, align, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static void q(final StaticLayout.Builder staticLayoutBuilder, final LineBreakConfig lineBreakConfig) {
        staticLayoutBuilder.setLineBreakConfig(lineBreakConfig);
    }

    public static void s(final OnBackInvokedDispatcher dispatcher, final OnBackInvokedCallback callback) {
        // Priority 1000000 is OnBackInvokedDispatcher.PRIORITY_OVERLAY, so this callback is
        // dispatched ahead of callbacks registered at default priority.
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
