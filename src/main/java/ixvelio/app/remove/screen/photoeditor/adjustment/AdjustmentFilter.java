/*
 * Adjustment filter built from a FilterType, with two range-like values chosen by mask bits.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment;

import ixvelio.app.remove.screen.photoeditor.filter.FilterType;

import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;

public final class AdjustmentFilter extends FilterItem {
    /**
     * Bit 16 of mask makes the fifth super argument -100 instead of 0, and bit 32 makes the sixth
     * 100 instead of maxValue. For mask 48 both apply and maxValue is ignored. titleRes comes
     * before iconRes in the super call.
     */
    public AdjustmentFilter(String id, FilterType filterType, int iconRes, int titleRes, float maxValue, int mask) {
        super(id, FilterItem.createFilter(filterType), titleRes, iconRes, (mask & 16) != 0 ? -100.0f : 0.0f, (mask & 32) != 0 ? 100.0f : maxValue, 0.0f);
    }
}
