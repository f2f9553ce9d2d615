package ixvelio.app.remove.screen.photoeditor.adjustment

import ixvelio.app.remove.screen.photoeditor.filter.FilterItem

/** The adjustment menu's name (AdjustMenuView, AdjustMenuEpoxyController, ScreenCallback) for an adjustment. */
typealias AdjustItem = FilterItem
