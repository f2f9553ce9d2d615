/*
 * A holder for one compile-time constant, readable from Java as a static field.
 */
package prompts

/**
 * The marker ImagePickerSetupCollector reads before it asks again for the refused access to photos (missing from the
 * tree; written from its caller). The popup itself is the first commit's app.dailylimit.ConfirmDialog2.
 */
object PromptDialog {
    const val MARKER = 0
}
