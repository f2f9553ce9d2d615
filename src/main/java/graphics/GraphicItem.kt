package graphics

/** The ids of the layer views on the photo, in drawing order: the editor's state for the sticker and text tools. */
data class GraphicItem(val viewIds: List<Int>)
