package ixvelio.app.remove.screen.home

import app.remove.erase.RemoteConfigManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import grid.SpanSizeOverride
import listeners.ModelClickListener
import models.PlanEvent
import service.ServiceEpoxyModel
import service.ServiceStyle
import util.isUsable

/**
 * The all-services grid's models: a small card for each usable service of the anime config, which opens that
 * service's picker. (velvavel/result/ScreenCallback.kt's case 2 builds the same; that merged lambda of other screens
 * is not built.)
 */
class AllServicesModels(private val activity: HomeAllServiceActivity) : (EpoxyController) -> Unit {
    override fun invoke(controller: EpoxyController) {
        val services = RemoteConfigManager.animeConfig.services.filterNotNull()
            .filter { it.isUsable() }
            .map { PlanEvent.createToolEntry(it) }
            .distinctBy { it.toolId }
        for (service in services) {
            val model = ServiceEpoxyModel()
            model.id("ServiceBottomSheetEpoxyModel", service.toolId)
            model.service = service
            model.style = ServiceStyle.SMALL
            model.clickListener = WrappedEpoxyModelClickListener(ModelClickListener(8, activity, service))
            model.spanSizeOverride(SpanSizeOverride(6))
            model.addTo(controller)
        }
    }
}
