/*
 * Handles activity results for the edit-background screen, branching on an action code fixed at
 * construction. Code 0 takes a picked image URI and appends it as a new PhotoBackground to the
 * BackgroundPhoto category on the selected tab. It then selects that image in the view model's
 * state flow, calls recordHistory and logs an upload status event. Any other code reloads the view
 * model when the result is OK. onActivityResult is the entry point; it only casts the result and
 * forwards it to handleResult.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.core.os.BundleKt;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import ixvelio.app.remove.data.PhotoBackground;

public final class EditBackgroundResultCallback implements ActivityResultCallback {
    /**
     * 0 selects the upload branch; every other value selects the reload branch.
     */
    public final int action;
    public final EditBackgroundFragment fragment;

    public EditBackgroundResultCallback(EditBackgroundFragment editBackgroundFragment, int i) {
        this.action = i;
        this.fragment = editBackgroundFragment;
    }

    public final void handleResult(ActivityResult result) {
        int i = this.action;
        EditBackgroundFragment editBackgroundFragment = this.fragment;
        switch (i) {
            case 0:
                // -1 is Activity.RESULT_OK; any other code, including a cancelled picker, logs the
                // failed status and changes nothing.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Uri data = intent.getData();
                        if (data != null) {
                            BackgroundEditorViewModel viewModel = editBackgroundFragment.getViewModel();
                            MutableStateFlow uiState = viewModel.state;
                            List categories = ((EditBackgroundUiModel) uiState.getValue()).backgroundTypes;
                            if (categories != null) {
                                int selectedIndex = ((EditBackgroundUiModel) uiState.getValue()).selectedTabIndex;
                                Object item = categories.get(selectedIndex);
                                BackgroundPhoto backgroundPhoto;
                                // Only a BackgroundPhoto tab can take the new image; for any other
                                // item type the result is dropped, but the succeeded status is
                                // still logged.
                                if (item instanceof BackgroundPhoto) {
                                    backgroundPhoto = (BackgroundPhoto) item;
                                } else {
                                    backgroundPhoto = null;
                                }
                                if (backgroundPhoto != null) {
                                    // toMutableList copies the lists, and a new BackgroundPhoto is
                                    // built, so the objects held in the current state are not
                                    // modified in place.
                                    List photos = CollectionsKt.toMutableList((Collection) backgroundPhoto.backgrounds);
                                    String name = backgroundPhoto.name;
                                    String photoUrl = data.toString();
                                    String thumbnailUrl = data.toString();
                                    // The URI string serves as both photo and thumbnail address,
                                    // with an empty second field; the new entry goes at the end of
                                    // the category's list.
                                    photos.add(new PhotoBackground(name, "", photoUrl, thumbnailUrl, true));
                                    List photoList = CollectionsKt.toList(photos);
                                    String updatedName = backgroundPhoto.name;
                                    BackgroundPhoto updatedPhoto = new BackgroundPhoto(updatedName, photoList, backgroundPhoto.isLocalPhoto);
                                    List updatedCategories = CollectionsKt.toMutableList((Collection) categories);
                                    updatedCategories.set(selectedIndex, updatedPhoto);
                                    Object current;
                                    EditBackgroundUiModel state;
                                    String selectedUrl;
                                    // Retry until the state update is applied atomically
                                    do {
                                        current = uiState.getValue();
                                        state = (EditBackgroundUiModel) current;
                                        selectedUrl = data.toString();
                                    } while (!uiState.compareAndSet(current,
                                            EditBackgroundUiModel.copy(state, null, updatedCategories, 0, new Pair(updatedPhoto, selectedUrl), 0.0F, 0.0F, null, null,
                                                    false, null, null, null, 3061)));
                                    // Runs only on this path, after the new state is stored; the
                                    // undo and redo handlers in EditBackgroundClickListener read
                                    // their entries from the view model's history stack.
                                    viewModel.recordHistory();
                                }
                            }
                        }
                    }
                    // Logged whenever the result code is OK, even when a missing URI or a
                    // non-photo tab meant nothing was added.
                    Bundle bundle = BundleKt.bundleOf(new Pair("upload_status", "succeeded"));
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_UPLOAD_STATUS", bundle);
                } else {
                    Bundle bundle = BundleKt.bundleOf(new Pair("upload_status", "failed"));
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("REMOVEBG_EDITBG_UPLOAD_STATUS", bundle);
                }
                return;
            default:
                if (result.getResultCode() == -1) {
                    // Only an OK result triggers a reload; other codes are ignored and nothing is
                    // logged.
                    editBackgroundFragment.getViewModel().load();
                }
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.action) {
            case 0:
                // Both cases forward the same way; handleResult does the branching on action.
                handleResult((ActivityResult) obj);
                return;
            default:
                handleResult((ActivityResult) obj);
                return;
        }
    }
}
