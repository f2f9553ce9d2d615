/*
 * Groups a titled list of use-case items, with the badge defaulting to empty.
 */
package ixvelio.app.remove.screen.home.service.model

import androidx.annotation.Keep

@Keep
data class HomeServiceItem(
    val id: String,
    val title: String,
    val items: List<HomeServiceUseCaseItem>,
    val badge: String = ""
)
