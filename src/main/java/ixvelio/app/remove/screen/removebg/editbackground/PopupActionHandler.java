/*
 * Handles the two choices of a tier-selection popup for three kinds of host, chosen by index: 0 is
 * EditBackgroundFragment, 1 is RemoveBackgroundMainEditorFragment, and any other value is
 * SkyWizardActivity. Choosing pro opens the premium plan screen through the host's
 * premiumPlanLauncher with a source tag. Choosing standard shows a rewarded ad through the host's
 * AdsManager with a callback for that host. The target is stored untyped and cast in each branch,
 * so an index that does not match the target's class throws ClassCastException when a choice is
 * made.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import ads2.AdsManager;
import app.dailylimit.TierSelectListener;
import app.removebg.editor.EditorBitmapCallback;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;
import ixvelio.app.remove.screen.skywizard.SkyWizardActivity;
import ixvelio.app.remove.screen.skywizard.SkyWizardCallback;

public final class PopupActionHandler implements TierSelectListener {
	public final int index;
	public final Object target;

	public PopupActionHandler(Object obj, int i) {
		this.index = i;
		this.target = obj;
	}

	@Override 
	public final void onProSelected() {
		int i = this.index;
		Object obj = this.target;
		switch(i) {
		case 0:
			EditBackgroundFragment fragment = (EditBackgroundFragment) obj;
			ActivityResultLauncher activityResultLauncher = fragment.premiumPlanLauncher;
			PremiumPlanActivity.Companion companion = PremiumPlanActivity.Companion;
			Context requireContext = fragment.requireContext();
			Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
			// Both fragment branches send the same source tag and false as the last argument; only
			// the sky wizard branch uses a different tag.
			activityResultLauncher.launch(companion.newIntent(requireContext, "select_remove_bg_download_popup", false));
			return;
		case 1:
			RemoveBackgroundMainEditorFragment editorFragment = (RemoveBackgroundMainEditorFragment) obj;
			ActivityResultLauncher activityResultLauncher2 = editorFragment.premiumPlanLauncher;
			PremiumPlanActivity.Companion companion2 = PremiumPlanActivity.Companion;
			Context requireContext2 = editorFragment.requireContext();
			Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
			activityResultLauncher2.launch(companion2.newIntent(requireContext2, "select_remove_bg_download_popup", false));
			return;
		default:
			SkyWizardActivity activity = (SkyWizardActivity) obj;
			ActivityResultLauncher activityResultLauncher3 = activity.premiumPlanLauncher;
			PremiumPlanActivity.Companion companion3 = PremiumPlanActivity.Companion;
			// The activity is its own Context, so requireContext is not needed here.
			activityResultLauncher3.launch(companion3.newIntent(activity, "select_sky_wizard_download_popup", false));
			return;
		}
	}

	@Override 
	public final void onStandardSelected() {
		int i = this.index;
		Object obj = this.target;
		switch(i) {
		case 0:
			EditBackgroundFragment fragment = (EditBackgroundFragment) obj;
			AdsManager adsManager = (AdsManager) fragment.adsState.getValue();
			FragmentActivity requireActivity = fragment.requireActivity();
			// requireActivity throws IllegalStateException if the fragment is not attached, so
			// this choice only works while the fragment is attached.
			Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
			adsManager.showRewardedAdFromFragment(requireActivity, new EditBackgroundCallback(fragment, 2));
			return;
		case 1:
			RemoveBackgroundMainEditorFragment editorFragment = (RemoveBackgroundMainEditorFragment) obj;
			AdsManager adsManager2 = (AdsManager) editorFragment.adsState.getValue();
			FragmentActivity requireActivity2 = editorFragment.requireActivity();
			Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
			// The editor branch passes its own callback type, EditorBitmapCallback, where the
			// edit-background branch passes EditBackgroundCallback.
			adsManager2.showRewardedAdFromFragment(requireActivity2, new EditorBitmapCallback(editorFragment, 6));
			return;
		default:
			SkyWizardActivity activity = (SkyWizardActivity) obj;
			AdsManager adsManager3 = (AdsManager) activity.adsState.getValue();
			SkyWizardCallback functionReference = new SkyWizardCallback(activity, 0);
			// The activity calls showRewardedAd with itself, where the fragment branches call
			// showRewardedAdFromFragment with their host activity.
			adsManager3.showRewardedAd(activity, functionReference);
			return;
		}
	}
}
