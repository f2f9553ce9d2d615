/*
 * One FlowCollector class serves several flows of the enhance screen, choosing its behaviour by
 * the kind fixed at construction. Kinds 0, 2 and 3 take an image path and route it through
 * handleImagePath. Kind 1 takes an AdditionalFaceState and refreshes the face list and option
 * labels. Any other kind takes a Boolean busy flag that toggles face selection and the actions.
 * Every branch updates the activity's views directly and returns Unit without suspending.
 */
package app.enhance;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BeforeAfterImageSlider;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.enhance.FacesController;
import com.airbnb.epoxy.EpoxyController;
import app.listener.IndexedClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class EnhanceFlowCollector implements FlowCollector {
    public final EnhanceImageActivity activity;
    /**
     * Selects the branch in both emit and handleImagePath; what each value carries must match in
     * both switches.
     */
    public final int kind;

    public EnhanceFlowCollector(EnhanceImageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * A null path is ignored for every kind. Kind 0 sets the slider's before image, and kind 2
     * enables the actions and sets the after image. Any other value, kind 3 as emit passes it,
     * sets the path as the placeholder and as the face list's original image, then rebuilds the
     * list.
     */
    public final Unit handleImagePath(String str) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        EnhanceImageActivity enhanceImageActivity = this.activity;
        switch (i) {
            case 0:
                if (str != null) {
                    enhanceImageActivity.binding.vSnapPad.setBeforeImage(str);
                }
                return unit;
            case 2:
                if (str != null) {
                    EnhanceImageActivity.setActionsEnabled(enhanceImageActivity, true);
                    BeforeAfterImageSlider beforeAfterImageSlider = enhanceImageActivity.binding.vSnapPad;
                    Intrinsics.checkNotNullExpressionValue(beforeAfterImageSlider, "vSnapPad");
                    int i2 = BeforeAfterImageSlider.INITIAL_STATE;
                    beforeAfterImageSlider.setAfterImage(str, true);
                }
                return unit;
            default:
                if (str != null) {
                    enhanceImageActivity.binding.vSnapPad.setPlaceholder(str);
                    FacesController facesController = enhanceImageActivity.faceController;
                    if (facesController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("faceController");
                        throw null;
                    }
                    facesController.setOriginalImage(str);
                    EpoxyController epoxyController = enhanceImageActivity.faceController;
                    if (epoxyController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("faceController");
                        throw null;
                    }
                    epoxyController.requestModelBuild();
                }
                return unit;
        }
    }



    /**
     * obj must suit the kind: a String or null for 0, 2 and 3, an AdditionalFaceState for 1, and a
     * non-null Boolean otherwise, or the cast or unboxing throws.
     */
    @Override
    public final Object emit(final Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        final EnhanceImageActivity enhanceImageActivity = this.activity;
        switch (i) {
            case 0:
                handleImagePath((String) obj);
                return unit;
            case 1:

            final AdditionalFaceState additionalFaceState = (AdditionalFaceState) obj;
            List list = additionalFaceState.faces;
            FacesController facesController = enhanceImageActivity.faceController;
            if (facesController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("faceController");
                throw null;
            }
            // The new faces go to the controller, and a model rebuild is requested so the list
            // redraws with them.
            facesController.setAdditionalFaces(list);
            EpoxyController epoxyController = enhanceImageActivity.faceController;
            if (epoxyController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("faceController");
                throw null;
            }
            epoxyController.requestModelBuild();


                    // All option labels are first reset to ink600, replacing the ink400 grey set
                    // for the no-faces case.
                    for (TextView textView3 : enhanceImageActivity.optionViews) {
                        textView3.setTextColor(androidx.core.content.ContextCompat.getColor(enhanceImageActivity, R.color.ink600));
                    }
                    int i2 = additionalFaceState.modelCount;
                    // With a model count of zero no labels are hidden and no click listeners are
                    // attached.
                    if (i2 != 0) {
                        // Labels from index modelCount onward are hidden and retitled with their
                        // one-based number; for example, count 2 with 4 labels hides indexes 2 and
                        // 3, titled 3 and 4.
                        if (i2 < enhanceImageActivity.optionViews.size()) {
                            int size = enhanceImageActivity.optionViews.size();
                            int i4 = i2;
                            while (i4 < size) {
                                TextView textView4 = (TextView) enhanceImageActivity.optionViews.get(i4);
                                textView4.setVisibility(View.GONE);
                                Object[] objArr = new Object[1];
                                int i5 = i4 + 1;
                                objArr[0] = Integer.valueOf(i5);
                                textView4.setText(enhanceImageActivity.getString(R.string.editor_enhance_option_title, objArr));
                                i4 = i5;
                            }
                        }
                        int i7 = 0;
                        // Every label, hidden or not, gets a click listener carrying its
                        // zero-based index.
                        for (Object obj2 : enhanceImageActivity.optionViews) {
                            int i8 = i7 + 1;
                            if (i7 < 0) {
                                kotlin.collections.CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            ((TextView) obj2).setOnClickListener(new IndexedClickListener(enhanceImageActivity, i7, 1));
                            i7 = i8;
                        }
                    }
                return unit;
            case 2:
                handleImagePath((String) obj);
                return unit;
            case 3:
                handleImagePath((String) obj);
                return unit;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                FacesController facesController2 = enhanceImageActivity.faceController;
                if (facesController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("faceController");
                    throw null;
                }
                // A true flag turns off face selection and the actions, and false turns both back
                // on.
                boolean z = !booleanValue;
                facesController2.setSelectable(z);
                EnhanceImageActivity.setActionsEnabled(enhanceImageActivity, z);
                return unit;
        }
    }
}
