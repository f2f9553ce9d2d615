/*
 * Gives Gson the EditorSticker type used to parse the bundled sticker JSON.
 */
package app.photoeditor.stickers

import ixvelio.app.remove.network.model.EditorSticker

class EditorStickerTypeToken : com.google.gson.reflect.TypeToken<EditorSticker>()
