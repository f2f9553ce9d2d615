/*
 * Handles the start and end of slider touches for several owners, with kind choosing both the
 * owner and the behaviour. Kind 0 sends the ManualToolsView brush size with TRUE on start and
 * FALSE on stop. Kind 1 does nothing on start and records a filter history entry on stop. Kind 2
 * does nothing on start and records an adjust history entry on stop. Kind 3 changes
 * EditBackgroundFragment opacity as not final on start and as final on stop. Any other kind shows
 * the brush-size preview of a RemoveBackgroundMainEditorFragment while dragging and hides it on
 * release, updating the size both times. Recording history only on release gives one entry per
 * drag, not one per value change.
 */
package app.overlay;

import android.view.View;

import com.google.android.material.slider.Slider;

import app.binding.FragmentBinding;
import kotlin.jvm.functions.Function2;
import app.photoeditor.stickers.EditorAdjustState;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.customview.slider.SnapSlider;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustListener;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView;
import app.photoeditor.stickers.EditorFilterState;
import ixvelio.app.remove.screen.photoeditor.filter.FilterState;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

/**
 * Slider touch listener shared by several screens; {@code kind} selects which owner it serves.
 */
public final class SliderEventHandler implements Slider.OnSliderTouchListener {
	public final int kind;
	public final Object owner;

	public SliderEventHandler(Object owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public void onStartTrackingTouch(Slider slider) {
		// Kind 2 only checks the slider on start; its work happens on release.
		switch (kind) {
			case 0:
				onValueChanged((Slider) slider);
				return;
			case 1:
				onValueChanged((Slider) slider);
				return;
			case 2:
				Intrinsics.checkNotNullParameter((SnapSlider) slider, "slider");
				return;
			case 3:
				onValueChanged((Slider) slider);
				return;
			default:
				onValueChanged((Slider) slider);
        }
	}

	@Override
	public void onStopTrackingTouch(Slider slider) {
		switch (kind) {
			case 0:
				onValueChangeStopped((Slider) slider);
				return;
			case 1:
				onValueChangeStopped((Slider) slider);
				return;
			case 2:
				Intrinsics.checkNotNullParameter((SnapSlider) slider, "slider");
				AdjustMenuView this$0 = (AdjustMenuView) owner;
				AdjustListener adjustListener = this$0.getAdjustListener();
				if (adjustListener != null) {
					// Throws if nothing is selected when the touch ends, before any history is
					// added.
					Intrinsics.checkNotNull(this$0.controller.getSelectedItem());
					EditorActivity as = (EditorActivity) adjustListener;
					// The current adjust state is captured as one history entry for the whole
					// drag.
					as.addHistoryItem(new EditorAdjustState(as.adjustState()));
				}
				return;
			case 3:
				onValueChangeStopped((Slider) slider);
				return;
			default:
				onValueChangeStopped((Slider) slider);
        }
	}

	public void onValueChanged(Slider slider) {
		Function2 function2;
		switch (kind) {
			case 0:
				Intrinsics.checkNotNullParameter(slider, "slider");
				// TRUE marks a drag in progress, the same as SliderEventDispatcher's kind 0.
				function2 = ((ManualToolsView) owner).getOnBrushSizeChanged();
				if (function2 != null) {
					function2.invoke(Boolean.TRUE, (int) slider.getValue());
				}
				return;
			case 1:
				Intrinsics.checkNotNullParameter(slider, "slider");
				// Kind 1 does nothing on touch start.
				return;
			case 3:
				Intrinsics.checkNotNullParameter(slider, "slider");
				EditBackgroundFragment this$0 = (EditBackgroundFragment) owner;
				this$0.getViewModel().changeOpacity(slider.getValue(), false);
				return;
			default:
				Intrinsics.checkNotNullParameter(slider, "slider");
				RemoveBackgroundMainEditorFragment as4 = (RemoveBackgroundMainEditorFragment) owner;
				FragmentBinding binding = as4.binding;
				// The fragment's binding must be non-null here, so the view must still exist.
				Intrinsics.checkNotNull(binding);
				View brushSize = binding.brushSize;
				Intrinsics.checkNotNullExpressionValue(brushSize, "brushSize");
				// The brush-size preview is visible only while dragging; stopping sets it back
				// to gone.
				brushSize.setVisibility(View.VISIBLE);
				as4.updateBrushSize((int) slider.getValue());
        }
	}

	public void onValueChangeStopped(Slider slider) {
		switch (kind) {
			case 0:
				Intrinsics.checkNotNullParameter(slider, "slider");
				Function2 onBrushSizeChanged = ((ManualToolsView) owner).getOnBrushSizeChanged();
				if (onBrushSizeChanged != null) {
					// FALSE marks the final size at release.
					onBrushSizeChanged.invoke(Boolean.FALSE, (int) slider.getValue());
				}
				return;
			case 1:
				Intrinsics.checkNotNullParameter(slider, "slider");
				EditorActivity as = (EditorActivity) owner;
				// Without a filter state no history entry is added.
				FilterState filterState = as.getMenuFilter().getFilterState();
				if (filterState != null) {
					as.addHistoryItem(new EditorFilterState(filterState));
					return;
				}
				return;
			case 3:
				Intrinsics.checkNotNullParameter(slider, "slider");
				EditBackgroundFragment this$0 = (EditBackgroundFragment) owner;
				// true marks this opacity as the final value of the drag.
				this$0.getViewModel().changeOpacity(slider.getValue(), true);
				return;
			default:
				Intrinsics.checkNotNullParameter(slider, "slider");
				RemoveBackgroundMainEditorFragment as2 = (RemoveBackgroundMainEditorFragment) owner;
				FragmentBinding binding = as2.binding;
				Intrinsics.checkNotNull(binding);
				View brushSize = binding.brushSize;
				Intrinsics.checkNotNullExpressionValue(brushSize, "brushSize");
				// Hiding the preview matches showing it at touch start, and the size is set one
				// last time at the released value.
				brushSize.setVisibility(View.GONE);
				as2.updateBrushSize((int) slider.getValue());
        }
	}
}
