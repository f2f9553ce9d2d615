/*
 * Click handler that moves the result screen to a neighbouring result: action 0 selects the
 * previous entry in results, and any other action selects the next. It reads the state from the
 * owning fragment's view model and finds currentResult with indexOf. It then uses compareAndSet to
 * swap in a copy whose currentResult is the neighbour. Nothing changes when no result is shown,
 * when the shown result is not in the list, or when it is already at that end.
 */
package anime.result.ui;

import android.view.View;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * 0 means previous; every other value means next.
     */
    public final int action;
    public final AnimeImageResultFragment owner;

    public NavigationClickListener(AnimeImageResultFragment animeImageResultFragment, int action) {
        this.action = action;
        this.owner = animeImageResultFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int viewKey;
        AnimeImageResultFragment animeImageResultFragment = this.owner;
        switch (this.action) {
            case 0:
                viewKey = AnimeImageResultFragment.viewKey;
                Intrinsics.checkNotNullParameter(animeImageResultFragment, "this$0");
                MutableStateFlow stateFlow = animeImageResultFragment.getViewModel().state;
                AnimeResultUiModel value = (AnimeResultUiModel) stateFlow.getValue();
                AnimeMediaResult animeMediaResult = value.currentResult;
                if (animeMediaResult != null) {
                    List list = ((AnimeResultUiModel) stateFlow.getValue()).results;
                    // indexOf uses AnimeMediaResult.equals, so a value-equal entry matches and the
                    // first of several duplicates wins. A result of -1 means the current result is
                    // not in the list.
                    int indexOf = list.indexOf(animeMediaResult);
                    if (indexOf != -1) {
                        int previousIndex = indexOf - 1;
                        // Example: with results [A, B, C] and B shown, this selects A. With A
                        // shown, previousIndex is -1 and the click does nothing.
                        if (previousIndex >= 0) {
                            AnimeMediaResult animeMediaResult2 = (AnimeMediaResult) list.get(previousIndex);
                            // The neighbour is chosen once from the earlier snapshot. The loop
                            // only retries the swap, re-reading the state each time, until no
                            // concurrent change intervenes. Mask 8189 replaces only currentResult.
                            while (true) {
                                AnimeResultUiModel value2 = (AnimeResultUiModel) stateFlow.getValue();
                                MutableStateFlow stateFlow2 = stateFlow;
                                if (stateFlow2.compareAndSet(value2, AnimeResultUiModel.copy$default(value2, null, animeMediaResult2, null, null, null, false, false, null, false, false, false, null, null, 8189))) {
                                    return;
                                } else {
                                    stateFlow = stateFlow2;
                                }
                            }
                        }
                    }
                }
                return;
            default:
                viewKey = AnimeImageResultFragment.viewKey;
                Intrinsics.checkNotNullParameter(animeImageResultFragment, "this$0");
                MutableStateFlow stateFlow3 = animeImageResultFragment.getViewModel().state;
                AnimeResultUiModel value3 = (AnimeResultUiModel) stateFlow3.getValue();
                AnimeMediaResult animeMediaResult3 = value3.currentResult;
                if (animeMediaResult3 != null) {
                    List list2 = ((AnimeResultUiModel) stateFlow3.getValue()).results;
                    int indexOf2 = list2.indexOf(animeMediaResult3);
                    if (indexOf2 != -1) {
                        int nextIndex = indexOf2 + 1;
                        // Stops at the last index, so with C shown in [A, B, C] the click does
                        // nothing.
                        if (nextIndex <= list2.size() - 1) {
                            AnimeMediaResult animeMediaResult4 = (AnimeMediaResult) list2.get(nextIndex);
                            while (true) {
                                AnimeResultUiModel value4 = (AnimeResultUiModel) stateFlow3.getValue();
                                MutableStateFlow stateFlow4 = stateFlow3;
                                if (stateFlow4.compareAndSet(value4, AnimeResultUiModel.copy$default(value4, null, animeMediaResult4, null, null, null, false, false, null, false, false, false, null, null, 8189))) {
                                    return;
                                }
                                stateFlow3 = stateFlow4;
                            }
                        }
                    }
                }
                return;
        }
    }
}
