/*
 * Immutable snapshot of the effect selection screen: the category list, the chosen category and
 * effect, and six flags covering loading, pickers, premium and the guideline prompt. New states
 * come from copy$default, which starts from an existing instance and replaces only the fields
 * whose mask bit is clear. equals and hashCode cover every field, so a state flow holding these
 * models can tell a real change from an identical copy.
 */
package ixvelio.app.remove.screen.anime.effects;

import a3.StringHelper;

import java.util.ArrayList;
import java.util.List;

import ixvelio.app.remove.data.Effect;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class EffectSelectionUiModel {
    /**
     * Must not be null: copy$default checks it, and hashCode dereferences it without a null check.
     */
    public final List categories;
    /**
     * Null until a category is chosen; the no-argument constructor starts with null here.
     */
    public final EffectCategory selectedCategory;
    public final Effect selectedEffect;
    public final boolean showImagePicker;
    public final boolean isLoading;
    public final boolean showRenderType;
    public final boolean isPhotoPicked;
    public final boolean showPremium;
    public final boolean showGuideline;

    /**
     * Starting state: no categories, nothing selected, every flag false.
     */
    public EffectSelectionUiModel() {
        this(EmptyList.INSTANCE, null, null, false, false, false, false, false, false);
    }

    public EffectSelectionUiModel(List list, EffectCategory effectCategory, Effect effect, boolean showImagePicker, boolean isLoading, boolean showRenderType, boolean isPhotoPicked, boolean showPremium, boolean showGuideline) {
        this.categories = list;
        this.selectedCategory = effectCategory;
        this.selectedEffect = effect;
        this.showImagePicker = showImagePicker;
        this.isLoading = isLoading;
        this.showRenderType = showRenderType;
        this.isPhotoPicked = isPhotoPicked;
        this.showPremium = showPremium;
        this.showGuideline = showGuideline;
    }

    /**
     * Each mask bit, from 1 for categories up to 256 for showGuideline, keeps the old value when
     * set and takes the argument when clear. For example, mask 509 clears only bit 2, so the copy
     * differs from the original in selectedCategory alone. Mask 255 clears only bit 256, so only
     * showGuideline is replaced.
     */
    public static EffectSelectionUiModel copy$default(EffectSelectionUiModel effectSelectionUiModel, ArrayList arrayList, EffectCategory effectCategory, Effect effect, boolean newShowImagePicker, boolean newIsLoading, boolean newShowRenderType, boolean newIsPhotoPicked, boolean newShowPremium, boolean newShowGuideline, int mask) {
        List list = (mask & 1) != 0 ? effectSelectionUiModel.categories : arrayList;
        EffectCategory category = (mask & 2) != 0 ? effectSelectionUiModel.selectedCategory : effectCategory;
        Effect selected = (mask & 4) != 0 ? effectSelectionUiModel.selectedEffect : effect;
        boolean showImagePicker = (mask & 8) != 0 ? effectSelectionUiModel.showImagePicker : newShowImagePicker;
        boolean isLoading = (mask & 16) != 0 ? effectSelectionUiModel.isLoading : newIsLoading;
        boolean showRenderType = (mask & 32) != 0 ? effectSelectionUiModel.showRenderType : newShowRenderType;
        boolean isPhotoPicked = (mask & 64) != 0 ? effectSelectionUiModel.isPhotoPicked : newIsPhotoPicked;
        boolean showPremium = (mask & 128) != 0 ? effectSelectionUiModel.showPremium : newShowPremium;
        boolean showGuideline = (mask & 256) != 0 ? effectSelectionUiModel.showGuideline : newShowGuideline;
        effectSelectionUiModel.getClass();
        // If bit 1 of the mask is clear and the list argument is null, this check throws.
        Intrinsics.checkNotNullParameter(list, "categories");
        return new EffectSelectionUiModel(list, category, selected, showImagePicker, isLoading, showRenderType, isPhotoPicked, showPremium, showGuideline);
    }

    /**
     * Category and effect go through Intrinsics.areEqual, which treats two nulls as equal; the
     * flags compare by value.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EffectSelectionUiModel)) {
            return false;
        }
        EffectSelectionUiModel effectSelectionUiModel = (EffectSelectionUiModel) obj;
        List list = effectSelectionUiModel.categories;
        if (!Intrinsics.areEqual(this.categories, list)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedCategory, effectSelectionUiModel.selectedCategory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedEffect, effectSelectionUiModel.selectedEffect)) {
            return false;
        }
        if (this.showImagePicker != effectSelectionUiModel.showImagePicker) {
            return false;
        }
        if (this.isLoading != effectSelectionUiModel.isLoading) {
            return false;
        }
        if (this.showRenderType != effectSelectionUiModel.showRenderType) {
            return false;
        }
        if (this.isPhotoPicked != effectSelectionUiModel.isPhotoPicked) {
            return false;
        }
        if (this.showPremium != effectSelectionUiModel.showPremium) {
            return false;
        }
        return this.showGuideline == effectSelectionUiModel.showGuideline;
    }

    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, counting a null category or
        // effect as 0 and each flag as 1 or 0. With every other field null or false, the result is
        // categories.hashCode() times 31 to the eighth power, wrapping on int overflow.
        int hashCode = this.categories.hashCode() * 31;
        EffectCategory effectCategory = this.selectedCategory;
        int hashCode2 = (hashCode + (effectCategory == null ? 0 : effectCategory.hashCode())) * 31;
        Effect effect = this.selectedEffect;
        return ((((((((((((hashCode2 + (effect != null ? effect.hashCode() : 0)) * 31) + (this.showImagePicker ? 1 : 0)) * 31) + (this.isLoading ? 1 : 0)) * 31) + (this.showRenderType ? 1 : 0)) * 31) + (this.isPhotoPicked ? 1 : 0)) * 31) + (this.showPremium ? 1 : 0)) * 31) + (this.showGuideline ? 1 : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EffectSelectionUiModel(categories=");
        sb.append(this.categories);
        sb.append(", selectedCategory=");
        sb.append(this.selectedCategory);
        sb.append(", selectedEffect=");
        sb.append(this.selectedEffect);
        sb.append(", showImagePicker=");
        sb.append(this.showImagePicker);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(", showRenderType=");
        sb.append(this.showRenderType);
        sb.append(", isPhotoPicked=");
        sb.append(this.isPhotoPicked);
        sb.append(", showPremium=");
        sb.append(this.showPremium);
        sb.append(", showGuideline=");
        return StringHelper.appendBooleanAndBuild(sb, this.showGuideline, ")");
    }
}
