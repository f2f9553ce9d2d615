/*
 * Holds the two optional multipart parts of a scan request; each stays null until it is set.
 */
package ixvelio.app.remove.network.model

import okhttp3.MultipartBody

/**
 * The parts of a scan or text/wire detection request: the preview image for a new session, else the session id
 * (form field names as in EraseObjectModel).
 */
class ScanObjectModel(
    var sessionId: MultipartBody.Part? = null,
    var originalPreviewImage: MultipartBody.Part? = null
) {
    /**
     * Wraps the plain id as the form field session_id, replacing any earlier part.
     */
    fun setSessionId(sessionId: String) {
        this.sessionId = MultipartBody.Part.createFormData("session_id", sessionId)
    }
}
