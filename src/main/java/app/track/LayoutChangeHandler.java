/*
 * Reacts to layout changes for two kinds of popup owners, chosen by action. Action 0 keeps a
 * PlaybackController's settings window sized and placed at the controller's corner. Any other
 * value recomputes whether a PopupLayoutHelper's popup must sit above its anchor and posts
 * follow-up work. The DelayedAction jobs are posted, so they run after this callback returns
 * rather than inside the layout pass.
 */
package app.track;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int action;
    public final Object target;

    // Constructor to set the target controller and predefined action
    public LayoutChangeHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (action) {
            case 0: {
                PlaybackController playbackController = (PlaybackController) target;
                // Ignores moves: only a change in width or height counts, and only while the
                // settings window is showing.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    PopupWindow settingsWindow = playbackController.settingsWindow;
                    if (settingsWindow.isShowing()) {
                        playbackController.updateSettingsWindowSize();
                        int margin = playbackController.settingsWindowMargin;
                        // Positions the window relative to the view. x is the controller width
                        // minus the window width minus the margin, and y is the window's full
                        // height plus the margin, negated; -1 keeps the current size. Example:
                        // width 1080, window 400 by 300, margin 16 gives x 664 and y -316.
                        settingsWindow.update(view, playbackController.getWidth() - settingsWindow.getWidth() - margin,
                                -settingsWindow.getHeight() - margin, -1, -1);
                    }
                }
                break;
            }

            default: {
                PopupLayoutHelper popupLayoutHelper = (PopupLayoutHelper) target;
                // Handle popup layout changes
                View anchor = popupLayoutHelper.anchor;
                // The anchor's space excludes its padding. The content height below adds the
                // content's vertical margins and then subtracts its vertical padding.
                int anchorWidth = anchor.getWidth() - anchor.getPaddingLeft() - anchor.getPaddingRight();
                int anchorHeight = anchor.getHeight() - anchor.getPaddingBottom() - anchor.getPaddingTop();
                View content = popupLayoutHelper.content;
                int headerWidth = PopupLayoutHelper.measuredWidth(popupLayoutHelper.header);
                int footerWidth = PopupLayoutHelper.measuredWidth(popupLayoutHelper.footer);
                int contentWidth = PopupLayoutHelper.measuredWidth(content) - (content != null ? content.getPaddingLeft() + content.getPaddingRight() : 0);
                int contentHeight = 0;
                if (content != null) {
                    contentHeight = content.getHeight();
                    ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                        contentHeight += params.topMargin + params.bottomMargin;
                    }
                }
                contentHeight -= content != null ? content.getPaddingTop() + content.getPaddingBottom() : 0;
                int widthRequirement = Math.max(contentWidth, headerWidth + footerWidth);
                View arrow = popupLayoutHelper.arrow;
                int arrowHeight = 0;
                if (arrow != null) {
                    arrowHeight = arrow.getHeight();
                    ViewGroup.LayoutParams layoutParams = arrow.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
                        arrowHeight += params.topMargin + params.bottomMargin;
                    }
                }
                // The height needed is the content plus the arrow height counted twice. Example:
                // arrow 10 and content 190 need 210, so an anchor with 200 of inner height sets
                // above to true even if its width of 300 exceeds a width need of 280.
                int heightRequirement = arrowHeight * 2 + contentHeight;
                boolean nowAbove = anchorWidth <= widthRequirement || anchorHeight <= heightRequirement;
                // Posts action 5 only when the flag flips, so repeated layouts that give the same
                // result post nothing.
                if (popupLayoutHelper.above != nowAbove) {
                    popupLayoutHelper.above = nowAbove;
                    view.post(new DelayedAction(popupLayoutHelper, 5));
                }
                // Only a change of width triggers the relayout.
                if (right - left != oldRight - oldLeft && !popupLayoutHelper.above) {
                    view.post(new DelayedAction(popupLayoutHelper, 6));
                }
                break;
            }
        }
    }
}
