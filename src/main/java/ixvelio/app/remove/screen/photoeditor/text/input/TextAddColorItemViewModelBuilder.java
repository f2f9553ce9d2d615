/*
 * Builder contract for an Epoxy model of the "add color" entry: every method sets one property and
 * returns the same builder, so calls chain. Unlike the color item builder, it has no color or
 * selection setter, so the entry only carries an id, lifecycle and visibility listeners, a click
 * listener and a span size.
 */
package ixvelio.app.remove.screen.photoeditor.text.input;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public interface TextAddColorItemViewModelBuilder {

    /**
     * Each id overload gives the model its stable identity; Epoxy diffs the list by id, so two
     * entries with the same id are treated as one item.
     */
    TextAddColorItemViewModelBuilder id(long id);

    TextAddColorItemViewModelBuilder id(long id1, long id2);

    TextAddColorItemViewModelBuilder id(@Nullable CharSequence key);

    TextAddColorItemViewModelBuilder id(@Nullable CharSequence key, long id);

    TextAddColorItemViewModelBuilder id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys);

    TextAddColorItemViewModelBuilder id(@Nullable Number... ids);

    TextAddColorItemViewModelBuilder onBind(OnModelBoundListener onModelBoundListener);

    TextAddColorItemViewModelBuilder onUnbind(OnModelUnboundListener onModelUnboundListener);

    TextAddColorItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener);

    TextAddColorItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener onModelVisibilityChangedListener);

    /**
     * Two overloads: a plain view listener, or a model listener that also receives the model, view
     * and position.
     */
    TextAddColorItemViewModelBuilder clickListener(@Nullable View.OnClickListener clickListener);

    TextAddColorItemViewModelBuilder clickListener(@Nullable OnModelClickListener clickListener);

    /**
     * Lets the caller choose how many grid columns the entry takes instead of the model's default.
     */
    TextAddColorItemViewModelBuilder spanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
