/*
 * Stand-in for the app's background segmentation model (not in the tree, and no served package does it): the
 * remove-background screen's cut-out mask, computed plainly from the photo. The foreground is every pixel that
 * differs from the photo's border colour (the colour most border pixels have) by more than a tolerance in some
 * channel; the rest is background. Right for photos on a plain background, which is what it is for.
 */
package ixvelio.app.remove.segmentation;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public final class BackgroundSegmenter {
    private BackgroundSegmenter() {
    }

    /** The mask of photo's size: opaque black on the foreground, transparent on the background. */
    public static Bitmap foregroundMask(Bitmap photo, int tolerance) {
        int width = photo.getWidth();
        int height = photo.getHeight();
        int[] pixels = new int[width * height];
        photo.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<Integer, Integer> border = new HashMap<>();
        for (int x = 0; x < width; x++) {
            border.merge(pixels[x], 1, Integer::sum);
            border.merge(pixels[(height - 1) * width + x], 1, Integer::sum);
        }
        for (int y = 0; y < height; y++) {
            border.merge(pixels[y * width], 1, Integer::sum);
            border.merge(pixels[y * width + width - 1], 1, Integer::sum);
        }
        int background = 0;
        int most = -1;
        for (Map.Entry<Integer, Integer> entry : border.entrySet()) {
            if (entry.getValue() > most) {
                most = entry.getValue();
                background = entry.getKey();
            }
        }
        int[] mask = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            boolean differs = Math.abs(Color.red(p) - Color.red(background)) > tolerance
                    || Math.abs(Color.green(p) - Color.green(background)) > tolerance
                    || Math.abs(Color.blue(p) - Color.blue(background)) > tolerance;
            mask[i] = differs ? Color.BLACK : Color.TRANSPARENT;
        }
        return Bitmap.createBitmap(mask, width, height, Bitmap.Config.ARGB_8888);
    }
}
