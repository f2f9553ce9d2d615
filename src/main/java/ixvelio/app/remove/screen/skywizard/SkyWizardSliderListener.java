/*
 * Feeds two sliders into the sky wizard state: mode 0 writes the sky alpha, and any other mode
 * writes the average color alpha. Each new value is compared with the current state first and then
 * written with a compare-and-set loop.
 */
package ixvelio.app.remove.screen.skywizard;

import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SkyWizardSliderListener implements Slider.OnChangeListener {

    public final int mode;
    public final SkyWizardActivity activity;
    public SkyWizardSliderListener(
            SkyWizardActivity activity,
            int i
    ) {
        this.mode = i;
        this.activity = activity;
    }

    /**
     * Every call goes to onSliderChanged; the switch has only a default branch.
     */
    @Override
    public final void onValueChange(Slider obj, float f, boolean z) {
        switch (this.mode) {
            default:
                onSliderChanged(obj, f, z);
                return;
        }
    }

    public final void onSliderChanged(
            Slider slider,
            float f,
            boolean z
    ) {
        // The fromUser flag z is not read, so values set from code are written the same way as
        // drags.
        int i = this.mode;
        SkyWizardActivity skyWizardActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SkyWizardActivity.requestCode;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                MutableStateFlow stateFlow = skyWizardActivity.getViewModel().state;
                // An equal value leaves the state untouched, so a slider that reports the same
                // value again does not publish a new copy.
                if (f != ((SkyWizardUiModel) stateFlow.getValue()).skyAlpha) {
                    Object value;
                    boolean z2;
                    do {
                        value = stateFlow.getValue();
                        // Retries until no other writer has changed the state between the read and
                        // the write.
                        z2 = stateFlow.compareAndSet(value, SkyWizardUiModel.copy((SkyWizardUiModel) value, null, null, null, 0, null, f, 0.0f, null, null, null, false, false, null, 8159));
                    } while (!z2);
                    return;
                }
                return;
            default:
                int i3 = SkyWizardActivity.requestCode;
                Intrinsics.checkNotNullParameter(skyWizardActivity, "this$0");
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                MutableStateFlow stateFlow2 = skyWizardActivity.getViewModel().state;
                // Same compare-then-write steps as mode 0, applied to averageColorAlpha.
                if (f != ((SkyWizardUiModel) stateFlow2.getValue()).averageColorAlpha) {
                    Object value2;
                    boolean z3;
                    do {
                        value2 = stateFlow2.getValue();
                        z3 = stateFlow2.compareAndSet(value2, SkyWizardUiModel.copy((SkyWizardUiModel) value2, null, null, null, 0, null, 0.0f, f, null, null, null, false, false, null, 8127));
                    } while (!z3);
                    return;
                }
                return;
        }
    }
}
