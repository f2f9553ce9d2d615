package app.remove.coroutine

/** The quality the remove-object result is saved in: BEST for a premium user, HIGH after the tier dialog. */
enum class QualityLevel { BEST, HIGH }
