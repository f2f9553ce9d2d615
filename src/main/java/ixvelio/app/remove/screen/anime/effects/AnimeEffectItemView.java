package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view of one anime effect in the effect lists; for now only the type that the layouts' bindings (EffectItemBinding)
 * name. Its content (setEffect, setClickListener) comes with the effects screen.
 */
public final class AnimeEffectItemView extends FrameLayout {
    public AnimeEffectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
