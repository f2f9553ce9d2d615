/*
 * A FrameLayout whose only content is the space_8dp layout, inflated into itself;
 * Space8dpViewModel builds it as a spacer in Epoxy lists.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import ixvelio.app.remove.R;

public final class Space8dpView extends FrameLayout {
    public Space8dpView(Context context) {
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.space_8dp, this);
    }
}
