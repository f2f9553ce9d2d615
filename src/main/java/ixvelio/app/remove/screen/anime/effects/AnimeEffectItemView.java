/*
 * Inflates anime_effect_item_view into itself and keeps direct references to its thumbnail, name
 * and diamond views. updateUi copies the stored effect into them. It sets the name, shows the
 * diamond only for a premium effect, and enqueues a Coil request that loads the thumbnail URL into
 * the thumbnail asynchronously.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import coil.Coil;
import coil.request.ImageRequest;
import ixvelio.app.remove.R;
import ixvelio.app.remove.data.Effect;

/**
 * The view of one anime effect in the effect lists and the style picker's tutorial: its thumbnail, its name and, for a
 * premium effect, the diamond. The setters only store; updateUi shows them (AnimeEffectItemViewModel calls it after
 * binding).
 */
public final class AnimeEffectItemView extends FrameLayout {
    private Effect effect;
    private View.OnClickListener clickListener;
    private final ImageView thumbnail;
    private final TextView name;
    private final ImageView diamond;

    public AnimeEffectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.anime_effect_item_view, this);
        thumbnail = findViewById(R.id.thumbnail);
        name = findViewById(R.id.name);
        diamond = findViewById(R.id.diamond);
    }

    public final void setEffect(Effect effect) {
        this.effect = effect;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The listener is set first, so it applies even with no effect. A null effect then leaves the
     * previous name, diamond and image in place, which matters when the view is reused.
     */
    public final void updateUi() {
        setOnClickListener(clickListener);
        if (effect == null) return;
        name.setText(effect.getName());
        diamond.setVisibility(effect.isPremium() ? View.VISIBLE : View.GONE);
        Coil.imageLoader(getContext()).enqueue(new ImageRequest.Builder(getContext()).data(effect.getThumbnailUrl()).target(thumbnail).build());
    }
}
