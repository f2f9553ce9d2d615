/*
 * Shows detected objects as a list of thumbnail rows, each keyed by its required mask id. Two id
 * sets record which objects are removed and which are selected. syncRemovedState and
 * syncSelectedState copy that membership into each model's flags, which onBindViewHolder and
 * getVisibleObjects then read. Mask bitmaps are decoded on first bind and cached by id. A row tap
 * goes through ObjectClickListener, which updates the selection here and reports the id and new
 * state to listener.
 */
package app.remove.objectlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.EditorLayoutBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.functions.Function2;

import util.Base64BitmapsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;


import com.bumptech.glide.request.RequestOptions;

import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.DetectObjectModel;

import androidx.viewbinding.ViewBindings;

public final class ObjectAdapter extends RecyclerView.Adapter {
    /**
     * Decoded mask bitmaps keyed by mask id. Entries are added on bind and never removed within
     * this class.
     */
    public final LinkedHashMap maskBitmaps = new LinkedHashMap();
    /**
     * Backing list of DetectObjectModel rows; getItemCount and adapter positions follow it
     * directly.
     */
    public final ArrayList objects = new ArrayList();
    /**
     * Called with the mask id and the new selected flag after a tap changes selection, and may be
     * null.
     */
    public Function2 listener;
    /**
     * Mask ids of removed objects. ObjectClickListener ignores taps on these, and the model flag
     * follows this set only through syncRemovedState.
     */
    public final LinkedHashSet removedIds = new LinkedHashSet();
    public final LinkedHashSet selectedIds = new LinkedHashSet();

