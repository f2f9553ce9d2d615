/*
 * Holds three views of one layout in plain View fields; the two getters cast second to ImageView
 * and third to LinearLayout, which works only when the constructor received views of those types.
 */
package app.binding;

import android.view.View;

import layoutbinding.LayoutBinding;

public final class ThreeViewBinding implements LayoutBinding {

    public final View first;

    public final View second;

    public final View third;

    public ThreeViewBinding(
        View first,
        View second,
        View third
    ) {
        this.first = first;
        this.second = second;
        this.third = third;
    }


    /** RemoveObjectButton's layout (remove_object_button): the gradient border behind the button. */
    public android.widget.ImageView getGradientBg() {
        return (android.widget.ImageView) second;
    }

    /** RemoveObjectButton's layout: the button itself. */
    public android.widget.LinearLayout getVRemove() {
        return (android.widget.LinearLayout) third;
    }
}
