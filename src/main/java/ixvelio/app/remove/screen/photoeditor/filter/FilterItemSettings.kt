package ixvelio.app.remove.screen.photoeditor.filter

/** A filter's settings (its intensity slider): the adjuster of its main value, null when it has none. */
val FilterItem.settings: FilterAdjuster? get() = adjuster
