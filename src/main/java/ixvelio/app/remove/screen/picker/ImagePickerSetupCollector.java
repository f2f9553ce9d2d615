package ixvelio.app.remove.screen.picker;

import androidx.fragment.app.FragmentManager;

import kj.y_2;

import navigation.ActivityIntents;

import om.b0_2;

import prompts.PromptDialog;

/**
 * On each emission shows a prompt dialog whose two actions are variants 2 and 3 of
 * ImagePickerActions.
 */
public final class ImagePickerSetupCollector extends qj.i_2 implements xj.n_2 {
    public final ImagePickerActivity activity;

    public ImagePickerSetupCollector(ImagePickerActivity activity, oj.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final oj.e_2 create(Object value, oj.e_2 continuation) {
        return new ImagePickerSetupCollector(activity, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ImagePickerSetupCollector collector = (ImagePickerSetupCollector) create((b0_2) value, (oj.e_2) continuation);
        y_2 unit = y_2.a;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
        u9.k_2.F(result);
        int marker = PromptDialog.MARKER;
        ImagePickerActivity activity = this.activity;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        tc.d_2.h(supportFragmentManager, "getSupportFragmentManager(...)");
        ActivityIntents.showDialog(supportFragmentManager, new ImagePickerActions(activity, 2), new ImagePickerActions(activity, 3));
        return y_2.a;
    }
}
