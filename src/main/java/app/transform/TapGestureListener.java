/*
 * Reacts to taps on one of three editor views, chosen by kind. Layer images and graphic objects
 * show their selection boundary, and the background editor hides its layer's boundary. A tap on a
 * text graphic that is already selected opens the text input dialog prefilled with its text, color
 * and size. The dialog's result is written back to the view. Long presses add nothing beyond the
 * default handling.
 */
package app.transform;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.editor.graphic.GraphicView;
import app.editor.graphic.LayerListener;
import app.editor.graphic.TextGraphicView;
import app.editor.graphic.GraphicListener;
import kotlin.Unit;
import styling.TextStylingKt;
import util.BooleanUtils;

import ixvelio.app.remove.customview.layer.SnapLayerImageView;
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.text.input.TextInputDialogFragment;
import ixvelio.app.remove.screen.photoeditor.view.EditorGraphicView;
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    // Selects which kind of view the target is: 0 layer image, 1 graphic object, else background editor.
    public final int kind;
    /**
     * Cast to a class chosen by kind; a view of the wrong class makes the cast throw
     * ClassCastException.
     */
    public final ViewGroup target;

    public TapGestureListener(ViewGroup viewGroup, int kind) {
        this.kind = kind;
        this.target = viewGroup;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        int kind = this.kind;
        ViewGroup viewGroup = this.target;
        switch (kind) {
            case 0:
                SnapLayerImageView snapLayerImageView = (SnapLayerImageView) viewGroup;
                SnapLayerListener listener = snapLayerImageView.getListener();
                View view = snapLayerImageView.boundaryView;
                if (listener != null) {
                    view.getVisibility();
                }
                view.setVisibility(View.VISIBLE);
                // The base SimpleOnGestureListener returns false, so the tap is not reported as
                // consumed.
                return super.onSingleTapUp(motionEvent);
            case 1:
                GraphicView graphicView = (GraphicView) viewGroup;
                LayerListener listener2 = graphicView.getListener();
                if (listener2 != null) {
                    // The layer listener must be an EditorGraphicView, and that view's listener an
                    // EditorActivity, or the casts throw.
                    EditorGraphicView editorGraphicView = (EditorGraphicView) listener2;
                    // Read before the boundaries are hidden, so it tells whether this graphic was
                    // already selected. A first tap only selects; a second tap opens the text
                    // editor.
                    boolean wasSelected = BooleanUtils.isTrue(graphicView.getBoundaryContainer().getVisibility() == View.VISIBLE);
                    editorGraphicView.hideBoundaries();
                    graphicView.getBoundaryContainer().setVisibility(View.VISIBLE);
                    if (graphicView instanceof TextGraphicView) {
                        GraphicListener editorContext = editorGraphicView.getListener();
                        if (editorContext != null) {
                            TextGraphicView textGraphicView = (TextGraphicView) graphicView;
                            EditorActivity editorActivity = (EditorActivity) editorContext;
                            if (wasSelected) {
                                TextView objectView = textGraphicView.getObjectView();
                                // The style builder's first argument is the current time in
                                // milliseconds as text.
                                String valueOf = String.valueOf(System.currentTimeMillis());
                                int currentTextColor = objectView.getCurrentTextColor();
                                // Converts the text size from pixels to scaled pixels; e.g. 48 px
                                // at scaledDensity 3 gives 16.
                                float textSize = objectView.getTextSize()
                                        / editorActivity.getResources().getDisplayMetrics().scaledDensity;
                                TextStyleBuilder textStyleBuilder = new TextStyleBuilder(valueOf, textSize, currentTextColor, 0, 0, 0, 0f, 0f);
                                TextInputDialogFragment.Companion companion = TextInputDialogFragment.Companion;
                                String text = objectView.getText().toString();
                                FragmentManager supportFragmentManager = editorActivity.getSupportFragmentManager();
                                // Done sets the new text, then its style (as the editor's text-edit callback does).
                                companion.show(text, textStyleBuilder, supportFragmentManager, (newText, newItem) -> {
                                    objectView.setText(newText);
                                    textGraphicView.setStyleBuilder(newItem);
                                    TextStylingKt.applyTextStyle(objectView, newItem);
                                    return Unit.INSTANCE;
                                });
                            }
                        }
                    }
                }
                // Shown again after the listener branch, so the boundary becomes visible even when
                // the graphic has no listener.
                graphicView.getBoundaryContainer().setVisibility(View.VISIBLE);
                return super.onSingleTapUp(motionEvent);
            default:
                // In the background editor, a tap hides the layer's boundary.
                SnapLayerImageView snapLayerImageView2 = (SnapLayerImageView) ((EditBackgroundView) viewGroup).binding.layerView;
                snapLayerImageView2.boundaryView.setVisibility(View.GONE);
                return super.onSingleTapUp(motionEvent);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent event) {
        int kind = this.kind;
        ViewGroup viewGroup = this.target;
        switch (kind) {
            case 0:
                SnapLayerImageView snapLayerImageView = (SnapLayerImageView) viewGroup;
                snapLayerImageView.getListener();
                super.onLongPress(event);
                return;
            case 1:
                GraphicView graphicView = (GraphicView) viewGroup;
                graphicView.getListener();
                super.onLongPress(event);
                return;
            default:
                super.onLongPress(event);
                return;
        }
    }
}
