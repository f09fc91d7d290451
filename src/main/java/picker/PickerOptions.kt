/*
 * Settings that PickerView reads once while it is being built: texts, listener, dark theme and one
 * string list per wheel.
 */
package picker

import app.ui.list.IntListCallback

class PickerOptions {
    var title: String? = null
    var leftText: String? = null
    var rightText: String? = null
    var listener: IntListCallback? = null
    var columns: List<List<String>>? = null
    var dark = false
}
