/*
 * Holds the sky wizard's screen state and edit history and starts its background work. The state
 * flow holds the UI model, which listeners replace with compare-and-set copies. The undo and redo
 * stacks hold string entries that the click listener moves between them. Construction launches
 * four coroutines for the mask, the sky backgrounds, the selection and the ad state, and
 * cutOutBitmap produces a masked, faded copy of an image.
 */
package ixvelio.app.remove.screen.skywizard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import app.auth.ImageRepository;
import app.base.BaseViewModel;
import app.remove.erase.ImageProcessor;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import ui.state.ProgressLoadingState;
import ixvelio.app.remove.repository.SubscriptionRepository;

import java.util.Stack;

public final class SkyWizardViewModel extends BaseViewModel {

    public final MutableStateFlow state;
    public final MutableStateFlow isLoading;
    /**
     * Both stacks start empty, and undo and redo clicks pop from one and push onto the other.
     */
    public final Stack undoStack;
    public final Stack redoStack;

    public SkyWizardViewModel(
            ImageProcessor provider,
            SubscriptionRepository dataSource,
            Context context,
            ImageRepository cutoutRepository
    ) {
        super(provider, dataSource, context, cutoutRepository);
        // The initial model has empty references, the int at 0, both flags false and the two float
        // values at 100 and 50.
        this.state = StateFlowKt.MutableStateFlow(new SkyWizardUiModel(
                null,
                null,
                null,
                0,
                null,
                100.0f,
                50.0f,
                null,
                null,
                null,
                false,
                false,
                null
        ));
        this.isLoading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.undoStack = new Stack();
        this.redoStack = new Stack();
        // All four coroutines run in the view model scope and are cancelled when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMaskBitmap(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSkyBackgrounds(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveSelection(this, null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectAdState(this, null));
    }

    public static final Bitmap cutOutBitmap(
            SkyWizardViewModel viewModel,
            Bitmap originBitmap,
            Bitmap maskBitmap,
            float opacity,
            int width,
            int height
    ) {
        // Filtered scaling stretches the source to exactly width by height, ignoring its aspect
        // ratio.
        Bitmap z3 = Bitmap.createScaledBitmap(originBitmap, width, height, true);
        if (z3 == null) {
            throw new NullPointerException("Cropped bitmap cannot be null!");
        }
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(1);
        // opacity is a percentage: 100 gives alpha 255, and 50 gives (int) 127.5 = 127.
        paint.setAlpha((int) ((opacity / 100.0f) * 255));
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawBitmap(z3, 0.0f, 0.0f, paint);
        paint.setAlpha(255);
        // DST_OUT erases the drawn image wherever the mask is opaque, in proportion to the mask's
        // alpha, so the source stays only where the mask is clear.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // The mask is stretched to the full canvas, so it can differ in size from the output.
        canvas.drawBitmap(maskBitmap, null, new RectF(0.0f, 0.0f, (float) width, (float) height), paint);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "apply(...)");
        return createBitmap;
    }

    /**
     * Replaces the current model with a copy in one compare-and-set loop, retrying if another
     * writer changed it in between.
     */
    public static final void resetState(SkyWizardViewModel viewModel) {
        MutableStateFlow stateFlow = viewModel.state;
        boolean z3;
        do {
            Object value = stateFlow.getValue();
            z3 = stateFlow.compareAndSet(value, SkyWizardUiModel.copy((SkyWizardUiModel) value, null, null, null, 0, null, 0.0f, 0.0f, null, null, null, false, false, null, 7935));
        } while (!z3);
    }

    public final void setSelectedIndex(Integer num) {
        MutableStateFlow stateFlow = this.state;
        boolean z3;
        do {
            Object value = stateFlow.getValue();
            // A null index is stored as a ProgressLoadingState of 0.
            z3 = stateFlow.compareAndSet(value, SkyWizardUiModel.copy((SkyWizardUiModel) value, null, null, null, 0, null, 0.0f, 0.0f, null, new ProgressLoadingState(num != null ? num.intValue() : 0), null, false, false, null, 7935));
        } while (!z3);
    }

    public final void startBackgroundJob() {
        // Launches SaveSkyResult in the view model scope and returns at once; its result is not
        // awaited here.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveSkyResult(this, null));
    }
}
