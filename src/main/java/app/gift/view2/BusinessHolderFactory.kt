/*
 * Single-method interface that turns an optional DataCenter into a TrayListener, which may be
 * null.
 */
package app.gift.view2

import app.gift.tray.TrayListener
import com.bytedance.ies.sdk.widgets.DataCenter

fun interface BusinessHolderFactory {

    /**
     * Create business holder
     */
    fun createBusinessHolder(dataCenter: DataCenter?): TrayListener?
}
