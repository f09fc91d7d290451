package app.ui.bottom

/** The item base class under the name some feed items import; the class is app.ui.item.BaseBottomItem. */
typealias BaseBottomItem = app.ui.item.BaseBottomItem
