/*
 * Inflates the enhance screen's layout with no parent and looks up its views by id once, keeping
 * them in public final fields for the screen's code. Every lookup goes through findViewById, so an
 * id absent from the layout leaves its field null instead of failing, and the caller meets that
 * null only when it uses the field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import layoutbinding.LayoutBinding;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BeforeAfterImageSlider;
import ixvelio.app.remove.customview.SaveButton;

/** The views of the enhance screen's layout (enhance_layout) that its code binds. */
public final class EnhanceLayoutBinding implements LayoutBinding {

    public final FrameLayout rootView;
    public final LinearLayout topBar;
    public final ImageView btnBack;
    /** The save button, with the saves left today (the first commit's name). */
    public final SaveButton faceCounter;
    public final FrameLayout sliderContainer;
    public final BeforeAfterImageSlider vSnapPad;
    public final Button btnRetry;
    public final TextView zoomX2Button;
    public final TextView zoomX4Button;
    public final TextView modelButton1;
    public final TextView modelButton2;
    public final TextView modelButton3;
    public final EpoxyRecyclerView faceList;
    public final LinearLayout vUnlockPro;
    public final View blockView;
    public final ViewStub tutorialStub;

    /**
     * The lookups run in the constructor, right after inflation, so every field is fixed before
     * inflate returns; the tutorial's own views appear only once tutorialStub inflates, so only
     * the stub is held here.
     */
    private EnhanceLayoutBinding(FrameLayout rootView) {
        this.rootView = rootView;
        topBar = rootView.findViewById(R.id.topBar);
        btnBack = rootView.findViewById(R.id.btnBack);
        faceCounter = rootView.findViewById(R.id.faceCounter);
        sliderContainer = rootView.findViewById(R.id.sliderContainer);
        vSnapPad = rootView.findViewById(R.id.vSnapPad);
        btnRetry = rootView.findViewById(R.id.btnRetry);
        zoomX2Button = rootView.findViewById(R.id.zoomX2Button);
        zoomX4Button = rootView.findViewById(R.id.zoomX4Button);
        modelButton1 = rootView.findViewById(R.id.modelButton1);
        modelButton2 = rootView.findViewById(R.id.modelButton2);
        modelButton3 = rootView.findViewById(R.id.modelButton3);
        faceList = rootView.findViewById(R.id.faceList);
        vUnlockPro = rootView.findViewById(R.id.vUnlockPro);
        blockView = rootView.findViewById(R.id.blockView);
        tutorialStub = rootView.findViewById(R.id.tutorialStub);
    }

    public static EnhanceLayoutBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent drops the layout parameters declared on the root element,
        // and the result is not attached to anything; the cast throws ClassCastException if the
        // layout's root is not a FrameLayout.
        return new EnhanceLayoutBinding((FrameLayout) inflater.inflate(R.layout.enhance_layout, null, false));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
