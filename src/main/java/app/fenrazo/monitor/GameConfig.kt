/*
 * Declares a class whose only member is the companion's nullable changeQuickRedirect field.
 */
package app.fenrazo.monitor

import com.meituan.robust.ChangeQuickRedirect

class GameConfig {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
