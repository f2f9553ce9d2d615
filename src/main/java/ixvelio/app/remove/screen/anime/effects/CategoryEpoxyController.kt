package ixvelio.app.remove.screen.anime.effects

import android.view.View
import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

/** The style picker's category chips, the selected one marked; a tap on a chip goes to callbacks. */
class CategoryEpoxyController : EpoxyController() {
    var categories: List<EffectCategory> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }
    var selectedCategory: EffectCategory? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    var callbacks: ((EffectCategory) -> Unit)? = null

    override fun buildModels() {
        for (category in categories) {
            val model = CategoryItemViewModel()
            model.id(category.categoryName)
            model.assignedFlags.set(0)
            model.categoryName = category.categoryName
            model.itemSelected = category == selectedCategory
            model.itemEnabled = true
            model.clickListener = View.OnClickListener { onCategoryClick(this, category, it) }
            model.addTo(this)
        }
    }

    companion object {
        @JvmStatic
        fun onCategoryClick(controller: CategoryEpoxyController, category: EffectCategory, view: View) {
            controller.callbacks?.invoke(category)
        }
    }
}
