/*
 * Maps a slider percentage onto one main parameter of a GPUImage filter. of picks a lambda by the
 * filter's runtime type and binds it to that filter instance, so each call to adjust changes that
 * filter directly. range converts the percentage linearly between the start and end given for each
 * type.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import jp.co.cyberagent.android.gpuimage.filter.*;

/** Sets a filter's main value from a percentage (0 to 100), spread over the range the value takes. */
public interface FilterAdjuster {
    void adjust(int percentage);

    /** The adjuster for a filter with one main value, or null for the others. */
    static FilterAdjuster of(GPUImageFilter f) {
        if (f instanceof GPUImageContrastFilter) return p -> ((GPUImageContrastFilter) f).setContrast(range(p, 0f, 2f));
        if (f instanceof GPUImageGammaFilter) return p -> ((GPUImageGammaFilter) f).setGamma(range(p, 0f, 3f));
        if (f instanceof GPUImageBrightnessFilter) return p -> ((GPUImageBrightnessFilter) f).setBrightness(range(p, -1f, 1f));
        if (f instanceof GPUImageSaturationFilter) return p -> ((GPUImageSaturationFilter) f).setSaturation(range(p, 0f, 2f));
        if (f instanceof GPUImageExposureFilter) return p -> ((GPUImageExposureFilter) f).setExposure(range(p, -10f, 10f));
        if (f instanceof GPUImageHueFilter) return p -> ((GPUImageHueFilter) f).setHue(range(p, 0f, 360f));
        if (f instanceof GPUImageSharpenFilter) return p -> ((GPUImageSharpenFilter) f).setSharpness(range(p, -4f, 4f));
        if (f instanceof GPUImageColorMatrixFilter) return p -> ((GPUImageColorMatrixFilter) f).setIntensity(range(p, 0f, 2f));
        if (f instanceof GPUImageMonochromeFilter) return p -> ((GPUImageMonochromeFilter) f).setIntensity(range(p, 0f, 1f));
        if (f instanceof GPUImageEmbossFilter) return p -> ((GPUImageEmbossFilter) f).setIntensity(range(p, 0f, 4f));
        if (f instanceof GPUImagePixelationFilter) return p -> ((GPUImagePixelationFilter) f).setPixel(range(p, 1f, 100f));
        if (f instanceof GPUImageOpacityFilter) return p -> ((GPUImageOpacityFilter) f).setOpacity(range(p, 0f, 1f));
        if (f instanceof GPUImageVibranceFilter) return p -> ((GPUImageVibranceFilter) f).setVibrance(range(p, -1.2f, 1.2f));
        if (f instanceof GPUImageSolarizeFilter) return p -> ((GPUImageSolarizeFilter) f).setThreshold(range(p, 0f, 1f));
        // The result is truncated to an int. For example, 50 gives 1 + 49 × 0.5 = 25.5, which
        // becomes 25.
        if (f instanceof GPUImagePosterizeFilter) return p -> ((GPUImagePosterizeFilter) f).setColorLevels((int) range(p, 1f, 50f));
        if (f instanceof GPUImageWhiteBalanceFilter) return p -> ((GPUImageWhiteBalanceFilter) f).setTemperature(range(p, 2000f, 8000f));
        if (f instanceof GPUImageHighlightShadowFilter) return p -> ((GPUImageHighlightShadowFilter) f).setShadows(range(p, 0f, 1f));
        if (f instanceof GPUImageVignetteFilter) return p -> ((GPUImageVignetteFilter) f).setVignetteStart(range(p, 0f, 1f));
        if (f instanceof GPUImageHazeFilter) return p -> ((GPUImageHazeFilter) f).setDistance(range(p, -0.3f, 0.3f));
        if (f instanceof GPUImageGaussianBlurFilter) return p -> ((GPUImageGaussianBlurFilter) f).setBlurSize(range(p, 0f, 1f));
        if (f instanceof GPUImageBoxBlurFilter) return p -> ((GPUImageBoxBlurFilter) f).setBlurSize(range(p, 0f, 1f));
        if (f instanceof GPUImageLuminanceThresholdFilter) return p -> ((GPUImageLuminanceThresholdFilter) f).setThreshold(range(p, 0f, 1f));
        // Any other filter type gets no adjuster.
        return null;
    }

    static float range(int percentage, float start, float end) {
        // For example, range(50, -1, 1) is -1 + 2 × 50 / 100 = 0. A value of 0 gives start and 100
        // gives end. Inputs outside 0 to 100 are not clamped and land beyond the ends.
        return start + (end - start) * percentage / 100f;
    }
}
