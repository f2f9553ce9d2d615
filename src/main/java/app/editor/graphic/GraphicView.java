/*
 * Base layout for a movable overlay on an editor canvas: subclasses inflate their own children,
 * supply the bitmap and the view being shown, then call setupControls. That method attaches a
 * LayerTouchListener driven by the rotate and resize handles and wires the close icon to the
 * LayerListener, so the listener and the initial scale are the only state kept here.
 */
package app.editor.graphic;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.transform.LayerTouchListener;
import app.transform.TapGestureListener;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.R;

public abstract class GraphicView extends ConstraintLayout {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Set to 1.0 by the constructor until a caller replaces it.
     */
    public float initialBitmapScale;
    public LayerListener listener;

    public GraphicView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.initialBitmapScale = 1.0f;
    }

    public abstract Bitmap getBitmap();

    /**
     * Looks the child up by id on every call; the not-null check throws if the inflated layout
     * lacks it.
     */
    public View getBoundaryContainer() {
        View findViewById = findViewById(R.id.boundaryContainer);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        return findViewById;
    }

    public View getCloseIconView() {
        View findViewById = findViewById(R.id.ic_close);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        return findViewById;
    }

    public final float getInitialBitmapScale() {
        return this.initialBitmapScale;
    }

    public final LayerListener getListener() {
        return this.listener;
    }

    public abstract View getObjectView();

    /**
     * Must run after the subclass has inflated its layout, since the handles and the close icon
     * are found by id here; with a null listener a tap on the close icon does nothing.
     */
    public final void setupControls() {
        Context context = getContext();
        View findViewById2 = findViewById(R.id.ic_rotate);
        View findViewById = findViewById(R.id.ic_resize);
        TapGestureListener tapGestureListener = new TapGestureListener(this, 1);
        Intrinsics.checkNotNull(context);
        setOnTouchListener(new LayerTouchListener(context, tapGestureListener, findViewById2, findViewById, null, null, 4080));
        getCloseIconView().setOnClickListener(v -> {
            if (listener != null) listener.removeGraphic(this);
        });
    }

    public final void setInitialBitmapScale(float initialBitmapScale) {
        this.initialBitmapScale = initialBitmapScale;
    }

    public final void setListener(LayerListener listener) {
        this.listener = listener;
    }
}