    /**
     * Keeps list order and returns a new list of objects whose isRemoved flag is false. It
     * therefore reflects removedIds only after syncRemovedState has run.
     */
    public final ArrayList<DetectObjectModel> getVisibleObjects() {
        ArrayList objectList = this.objects;
        ArrayList<DetectObjectModel> visibleObjects = new ArrayList<>();
        Iterator it = objectList.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (!((DetectObjectModel) next).isRemoved()) {
                visibleObjects.add((DetectObjectModel) next);
            }
        }
        return visibleObjects;
    }

    /**
     * Each object's removed flag becomes true exactly when its mask id is in removedIds, and false
     * otherwise. No row is notified here, so redraws are up to the caller.
     */
    public final void syncRemovedState() {
        for (DetectObjectModel model : (ArrayList<DetectObjectModel>) this.objects) {
            model.setRemoved(this.removedIds.contains(model.getRequiredMaskId()));
        }
    }

    /**
     * Same rule as syncRemovedState, applied to selectedIds and the selected flag, also without
     * notifying rows.
     */
    public final void syncSelectedState() {
        for (DetectObjectModel model : (ArrayList<DetectObjectModel>) this.objects) {
            model.setSelected(this.selectedIds.contains(model.getRequiredMaskId()));
        }
    }

    /**
     * Adds or removes the given ids in selectedIds, then sets the flag and notifies only the rows
     * whose mask id is in set. Ids with no matching row change only the set. Worked example: ids
     * {a} with rows [x, a, y] and selected true adds a and refreshes row 1.
     */
    public final void setMasksSelected(Set set, boolean selected) {
        LinkedHashSet selection = this.selectedIds;
        if (selected) {
            selection.addAll((Collection) set);
        } else {
            // Removing through a list copy keeps removeAll from iterating the very set it changes
            // when set is selectedIds itself.
            selection.removeAll((Collection) CollectionsKt.toList((Iterable) set));
        }
        int index = 0;
        for (Object obj : this.objects) {
            int nextIndex = index + 1;
            // index goes negative only after counting past Integer.MAX_VALUE, and then the Kotlin
            // helper throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            DetectObjectModel detectObjectModel = (DetectObjectModel) obj;
            if (set.contains(detectObjectModel.getRequiredMaskId())) {
                detectObjectModel.setSelected(selected);
                notifyItemChanged(index);
            }
            index = nextIndex;
        }
    }

    @Override
    public final int getItemCount() {
        return this.objects.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ObjectViewHolder objectViewHolder = (ObjectViewHolder) viewHolder;
        DetectObjectModel detectObjectModel = (DetectObjectModel) this.objects.get(position);
        ObjectAdapter objectAdapter = objectViewHolder.adapter;
        LinkedHashMap bitmapCache = objectAdapter.maskBitmaps;
        EditorLayoutBinding editorLayoutBinding = objectViewHolder.binding;
        // Decode each mask only once and cache it by mask id
        if (!bitmapCache.containsKey(detectObjectModel.getRequiredMaskId())) {
            String requiredMaskId = detectObjectModel.getRequiredMaskId();
            String maskImageBase64 = detectObjectModel.getMaskImageBase64();
            Context context = ((LinearLayout) editorLayoutBinding.rootView).getContext();
            // If decoding yields null, the null is still stored, so containsKey prevents a second
            // decode on later binds.
            bitmapCache.put(requiredMaskId, Base64BitmapsKt.decodeBase64Bitmap(context, maskImageBase64));
        }
        // Glide is tied to the row view and loads the cached bitmap into the image view with the
        // AUTOMATIC disk cache strategy.
        RequestManager requestManager = Glide.with((LinearLayout) editorLayoutBinding.rootView);
        Bitmap bitmap = (Bitmap) bitmapCache.get(detectObjectModel.getRequiredMaskId());
        RequestBuilder requestBuilder = requestManager.load(bitmap);
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
        requestBuilder.apply((RequestOptions) new RequestOptions().diskCacheStrategy(diskCacheStrategy)).into((ShapeableImageView) editorLayoutBinding.overlayView);
        boolean removed = detectObjectModel.isRemoved();
        View selectedOverlay = editorLayoutBinding.previewImage;
        View border = editorLayoutBinding.compareImage;
        View removedOverlay = editorLayoutBinding.loadingView;
        // Removed takes priority over selected: a removed row shows only its removed overlay even
        // if its selected flag is set. A selected row shows the border and the selected overlay,
        // and otherwise all three are hidden.
        if (removed) {
            removedOverlay.setVisibility(View.VISIBLE);
            border.setVisibility(View.GONE);
            selectedOverlay.setVisibility(View.GONE);
        } else if (detectObjectModel.isSelected()) {
            removedOverlay.setVisibility(View.GONE);
            border.setVisibility(View.VISIBLE);
            selectedOverlay.setVisibility(View.VISIBLE);
        } else {
            removedOverlay.setVisibility(View.GONE);
            border.setVisibility(View.GONE);
            selectedOverlay.setVisibility(View.GONE);
        }
        TextView textView = (TextView) editorLayoutBinding.bottomBar;
        String objectName = detectObjectModel.getType();
        if (objectName == null) {
            objectName = "";
        }
        // A null type shows as empty text. The row's click listener is rebuilt on every bind with
        // this position.
        textView.setText(objectName);
        ((FrameLayout) editorLayoutBinding.contentFrame).setOnClickListener(new ObjectClickListener(objectAdapter, detectObjectModel, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        View itemView = from.inflate(R.layout.detected_object_item, viewGroup, false);
        // missingId always holds the id being looked up, so the first null lookup stops the chain
        // and the exception names that view. For example, a missing img leaves missingId at
        // R.id.img.
        int missingId = R.id.border;
        View border = ViewBindings.findChildViewById(itemView, R.id.border);
        if (border != null) {
            missingId = R.id.img;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(itemView, R.id.img);
            if (shapeableImageView != null) {
                missingId = R.id.removed_overlay;
                View removedOverlay = ViewBindings.findChildViewById(itemView, R.id.removed_overlay);
                if (removedOverlay != null) {
                    missingId = R.id.root_item;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(itemView, R.id.root_item);
                    if (frameLayout != null) {
                        missingId = R.id.selected_overlay;
                        View selectedOverlay = ViewBindings.findChildViewById(itemView, R.id.selected_overlay);
                        if (selectedOverlay != null) {
                            missingId = R.id.title;
                            TextView textView = (TextView) ViewBindings.findChildViewById(itemView, R.id.title);
                            if (textView != null) {
                                // All six children were found, and they are wrapped with the root
                                // LinearLayout into one binding held by the new holder.
                                return new ObjectViewHolder(this, new EditorLayoutBinding((LinearLayout) itemView, border, shapeableImageView, removedOverlay, frameLayout, selectedOverlay, textView));
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }
}
