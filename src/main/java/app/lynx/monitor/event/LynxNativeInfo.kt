/*
 * NativeCommon whose native name is fixed to "lynx" at construction.
 */
package app.lynx.monitor.event

import app.monitor.common.NativeCommon

class LynxNativeInfo : NativeCommon() {
    var virtualAid: String? = null

    init {
        nativeName = "lynx"
    }
}
