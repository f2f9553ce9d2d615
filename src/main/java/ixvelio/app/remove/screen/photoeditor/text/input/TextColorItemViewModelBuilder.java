/*
 * Builder contract for an Epoxy model that shows one text color swatch in the text input screen.
 * Each setter returns the builder for chaining. Beyond the shared id, listener and span setters,
 * it carries the swatch's color string and whether the swatch is currently selected.
 */
package ixvelio.app.remove.screen.photoeditor.text.input;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface TextColorItemViewModelBuilder {

    /**
     * Id overloads set the stable key Epoxy uses to match this swatch across rebuilds; keep it
     * unique per color.
     */
    TextColorItemViewModelBuilder id(long id);

    TextColorItemViewModelBuilder id(long id1, long id2);

    TextColorItemViewModelBuilder id(@Nullable CharSequence key);

    TextColorItemViewModelBuilder id(@Nullable CharSequence key, long id);

    TextColorItemViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    TextColorItemViewModelBuilder id(@Nullable Number... ids);

    TextColorItemViewModelBuilder onBind(OnModelBoundListener onModelBoundListener);

    TextColorItemViewModelBuilder onUnbind(OnModelUnboundListener onModelUnboundListener);

    TextColorItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener);

    TextColorItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener onModelVisibilityChangedListener);

    /**
     * Marks this swatch as the chosen one, so the controller must set it on exactly the swatch it
     * wants highlighted.
     */
    TextColorItemViewModelBuilder itemSelected(boolean itemSelected);

    /**
     * The color is passed as a string and may not be null.
     */
    TextColorItemViewModelBuilder color(@NonNull String color);

    TextColorItemViewModelBuilder clickListener(@Nullable View.OnClickListener clickListener);

    /**
     * Model-aware variant that also receives the model, bound view and adapter position.
     */
    TextColorItemViewModelBuilder clickListener(@Nullable OnModelClickListener clickListener);

    TextColorItemViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
