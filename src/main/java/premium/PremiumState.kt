package premium

/** Whether the user is premium, as the premium screen's plans step reads it (missing from the tree; written from ScreenCallback). */
data class PremiumState(val isPremium: Boolean)
