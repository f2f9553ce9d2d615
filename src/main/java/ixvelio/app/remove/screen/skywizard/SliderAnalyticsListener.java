/*
 * Logs a Firebase Analytics event with an empty Bundle when the user starts dragging a slider.
 * Kind 0 logs the sky event and any other kind logs the filter event; releasing the slider only
 * checks that it is non-null.
 */
package ixvelio.app.remove.screen.skywizard;

import android.os.Bundle;

import com.google.android.material.slider.Slider;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import kotlin.jvm.internal.Intrinsics;

public final class SliderAnalyticsListener implements Slider.OnSliderTouchListener {

    /**
     * Set once at construction: 0 picks SKY_EDITOR_EFFECT_SETTING_CLICK_SKY and any other value
     * picks SKY_EDITOR_EFFECT_SETTING_CLICK_FILTER.
     */
    public final int kind;

    public SliderAnalyticsListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onStartTrackingTouch(Slider obj) {
        // Both branches call logEffectClick, which makes the choice by kind itself.
        switch (this.kind) {
            case 0:
                logEffectClick((Slider) obj);
                break;
            default:
                logEffectClick((Slider) obj);
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(Slider obj) {
        // Neither branch logs anything; each throws only if the slider is null.
        switch (this.kind) {
            case 0:
                {
                    Slider slider = (Slider) obj;
                    Intrinsics.checkNotNullParameter(slider, "slider");
                    return;
                }
            default:
                {
                    Slider slider = (Slider) obj;
                    Intrinsics.checkNotNullParameter(slider, "slider");
                    return;
                }
        }
    }

    public final void logEffectClick(Slider slider) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(slider, "slider");
                Bundle bundle = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SKY_EDITOR_EFFECT_SETTING_CLICK_SKY", bundle);
                break;
            default:
                Intrinsics.checkNotNullParameter(slider, "slider");
                Bundle bundle2 = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("SKY_EDITOR_EFFECT_SETTING_CLICK_FILTER", bundle2);
                break;
        }
    }
}
