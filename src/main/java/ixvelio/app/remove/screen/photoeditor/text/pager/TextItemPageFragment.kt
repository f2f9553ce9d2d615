/*
 * Shows one page of text styles in a five-column grid. The host sets items before the view is
 * created. The lazily built controller then takes those items and ScreenCallback(this, 9) as its
 * click handler, and onViewCreated attaches it to the recycler view.
 */
package ixvelio.app.remove.screen.photoeditor.text.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.StickerPageBinding
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import velvavel.result.ScreenCallback

class TextItemPageFragment : Fragment() {
    lateinit var binding: StickerPageBinding

    /**
     * Null is read as an empty list, which gives an empty grid.
     */
    var items: List<TextStyleBuilder>? = null

    var callbacks: ((TextStyleBuilder) -> Unit)? = null

    /**
     * Lazy, so it captures items as they stand at first access; a pick goes to the callbacks set
     * at the time of the pick.
     */
    val controller by lazy {
        TextItemEpoxyController()
            .also {
                it.items = items.orEmpty()
                it.callbacks = ScreenCallback(this, 9)
            }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = StickerPageBinding.inflate(inflater, container)
        .also { binding = it }
        .rootView

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.also {
            // Five spans match the controller's totalSpanCount / 5, so each cell takes one span: 5
            // / 5 = 1.
            it.layoutManager = GridLayoutManager(it.context, 5)
            it.setController(controller)
        }
    }
}
