/*
 * Hosts one page of a sticker grid. The view is inflated from StickerPageBinding, and once it
 * exists the RecyclerView gets a five-column GridLayoutManager and is bound to a
 * StickerItemEpoxyController.
 */
package ixvelio.app.remove.screen.photoeditor.stickers.pager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.StickerPageBinding
import velvavel.result.ScreenCallback

class StickerPagerFragment : Fragment() {

    private lateinit var binding: StickerPageBinding

    var items: List<StickerItem>? = null

    var callbacks: ((item: StickerItem) -> Unit)? = null

    /**
     * Built lazily on first access, which in the code shown is onViewCreated, so each fragment
     * instance keeps one controller even when its view is created again.
     */
    val controller by lazy {
        StickerItemEpoxyController().also { it.callbacks = ScreenCallback(this, 7) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StickerPageBinding.inflate(inflater, container)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 5)
            setController(controller)
        }
    }
}
