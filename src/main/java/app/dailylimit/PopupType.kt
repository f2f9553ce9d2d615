/*
 * Pairs each tooltip kind with the string resource of its text.
 */
package app.dailylimit

import ixvelio.app.remove.R

/** The tooltips TooltipPopup shows, each with its text; one of a type is shown at a time. */
enum class PopupType(val message: Int) {
    SUPER_ERASE_ONBOARDING(R.string.super_erase_onboarding_tooltip),
}
