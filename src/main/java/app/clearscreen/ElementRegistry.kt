package app.clearscreen

import app.ui.viewproxy.ViewPosition

object ElementRegistry {
    val instance = this
    var elements = ArrayList<ViewPosition>()
}
