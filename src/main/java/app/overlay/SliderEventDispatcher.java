/*
 * Routes slider value changes to one of several owners by kind. Kind 2 goes to
 * onAdjustValueChange, which needs an AdjustMenuView owner and a SnapSlider. Every other kind goes
 * to dispatch, which switches on kind again. Kind 0 reports brush size to a ManualToolsView, 1
 * updates the current filter in an EditorActivity, 3 previews text size in a
 * TextInputDialogFragment, 4 changes opacity in an EditBackgroundFragment, and any other kind sets
 * brush size in a RemoveBackgroundMainEditorFragment. Kinds here do not match SliderEventHandler's
 * numbering: opacity is 4 here but 3 there.
 */
package app.overlay;

import com.google.android.material.slider.Slider;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.customview.slider.SnapSlider;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustListener;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView;
import ixvelio.app.remove.screen.photoeditor.text.input.TextInputDialogFragment;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;

/**
 * Slider value listener shared by several screens; {@code kind} selects which owner it serves.
 */
public final class SliderEventDispatcher implements Slider.OnChangeListener {
	public final int kind;
	public final Object owner;

	/**
	 * owner is cast on every event, so its runtime type must match what kind expects or a
	 * ClassCastException is thrown.
	 */
	public SliderEventDispatcher(Object owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public void onValueChange(Slider slider, float value, boolean fromUser) {
		switch (kind) {
			case 0:
				dispatch((Slider) slider, value, fromUser);
				return;
			case 1:
				dispatch((Slider) slider, value, fromUser);
				return;
			case 2:
				// Kind 2 casts the slider as well, so it must be a SnapSlider.
				onAdjustValueChange((SnapSlider) slider, value, fromUser);
				return;
			case 3:
				dispatch((Slider) slider, value, fromUser);
				return;
			case 4:
				dispatch((Slider) slider, value, fromUser);
				return;
			default:
				dispatch((Slider) slider, value, fromUser);
        }
	}

	public void dispatch(Slider slider, float value, boolean fromUser) {
        EditorActivity this$0;
        switch (kind) {
            case 0: {
				ManualToolsView this$02 = (ManualToolsView) owner;
				Intrinsics.checkNotNullParameter(this$02, "this$0");
				Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
				Function2 function2 = this$02.getOnBrushSizeChanged();
				if (function2 != null) {
					// The value is cut to an int, for example 12.7 to 12; TRUE marks a change
					// while dragging, and SliderEventHandler sends FALSE on release.
					function2.invoke(Boolean.TRUE, (int) value);
				}
				return;
			}
            case 1: {
				this$0 = (EditorActivity) owner;
				Intrinsics.checkNotNullParameter(this$0, "this$0");
				Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
				FilterItem menuFilter = this$0.getMenuFilter().getFilter();
				if (menuFilter != null) {
					// The filter's value is updated before it is applied again; with no current
					// filter, setFilter receives null.
					menuFilter.updateValue(value);
				}
				this$0.photoEditorView.setFilter(menuFilter != null ? menuFilter.filter : null);
				return;
			}
            case 3: {
				// The text size previews live.
				((TextInputDialogFragment) owner).binding.edtText.setTextSize(value);
				return;
			}
            case 4: {
				EditBackgroundFragment this$03 = (EditBackgroundFragment) owner;
				Intrinsics.checkNotNullParameter(this$03, "this$0");
				Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
				// false marks a change that is not final; SliderEventHandler passes true when the
				// touch ends.
				this$03.getViewModel().changeOpacity(value, false);
				return;
			}
            default: {
				RemoveBackgroundMainEditorFragment this$04 = (RemoveBackgroundMainEditorFragment) owner;
				Intrinsics.checkNotNullParameter(this$04, "this$0");
				Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
				// Brush size is cut to an int, the same as in kind 0.
				this$04.updateBrushSize((int) value);
				return;
			}
        }
	}

	private void onAdjustValueChange(SnapSlider snapSlider, float value, boolean fromUser) {
		AdjustListener adjustListener;
		AdjustMenuView this$0 = (AdjustMenuView) owner;
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		Intrinsics.checkNotNullParameter(snapSlider, "<anonymous parameter 0>");
		// The selected item is updated first, then the whole adjust set is applied again, so every
		// value change redraws the image.
		FilterItem selectedItem = this$0.controller.getSelectedItem();
		if (selectedItem != null) {
			selectedItem.updateValue(value);
		}
		adjustListener = this$0.getAdjustListener();
		if (adjustListener != null) {
			((EditorActivity) adjustListener).applyAdjustments(this$0.getAdjust());
		}
	}
}
