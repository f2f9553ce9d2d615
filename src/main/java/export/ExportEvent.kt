package export

/** What became of the photo editor's export (EditorStateHandler's kind 3). (In no file; written from its caller.) */
sealed interface ExportEvent

/** The export is done. */
object ExportDone : ExportEvent

/** The export failed. */
class ExportError(val error: Throwable) : ExportEvent
