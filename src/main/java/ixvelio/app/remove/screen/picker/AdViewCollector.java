package ixvelio.app.remove.screen.picker;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import app.binding.ResultPanelBinding;

import kj.y_2;

/**
 * Places the emitted ad view into the frame, or empties the frame when null.
 */
public final class AdViewCollector extends qj.i_2 implements xj.n_2 {
    public Object adView;
    public final ImagePickerActivity activity;

    public AdViewCollector(ImagePickerActivity activity, oj.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final oj.e_2 create(Object value, oj.e_2 continuation) {
        AdViewCollector collector = new AdViewCollector(activity, continuation);
        collector.adView = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        AdViewCollector collector = (AdViewCollector) create((AdView) value, (oj.e_2) continuation);
        y_2 unit = y_2.a;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
        u9.k_2.F(result);
        View view = (AdView) adView;
        ImagePickerActivity activity = this.activity;
        if (view != null) {
            ResultPanelBinding binding = activity.binding;
            tc.d_2.f(binding);
            // Only added when the frame is empty, so repeat emissions do not stack ads.
            if (((FrameLayout) binding.frame).getChildCount() == 0) {
                ViewParent parent = view.getParent();
                ViewGroup group;
                if (parent instanceof ViewGroup) {
                    group = (ViewGroup) parent;
                } else {
                    group = null;
                }
                if (group != null) {
                    // A view can have only one parent, so it is detached from its old container
                    // first.
                    group.removeAllViews();
                }
                ResultPanelBinding currentBinding = activity.binding;
                tc.d_2.f(currentBinding);
                ((FrameLayout) currentBinding.frame).addView(view);
            }
        } else {
            ResultPanelBinding binding = activity.binding;
            tc.d_2.f(binding);
            ((FrameLayout) binding.frame).removeAllViews();
        }
        return y_2.a;
    }
}
