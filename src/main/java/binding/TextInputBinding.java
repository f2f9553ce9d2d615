package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;

import ixvelio.app.remove.R;

/** The binding of the text dialog's layout dialog_fragment_text_editor (TextInputDialogFragment). */
public final class TextInputBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView btnDone;
    public final EditText edtText;
    public final Slider sliderTextSize;
    public final EpoxyRecyclerView rvColor;

    private TextInputBinding(LinearLayout rootView, TextView btnDone, EditText edtText, Slider sliderTextSize,
            EpoxyRecyclerView rvColor) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.edtText = edtText;
        this.sliderTextSize = sliderTextSize;
        this.rvColor = rvColor;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TextInputBinding bind(View rootView) {
        int id = R.id.btn_done;
        TextView btnDone = ViewBindings.findChildViewById(rootView, id);
        if (btnDone != null) {
            id = R.id.edt_text;
            EditText edtText = ViewBindings.findChildViewById(rootView, id);
            if (edtText != null) {
                id = R.id.slider_text_size;
                Slider sliderTextSize = ViewBindings.findChildViewById(rootView, id);
                if (sliderTextSize != null) {
                    id = R.id.rv_color;
                    EpoxyRecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
                    if (rvColor != null) {
                        return new TextInputBinding((LinearLayout) rootView, btnDone, edtText, sliderTextSize, rvColor);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
