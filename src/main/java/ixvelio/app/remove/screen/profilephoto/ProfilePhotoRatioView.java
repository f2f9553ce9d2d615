/*
 * A text chip for one print size, created in code with centred text and 12 dp of side padding and
 * no vertical padding. Its setters only store the item, selection and listener. Nothing here reads
 * them, so the chip's look changes only when its model styles it after bind.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio;

import static keepalive.DimensionsKt.dpToPxInt;

/**
 * One print-size chip of the passport screen, built in code by ProfilePhotoRatioViewModel: bind
 * sets its item, selection and click listener, and the model styles it from them after each bind.
 */
public final class ProfilePhotoRatioView extends AppCompatTextView {
    public ProfilePhotoRatio item;
    public boolean itemSelected;
    public View.OnClickListener clickListener;

    public ProfilePhotoRatioView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(dpToPxInt(12f), 0, dpToPxInt(12f), 0);
    }

    public void setItem(ProfilePhotoRatio item) {
        this.item = item;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
