/*
 * Opens the image picker for the service held at construction whenever an Epoxy model is clicked.
 */
package listeners

import android.app.Activity
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import models.PlanEvent
import navigation.ActivityIntents

/**
 * Click on a service card (missing from the tree; written from ScreenCallback, the only caller, kind 8: a card of the
 * all-services list). The service's photo picker opens.
 */
class ModelClickListener(
    private val kind: Int,
    private val activity: Activity,
    private val service: PlanEvent,
) : OnModelClickListener<EpoxyModel<*>, Any> {
    /**
     * Model, views and position are not read, so every click on this listener gives the same
     * intent, keyed by toolId.
     */
    override fun onClick(model: EpoxyModel<*>, parentView: Any, clickedView: View, position: Int) {
        activity.startActivity(ActivityIntents.createPickerIntent(activity, service.toolId))
    }
}
