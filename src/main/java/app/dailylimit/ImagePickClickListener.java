/*
 * Handles a tap on an image preview. It closes the ImagePreviewSheet and hands the chosen Uri,
 * along with the flag fixed at construction, to the hosting ImagePickerActivity.
 */
package app.dailylimit;

import android.content.ComponentCallbacks2;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ixvelio.app.remove.screen.picker.ImagePickerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePickClickListener implements View.OnClickListener{

    public final ImagePreviewSheet owner;
    public final Uri uri;
    public final boolean useFlag;

    public ImagePickClickListener(ImagePreviewSheet imagePreviewSheet, Uri uri, boolean z) {
        this.owner = imagePreviewSheet;
        this.uri = uri;
        this.useFlag = z;
    }


    @Override
    public final void onClick(View view) {
        int i = ImagePreviewSheet.NO_FLAGS;
        ImagePreviewSheet imagePreviewSheet = this.owner;
        Intrinsics.checkNotNullParameter(imagePreviewSheet, "this$0");
        Uri uri = this.uri;
        Intrinsics.checkNotNullParameter(uri, "$uri");
        // The host is read after dismiss. If getActivity returns null or another activity type,
        // the cast result stays null and the tap only closes the sheet.
        imagePreviewSheet.dismiss();
        FragmentActivity activity = imagePreviewSheet.getActivity();
        ComponentCallbacks2 componentCallbacks2 = null;

        if (activity instanceof ImagePickerActivity){
            componentCallbacks2 = (ImagePickerActivity) activity;
        }

        ImagePickerActivity imagePickerActivity = (ImagePickerActivity) componentCallbacks2;
        if (imagePickerActivity != null){
            // useFlag is written before onImageSelected so that the selection sees the flag chosen
            // for this tap.
            imagePickerActivity.useFlag = useFlag;
            imagePickerActivity.onImageSelected(uri);
        }
    }
}
