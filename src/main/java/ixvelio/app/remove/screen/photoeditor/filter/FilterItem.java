/*
 * Pairs a GPUImage filter with a slider range and a current value, and builds the filter for each
 * filter type. createFilter maps a type's enum ordinal to a new filter instance, and the
 * constructors pass that filter to the superclass and record the range. The short constructor
 * always goes through the mask constructor with mask 56, which gives minValue 0, maxValue 100 and
 * position -1. updateValue stores a value and passes it to the superclass's adjuster as a
 * whole-number percentage of the range.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.filter.*;

import kotlin.NoWhenBranchMatchedException;

public class FilterItem extends AdjustableFilter {
    public final String filterId;
    public final int nameRes;
    /**
     * Set to -1 when the mask has bit 8 set, as it does for the short constructor.
     */
    public final int position;
    public boolean enabled;
    /**
     * The last value given to updateValue; it starts at defaultValue.
     */
    public float currentValue;
    /**
     * With maxValue, this is the range updateValue uses to turn a value into a percentage; it is 0
     * whenever the mask constructor is used.
     */
    public final float minValue;
    public final float maxValue;
    public final float defaultValue;

    public FilterItem(String filterId, int nameRes, FilterType type, float defaultValue) {
        // Mask 56 has bits 8, 16 and 32 set. Bit 8 turns the position argument 0 into -1 and bit
        // 32 makes maxValue 100. Bit 64 is clear, so the given defaultValue is kept. The mask
        // constructor never reads bit 16.
        this(filterId, createFilter(type), nameRes, 0, defaultValue, 56);
    }

    // Builds the image filter that belongs to the given filter type.
    public static GPUImageFilter createFilter(FilterType type) {
        // Switches on the enum ordinal, so each case number is tied to where a constant sits in
        // FilterType. Reordering or inserting constants changes which filter a type gets. Any
        // ordinal above 51 reaches the default branch and throws NoWhenBranchMatchedException.
        switch (type.ordinal()) {
            case 0:
                GPUImageFilter[] filters = new GPUImageFilter[3];
                filters[0] = new GPUImageContrastFilter(1.2f);
                GPUImageFilter secondFilter = new GPUImageDirectionalSobelEdgeDetectionFilter();
                GPUImageFilter thirdFilter = new GPUImageGrayscaleFilter();
                filters[1] = secondFilter;
                filters[2] = thirdFilter;
                // The group runs its filters in list order: contrast at 1.2 first, then
                // directional Sobel edge detection, then grayscale.
                return new GPUImageFilterGroup(Arrays.asList(filters));
            case 1:
                return new GPUImageHazeFilter();
            case 2:
                return new GPUImageContrastFilter(2.0f);
            case 3:
                return new GPUImageGammaFilter();
            case 4:
                return new GPUImageSaturationFilter(2.0f);
            case 5:
                return new GPUImageExposureFilter();
            case 6:
                return new GPUImageGrayscaleFilter();
            case 7:
                return new GPUImageHueFilter();
            case 8:
                return new GPUImageBrightnessFilter(0.3f);
            case 9:
                return new GPUImageColorInvertFilter();
            case 10:
                GPUImagePixelationFilter h0Filter = new GPUImagePixelationFilter();
                h0Filter.setPixel(20.0f);
                return h0Filter;
            case 11:
                return new GPUImageSepiaToneFilter();
            case 12:
                return new GPUImageSharpenFilter(3.0f);
            case 13:
                return new GPUImageSobelEdgeDetectionFilter();
            case 14:
                return new GPUImageThresholdEdgeDetectionFilter();
            case 15:
                return new GPUImageMonochromeFilter(1.0f, new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case 16:
                return new GPUImageOpacityFilter();
            case 17:
                return new GPUImageWhiteBalanceFilter(3000.0f, 10.0f);
            case 18:
                return new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
            case 19:
                return new GPUImageLuminanceFilter();
            case 20:
                return new GPUImageSketchFilter();
            case 21:
                return new GPUImageVibranceFilter();
            case 22:
                return new GPUImageRGBFilter();
            case 23:
                return new GPUImageEmbossFilter();
            case 24:
                return new GPUImagePosterizeFilter();
            case 25:
                return new GPUImageHighlightShadowFilter();
            case 26:
                return new GPUImageSolarizeFilter();
            case 27:
                return new GPUImageTransformFilter();
            case 28:
                return new GPUImageMonochromeFilter();
            case 29:
                return new GPUImageHalftoneFilter();
            case 30:
                return new GPUImageSwirlFilter();
            case 31:
                return new GPUImageLevelsFilter();
            case 32:
                return new GPUImageGlassSphereFilter();
            case 33:
                return new GPUImageFalseColorFilter();
            case 34:
                return new GPUImageToonFilter();
            case 35:
                return new GPUImageSmoothToonFilter();
            case 36:
                return new GPUImageKuwaharaFilter();
            case 37:
                return new GPUImageDilationFilter(1);
            case 38:
                return new GPUImageRGBDilationFilter(2);
            case 39:
                return new GPUImageCrosshatchFilter();
            case 40:
                return new GPUImageGaussianBlurFilter();
            case 41:
                return new GPUImageBilateralBlurFilter();
            case 42:
                return new GPUImageCGAColorspaceFilter();
            case 43:
                return new GPUImageBulgeDistortionFilter();
            case 44:
                return new GPUImageLaplacianFilter();
            case 45:
                return new GPUImageSphereRefractionFilter();
            case 46:
                return new GPUImageNonMaximumSuppressionFilter();
            case 47:
                return new GPUImageLookupFilter();
            case 48:
                return new GPUImage3x3ConvolutionFilter();
            case 49:
                return new GPUImageLuminanceThresholdFilter();
            case 50:
                return new GPUImageColorBalanceFilter();
            case 51:
                return new GPUImageBoxBlurFilter();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The fields are assigned before updateValue is called because it reads minValue and maxValue.
     * Called earlier, it would divide by an unset, zero-width range. enabled always starts true.
     */
    public FilterItem(String filterId, GPUImageFilter filter, int nameRes, int position, float minValue, float maxValue, float defaultValue) {
        super(filter);
        this.filterId = filterId;
        this.nameRes = nameRes;
        this.position = position;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = defaultValue;
        this.enabled = true;
        this.currentValue = defaultValue;
        updateValue(defaultValue);
    }

    public FilterItem(String filterId, GPUImageFilter filter, int nameRes, int position, float defaultValue, int mask) {
        // Each mask bit overrides one argument. Bit 8 replaces position with -1, bit 32 sets
        // maxValue to 100 instead of 0, and bit 64 replaces defaultValue with 69. minValue is
        // always 0, so without bit 32 the range is 0 to 0.
        this(filterId, filter, nameRes, (mask & 8) != 0 ? -1 : position, 0.0f, (mask & 32) != 0 ? 100.0f : 0.0f, (mask & 64) != 0 ? 69.0f : defaultValue);
    }

    public final void updateValue(float value) {
        this.currentValue = value;
        float f = this.minValue;
        // Places the value in [minValue, maxValue] on a 0 to 100 scale and truncates toward zero.
        // For example, min 0, max 100 and value 37.8 give 37. A value outside the range gives a
        // number below 0 or above 100. When maxValue equals minValue, the float division gives NaN
        // or infinity, which the int cast turns into 0 or an int limit.
        int i = (int) (((value - f) / (this.maxValue - f)) * 100);
        FilterAdjuster adjuster = this.adjuster;
        // The adjuster comes from the superclass and may be null; in that case only currentValue
        // changes.
        if (adjuster != null) {
            adjuster.adjust(i);
        }
    }
}
