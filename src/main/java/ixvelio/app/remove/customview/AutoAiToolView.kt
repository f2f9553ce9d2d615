/*
 * Hosts a tab bar, a horizontal object list and a select-all control for automatic detection
 * results, and expands or collapses itself per tab. Selection changes from the adapter or the
 * select-all button both go through setSelectedByMaskIds, which updates the objects list, the
 * adapter and the select-all label together before the outside callbacks run. A per-tab empty
 * flag, set only for the currently selected tab, drives the expand state, the no-objects panel and
 * its title. Loading mode hides the list controls and swaps the header text.
 */
package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.EffectItemBinding
import app.overlay.AutoAiTab as AiToolTab
import app.overlay.AutoAiToolLambda
import app.overlay.ExpandCollapseAnimator
import app.remove.objectlist.ObjectAdapter
import com.google.android.material.tabs.TabLayout
import app.tabs.TabSelectedListener
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.DetectObjectModel
import keepalive.dpToPxInt

class AutoAiToolView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = inflateAutoAiTool(LayoutInflater.from(context), this)
    /**
     * Holds the displayed items and reports item taps through its listener, which init wires back
     * into this view.
     */
    @JvmField val adapter = ObjectAdapter()
    /**
     * Selection flags on these models are kept in step with the adapter by setSelectedByMaskIds,
     * and its size feeds the found-objects message.
     */
    @JvmField val objects = arrayListOf<DetectObjectModel>()
    /**
     * Lazy because collapsedHeight and expandedHeight are declared below and are not yet set
     * while the earlier initializers run; the first use comes later, from a tab or empty-state
     * update.
     */
    private val slideAnimation by lazy {
        ExpandCollapseAnimator(this, AutoAiToolLambda(this, 0), AutoAiToolLambda(this, 1))
    }
    var onObjectSelect: ((String, Boolean) -> Unit)? = null
    var onSelectAll: ((String, Boolean) -> Unit)? = null

    var onTabChanged: ((AiToolTab) -> Unit)? = null

    val collapsedHeight = dpToPxInt(64f)

    val expandedHeight = dpToPxInt(180f)

    /**
     * Every tab starts as not empty, so no tab shows the no-objects panel until setCurrentTabEmpty
     * marks it.
     */
    private val emptyTabFlags = hashMapOf(
        AiToolTab.OBJECTS to false,
        AiToolTab.WIRE to false,
        AiToolTab.TEXT to false
    )

    init {
        with(binding) {
            (tabLayout as TabLayout).getTabAt(0)?.customView = createTabView(
                R.drawable.ic_face_id,
                resources.getString(R.string.auto_ai_tab_objects)
            )
            (tabLayout as TabLayout).getTabAt(1)?.customView = createTabView(
                R.drawable.auto_ai_tab_remove_text,
                resources.getString(R.string.auto_ai_tab_text)
            )
            (tabLayout as TabLayout).getTabAt(2)?.customView = createTabView(
                R.drawable.auto_ai_tab_remove_line,
                resources.getString(R.string.auto_ai_tab_wire)
            )

            // Tab positions are taken as AiToolTab ordinals (the first commit's TabSelectedListener kind 1).
            (tabLayout as TabLayout).addOnTabSelectedListener(TabSelectedListener(this@AutoAiToolView, 1))

            // The local selection state is updated before onObjectSelect fires, so the callback
            // already sees the new select-all label and model flags.
            adapter.listener = { maskId: Any?, isSelected: Any? ->
                setSelectedByMaskIds(setOf(maskId as String), isSelected as Boolean)
                onObjectSelect?.invoke(maskId, isSelected)
            }
            rcvObjects.layoutManager =
                LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
            rcvObjects.adapter = adapter
            selectAll.setOnClickListener {
                // Toggle rule: if any visible object is unselected, everything visible gets
                // selected; only when all are selected does the click unselect them. With an empty
                // list all() is true, so the result would be false, but the button is then gone.
                val isSelect =
                    !adapter.getVisibleObjects().all { detectObject -> detectObject.isSelected }
                // Only visible objects are touched, so hidden objects keep their selection.
                val maskIds = adapter.getVisibleObjects().map { it.requiredMaskId }.toSet()
                val message =
                    if (isSelect) R.string.common_select_all else R.string.common_unselect_all
                setSelectedByMaskIds(maskIds, isSelect)
                onSelectAll?.invoke(resources.getString(message), isSelect)
            }
        }
    }

    fun getCurrentTab(): AiToolTab {
        // The selected tab position is used directly as the enum index, so the tab order must
        // match the enum order.
        return AiToolTab.values()[(binding.tabLayout as TabLayout).selectedTabPosition]
    }

    fun updateEmptyState(tab: AiToolTab) {
        when (tab) {
            // The objects tab always expands, whether empty or not; other tabs expand only when
            // flagged empty, e.g. TEXT with its flag false collapses.
            AiToolTab.OBJECTS -> slideAnimation.setExpanded(true)
            else -> {
                if (emptyTabFlags[tab] == true) {
                    slideAnimation.setExpanded(true)
                } else {
                    slideAnimation.setExpanded(false)
                }
            }
        }

        with(binding) {
            // The title text below is set even when this panel is hidden.
            vNoObjects.isVisible = emptyTabFlags[tab] == true

            val titleId = when (tab) {
                AiToolTab.OBJECTS -> R.string.editor_objects_list_empty_message
                AiToolTab.TEXT -> R.string.remove_text_no_object_found
                AiToolTab.WIRE -> R.string.remove_wire_no_object_found
            }
            (titleText as TextView).setText(titleId)
        }
    }

    fun setCurrentTab(tab: AiToolTab) {
        (binding.tabLayout as TabLayout).getTabAt(tab.ordinal)?.select()
    }

    /**
     * Stores the flag under whatever tab is selected now, so it must be called after the tab
     * switch it belongs to.
     */
    fun setCurrentTabEmpty(empty: Boolean) {
        val currentTab = getCurrentTab()
        emptyTabFlags[currentTab] = empty
        updateEmptyState(currentTab)
    }

    /**
     * Objects whose mask id is not in the set keep their state; an empty set changes no model.
     */
    fun setSelectedByMaskIds(maskIds: Set<String>, isSelected: Boolean) {
        objects.forEach { detect ->
            if (maskIds.contains(detect.requiredMaskId)) {
                detect.isSelected = isSelected
            }
        }
        adapter.setMasksSelected(maskIds, isSelected)
        updateSelectAllState()
    }

    fun updateSelectAllState() {
        val visibleObjects = adapter.getVisibleObjects()
        // An empty visible list counts as all selected, which picks the unselect label, though the
        // button is hidden in that case.
        val isSelectedAll = visibleObjects.all { it.isSelected } || visibleObjects.isEmpty()
        binding.selectAll.setText(
            if (isSelectedAll) R.string.common_unselect_all else R.string.common_select_all
        )
        binding.selectAll.visibility =
            if (adapter.getVisibleObjects().isEmpty()) GONE else VISIBLE
    }

    fun setLoadingVisibility(isLoading: Boolean) {
        // The no-objects panel needs both an empty flag for the current tab and loading to be
        // finished; during loading it is always hidden.
        binding.vNoObjects.visibility =
            if (emptyTabFlags[getCurrentTab()] == true && !isLoading) View.VISIBLE else View.GONE

        binding.loading.isVisible = isLoading
        binding.divider.isVisible = !isLoading
        binding.selectAll.isVisible = !isLoading
        if (isLoading) {
            (binding.imageView as TextView).setText(R.string.auto_ai_scanning_objects_message)
        } else {
            (binding.imageView as TextView).text =
                resources.getString(R.string.auto_ai_object_found_message, objects.size)
        }
    }

    private fun createTabView(@DrawableRes iconRes: Int, title: String): View {
        // Inflated without a parent, so the tab supplies the layout params once it becomes the
        // tab's custom view.
        val tabView = LayoutInflater.from(context).inflate(R.layout.auto_ai_custom_tab_layout, null)
        // A layout missing tab_title fails fast with its resource name rather than a later null
        // access.
        val tvTitle = tabView.findViewById<TextView?>(R.id.tab_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + tabView.resources.getResourceName(R.id.tab_title)
            )
        tvTitle.text = title
        // Places the icon to the left of the title; zeros mean no drawable on the other sides.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(
            iconRes,
            0,
            0,
            0
        )
        return tabView
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/** Inflates auto_ai_tool_view into the view; its children go into the shared binding's first form. */
private fun inflateAutoAiTool(inflater: LayoutInflater, parent: ViewGroup): EffectItemBinding {
    // Attaches the layout's children straight to parent, so the lookups below search the view
    // itself.
    inflater.inflate(R.layout.auto_ai_tool_view, parent)
    // Throws with the missing id's resource name when a required child is absent, so a broken
    // layout fails during construction.
    fun <T : View> child(id: Int): T = ViewBindings.findChildViewById<T>(parent, id)
        ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
    // Constructor order decides which child lands in which binding field; the private getters at
    // the end read them back under this view's names.
    return EffectItemBinding(
        parent, child(R.id.divider), child<TextView>(R.id.titleText), child<FrameLayout>(R.id.loading),
        child<TextView>(R.id.message), child<RecyclerView>(R.id.rcvObjects), child<TextView>(R.id.selectAll),
        child<TabLayout>(R.id.tabLayout), child<LinearLayout>(R.id.vNoObjects)
    )
}

/**
 * These getters rename binding fields; button and iconView are cast at each access, so they must
 * hold the RecyclerView and TextView passed above.
 */
private val EffectItemBinding.divider get() = infoGroup
private val EffectItemBinding.loading get() = frame
private val EffectItemBinding.rcvObjects get() = button as RecyclerView
private val EffectItemBinding.selectAll get() = iconView as TextView
private val EffectItemBinding.vNoObjects get() = container
