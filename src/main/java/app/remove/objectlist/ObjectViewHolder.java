/*
 * Row holder for ObjectAdapter: the binding's root LinearLayout is the item view, and the adapter
 * reference lets binding reach the shared bitmap cache and click handling.
 */
package app.remove.objectlist;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.EditorLayoutBinding;

public final class ObjectViewHolder extends RecyclerView.ViewHolder {
    public final ObjectAdapter adapter;
    public final EditorLayoutBinding binding;

    public ObjectViewHolder(ObjectAdapter objectAdapter, EditorLayoutBinding editorLayoutBinding) {
        super((LinearLayout) editorLayoutBinding.rootView);
        this.adapter = objectAdapter;
        this.binding = editorLayoutBinding;
    }
}
