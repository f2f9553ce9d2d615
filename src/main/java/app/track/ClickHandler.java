/*
 * Forwards every click to PlaybackController.onControlClick with the stored target. The case 0
 * branch and the default branch make the same call, so the action value does not change the
 * result.
 */
package app.track;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final PlaybackController target;

    // Constructor to set the target controller and predefined action
    public ClickHandler(PlaybackController target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                PlaybackController.onControlClick(target);
                break;
            default:
                PlaybackController.onControlClick(target);
                break;
        }
    }
}
