package ixvelio.app.remove.screen.skywizard;

import app.remove.erase.ImageProcessor;

/**
 * Coroutine body taking two arguments; it runs the processor on the current image and returns that
 * result.
 */
public final class SkyWizardSuspendAction extends qj.i_2 implements xj.n_2 {
    public final SkyWizardViewModel viewModel;

    public SkyWizardSuspendAction(SkyWizardViewModel skyWizardViewModel, oj.e_2 continuation) {
        super(2, continuation);
        this.viewModel = skyWizardViewModel;
    }

    @Override
    public final oj.e_2 create(Object obj, oj.e_2 continuation) {
        // Each start gets a fresh instance bound to the same view model and the new continuation.
        return new SkyWizardSuspendAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SkyWizardSuspendAction) create((om.b0_2) obj, (oj.e_2) obj2)).invokeSuspend(kj.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        pj.a_2 coroutineSingletons = pj.a_2.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any work is done.
        u9.k_2.F(obj);
        this.viewModel.imageProcessor.getClass();
        // No suspension point is reached, so the processed image is returned directly.
        return ImageProcessor.process(ImageProcessor.currentImage());
    }
}
