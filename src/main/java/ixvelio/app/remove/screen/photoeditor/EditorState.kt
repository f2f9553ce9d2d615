package ixvelio.app.remove.screen.photoeditor

import android.net.Uri

import androidx.annotation.Keep

import app.photoeditor.stickers.EditorUiState

import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

/**
 * Holds what the photo editor is opened with:
 *  - tool   — which tool to open
 *  - uri    — source URI to load into the editor
 *  - state  — optional editor state (null by default)
 */
@Keep
data class EditorState(
    val tool  : EditorTool,
    val uri   : Uri,
    val state : EditorUiState? = null,
)
