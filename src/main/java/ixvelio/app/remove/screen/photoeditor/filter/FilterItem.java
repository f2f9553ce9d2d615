package ixvelio.app.remove.screen.photoeditor.filter;

import android.graphics.PointF;

import fq.AdjustableFilter;
import fq.FilterAdjuster;
import fq.FilterType;

import ij.a0_2;
import ij.a1_2;
import ij.b0_2;
import ij.c0_2;
import ij.d0_2;
import ij.e0_2;
import ij.f0_2;
import ij.g0;
import ij.h0_2;
import ij.i0_2;
import ij.j0_2;
import ij.k0_2;
import ij.l0_2;
import ij.m0_2;
import ij.n0_2;
import ij.o0_2;
import ij.p0_2;
import ij.r0_2;
import ij.s0_2;
import ij.s_2;
import ij.t0_2;
import ij.t_2;
import ij.u0_2;
import ij.u_2;
import ij.v0_2;
import ij.v_2;
import ij.w0_2;
import ij.w_2;
import ij.x_2;
import ij.y0_2;
import ij.y_2;
import ij.z0_2;
import ij.z_2;

/**
 * One selectable filter with a value slider; currentValue is kept between minValue and maxValue by
 * callers and mapped to a 0 to 100 scale for the adjuster.
 */
public class FilterItem extends AdjustableFilter {
    public final String filterId;
    public final int nameRes;
    public final int position;
    public boolean enabled;
    public float currentValue;
    public final float minValue;
    public final float maxValue;
    public final float defaultValue;

    public FilterItem(String filterId, int nameRes, FilterType type, float defaultValue) {
        // Mask 56 sets bits 8, 16 and 32, so position becomes -1 and maxValue becomes 100, while
        // the given defaultValue is kept because bit 64 is not set.
        this(filterId, createFilter(type), nameRes, 0, defaultValue, 56);
    }

    // Builds the image filter that belongs to the given filter type.
    public static s_2 createFilter(FilterType type) {
        // Cases follow the declaration order of FilterType, so reordering or inserting constants
        // in that enum changes which filter each type gets.
        switch (type.ordinal()) {
            case 0:
                // Combines three filters into one group, so this type applies all three together.
                s_2[] filters = new s_2[3];
                filters[0] = new ij.i_2(1.2f);
                s_2 secondFilter = new ij.l_2(0);
                ij.g_2 thirdFilter = new ij.g_2(2);
                filters[1] = secondFilter;
                filters[2] = thirdFilter;
                return new t_2(aa.f_2.z(filters));
            case 1:
                return new y_2();
            case 2:
                return new ij.i_2(2.0f);
            case 3:
                return new u_2();
            case 4:
                return new k0_2(2.0f);
            case 5:
                return new ij.n_2();
            case 6:
                return new ij.g_2(2);
            case 7:
                return new a0_2();
            case 8:
                return new ij.e_2(0.3f);
            case 9:
                return new ij.g_2(1);
            case 10:
                h0_2 h0Filter = new h0_2();
                // The field and the call are both needed here; setting p alone does not push the
                // value into the filter.
                h0Filter.p = 20.0f;
                h0Filter.i(20.0f, h0Filter.q);
                return h0Filter;
            case 11:
                return new l0_2();
            case 12:
                return new m0_2(3.0f);
            case 13:
                return new p0_2();
            case 14:
                return new u0_2();
            case 15:
                return new f0_2(new float[]{0.6f, 0.45f, 0.3f, 1.0f});
            case 16:
                return new g0();
            case 17:
                return new a1_2(3000.0f, 10.0f);
            case 18:
                return new z0_2(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f);
            case 19:
                return new ij.g_2(3);
            case 20:
                return new n0_2();
            case 21:
                return new y0_2();
            case 22:
                return new j0_2();
            case 23:
                return new ij.m_2();
            case 24:
                return new i0_2();
            case 25:
                return new z_2();
            case 26:
                return new r0_2();
            case 27:
                return new w0_2();
            case 28:
                return new f0_2();
            case 29:
                return new x_2();
            case 30:
                return new t0_2();
            case 31:
                return new c0_2();
            case 32:
                return new w_2();
            case 33:
                return new ij.o_2();
            case 34:
                return new v0_2();
            case 35:
                return new o0_2();
            case 36:
                return new b0_2();
            case 37:
                return new ij.k_2(1, 0);
            case 38:
                return new ij.k_2(2, 1);
            case 39:
                return new ij.j_2();
            case 40:
                return new v_2();
            case 41:
                return new ij.c_2();
            case 42:
                return new ij.g_2(0);
            case 43:
                return new ij.f_2();
            case 44:
                return new ij.l_2(1);
            case 45:
                return new s0_2();
            case 46:
                return new ij.l_2(2);
            case 47:
                return new d0_2();
            case 48:
                return new ij.a_2();
            case 49:
                return new e0_2();
            case 50:
                return new ij.h_2();
            case 51:
                return new ij.d_2();
            default:
                // Reached only for an ordinal with no case here, such as a newly added FilterType
                // constant.
                throw new androidx.fragment.app.z_2(15);
        }
    }

    public FilterItem(String filterId, s_2 filter, int nameRes, int position, float minValue, float maxValue, float defaultValue) {
        super(filter);
        this.filterId = filterId;
        this.nameRes = nameRes;
        this.position = position;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.defaultValue = defaultValue;
        this.enabled = true;
        // currentValue starts at the default so the slider and the filter agree before any user
        // change.
        this.currentValue = defaultValue;
        updateValue(defaultValue);
    }

    public FilterItem(String filterId, s_2 filter, int nameRes, int position, float defaultValue, int mask) {
        // Each mask bit replaces one argument with a fixed value: 8 forces position -1, 32 sets
        // maxValue to 100 (otherwise 0), and 64 forces defaultValue 69. minValue is always 0.
        this(filterId, filter, nameRes, (mask & 8) != 0 ? -1 : position, 0.0f, (mask & 32) != 0 ? 100.0f : 0.0f, (mask & 64) != 0 ? 69.0f : defaultValue);
    }

    public final void updateValue(float value) {
        this.currentValue = value;
        float f = this.minValue;
        // Maps value onto 0 to 100, truncating toward zero; with min 0 and max 100, a value of 69
        // gives 69. If maxValue equals minValue the division is by zero, giving NaN or infinity,
        // which the int cast turns into 0 or an int limit.
        int i = (int) (((value - f) / (this.maxValue - f)) * 100);
        FilterAdjuster adjuster = this.adjuster;
        // Without an adjuster the stored value still changes but nothing is pushed to the filter.
        if (adjuster != null) {
            adjuster.adjust(i);
        }
    }
}
