/*
 * Coil target that shows a loaded sky image in the editor view and reports loading through two
 * callbacks: onStart passes true, while onSuccess and onError pass false. On success the drawable
 * is first set on skyImage, then handed to onImageLoaded, and only after that is loading turned
 * off.
 */
package ixvelio.app.remove.screen.skywizard;

import android.graphics.drawable.Drawable;

import coil.target.Target;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SkyWizardImageRequestListener implements Target {

    public final SkyWizardEditorView editorView;
    public final Function1 onLoadingChanged;
    public final Function1 onImageLoaded;

    public SkyWizardImageRequestListener(
            SkyWizardEditorView skyWizardEditorView,
            SkyWizardCallback skyWizardCallback,
            SkyWizardCallback skyWizardCallback2) {
        this.editorView = skyWizardEditorView;
        this.onLoadingChanged = skyWizardCallback;
        this.onImageLoaded = skyWizardCallback2;
    }

    @Override
    public final void onSuccess(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "result");
        ((SkyWizardImageView) this.editorView.binding.skyImage).setImageDrawable(drawable);
        this.onImageLoaded.invoke(drawable);
        this.onLoadingChanged.invoke(Boolean.FALSE);
    }

    @Override
    public final void onStart(Drawable drawable) {
        this.onLoadingChanged.invoke(Boolean.TRUE);
    }

    @Override
    public final void onError(Drawable drawable) {
        this.onLoadingChanged.invoke(Boolean.FALSE);
    }

    /**
     * Returns whatever drawable skyImage shows at the moment, which is null after the renderer
     * clears the selection.
     */
    public final Drawable getDrawable() {
        return ((SkyWizardImageView) this.editorView.binding.skyImage).getDrawable();
    }
}
