package ixvelio.app.remove.screen.skywizard;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

public final class SkyWizardSliderListener implements BaseOnChangeListener {

    public final int mode;
    public final SkyWizardActivity activity;
    public SkyWizardSliderListener(
            SkyWizardActivity activity,
            int i
    ) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onValueChange(Object obj, float f, boolean z) {
        switch (this.mode) {
            default:
                onSliderChanged((Slider) obj, f, z);
                return;
        }
    }

    public final void onSliderChanged(
            Slider slider,
            float f,
            boolean z
    ) {
        int i = this.mode;
        SkyWizardActivity skyWizardActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SkyWizardActivity.requestCode;
                tc.d_2.i(skyWizardActivity, "this$0");
                tc.d_2.i(slider, "<anonymous parameter 0>");
                rm.y1_2 stateFlow = skyWizardActivity.getViewModel().state;
                // Skips the state write when the value did not change, which avoids pointless
                // emissions and redraws.
                if (f != ((SkyWizardState) stateFlow.getValue()).opacity) {
                    Object value;
                    boolean z2;
                    do {
                        value = stateFlow.getValue();
                        // Mask 8159 replaces only opacity.
                        z2 = stateFlow.h(value, SkyWizardState.copy$default((SkyWizardState) value, null, null, null, 0, null, f, 0.0f, null, null, null, false, false, null, 8159));
                    } while (!z2);
                    return;
                }
                return;
            default:
                int i3 = SkyWizardActivity.requestCode;
                tc.d_2.i(skyWizardActivity, "this$0");
                tc.d_2.i(slider, "<anonymous parameter 0>");
                rm.y1_2 stateFlow2 = skyWizardActivity.getViewModel().state;
                if (f != ((SkyWizardState) stateFlow2.getValue()).strength) {
                    Object value2;
                    boolean z3;
                    do {
                        value2 = stateFlow2.getValue();
                        // Mask 8127 replaces only strength.
                        z3 = stateFlow2.h(value2, SkyWizardState.copy$default((SkyWizardState) value2, null, null, null, 0, null, 0.0f, f, null, null, null, false, false, null, 8127));
                    } while (!z3);
                    return;
                }
                return;
        }
    }
}
