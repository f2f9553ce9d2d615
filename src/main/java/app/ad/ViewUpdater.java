/*
 * Applies controller messages to one AdImageView, with the mode fixed at construction choosing the
 * action. Mode 0 toggles visibility, mode 1 sets position and size, and any other mode loads an
 * image from a file path. Every mode first checks isTarget and ignores messages meant for other
 * views.
 */
package app.ad;

import android.view.View;
import android.net.Uri;
import android.widget.FrameLayout;

import java.io.File;

public final class ViewUpdater implements MessageHandler {
    public final int mode;
    public final AdImageView view;

    public ViewUpdater(AdImageView adImageView, int mode) {
        this.mode = mode;
        this.view = adImageView;
    }

    @Override
    public final void handleMessage(Message message) {
        int currentMode = this.mode;
        AdImageView adImageView = this.view;
        switch (currentMode) {
            case 0:
                if (AdImageView.isTarget(adImageView, message)) {
                    AdJsonObject body = message.body;
                    // INVISIBLE, so a hidden view keeps its layout space.
                    if (body.optBoolean("visible")) {
                        adImageView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        adImageView.setVisibility(View.INVISIBLE);
                        return;
                    }
                }
                return;
            case 1:
                if (AdImageView.isTarget(adImageView, message)) {
                    AdJsonObject body = message.body;
                    adImageView.posX = body.optInt("x");
                    adImageView.posY = body.optInt("y");
                    adImageView.viewWidth = body.optInt("width");
                    adImageView.viewHeight = body.optInt("height");
                    // Bottom-right anchoring scales the image to the requested height times screen
                    // density, keeps the drawable's aspect ratio and treats x, y as the
                    // lower-right corner. The message's width is then unused. For example, height
                    // 50, density 2 and a drawable 200 wide and 100 high give ratio 1.0, a size of
                    // 200x100, and x 300 becomes 100.
                    if (adImageView.anchorBottomRight) {
                        com.facebook.appevents.h_2.g().getPendingResult().getClass();
                        float density = PendingResult.getScale();
                        float ratio = (adImageView.viewHeight * density) / adImageView.getDrawable().getIntrinsicHeight();
                        adImageView.viewHeight = (int) (adImageView.getDrawable().getIntrinsicHeight() * ratio);
                        adImageView.viewWidth = (int) (adImageView.getDrawable().getIntrinsicWidth() * ratio);
                        adImageView.posX -= adImageView.viewWidth;
                        adImageView.posY -= adImageView.viewHeight;
                    }
                    // The parent must be a FrameLayout, or this cast throws. Only the left and top
                    // margins place the view, and right and bottom are reset to 0.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adImageView.getLayoutParams();
                    layoutParams.setMargins(adImageView.posX, adImageView.posY, 0, 0);
                    layoutParams.width = adImageView.viewWidth;
                    layoutParams.height = adImageView.viewHeight;
                    adImageView.setLayoutParams(layoutParams);
                    return;
                }
                return;
            default:
                if (AdImageView.isTarget(adImageView, message)) {
                    AdJsonObject body = message.body;
                    // The path is stored on the view before the image is loaded, so it stays
                    // readable afterwards.
                    adImageView.filePath = body.optString("filepath");
                    adImageView.setImageURI(Uri.fromFile(new File(adImageView.filePath)));
                    return;
                }
                return;
        }
    }
}
