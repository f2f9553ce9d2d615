/*
 * An Epoxy controller that turns a list of EffectCategory into one chip model per category, keyed
 * by the category name. Both the categories and the selection are delegated to
 * ModelRebuildObserver with this controller. Each chip's click reaches the callbacks function
 * through onCategoryClick.
 */
package ixvelio.app.remove.screen.anime.effects

import android.view.View
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.ReadWriteProperty

/** The style picker's category chips, the selected one marked; a tap on a chip goes to callbacks. */
class CategoryEpoxyController : EpoxyController() {
    @Suppress("UNCHECKED_CAST")
    var categories: List<EffectCategory> by ModelRebuildObserver(emptyList<EffectCategory>(), this, 0) as ReadWriteProperty<Any?, List<EffectCategory>>
    @Suppress("UNCHECKED_CAST")
    var selectedCategory: EffectCategory? by ModelRebuildObserver(null, this, 0) as ReadWriteProperty<Any?, EffectCategory?>
    var callbacks: ((EffectCategory) -> Unit)? = null

    override fun buildModels() {
        for (category in categories) {
            val model = CategoryItemViewModel()
            // The name is the Epoxy id, so category names need to be unique for Epoxy to tell the
            // chips apart.
            model.id(category.categoryName)
            model.assignedFlags.set(0)
            model.categoryName = category.categoryName
            // Selection is decided by equals: a null selectedCategory marks no chip, and a
            // category not in the list marks none either.
            model.itemSelected = category == selectedCategory
            model.itemEnabled = true
            model.clickListener = View.OnClickListener { onCategoryClick(this, category, it) }
            model.addTo(this)
        }
    }

    companion object {
        @JvmStatic
        fun onCategoryClick(controller: CategoryEpoxyController, category: EffectCategory, view: View) {
            // With no callbacks set, a tap does nothing.
            controller.callbacks?.invoke(category)
        }
    }
}
