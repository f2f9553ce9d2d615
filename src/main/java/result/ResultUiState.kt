package result

/** The remove-background screen's picked photo and its first cut-out mask, which the editor's reset goes back to. (In no file; written from EditorClickListener.) */
data class ResultUiState(@JvmField val imagePath: String?, @JvmField val maskPath: String?)
