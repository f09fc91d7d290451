/*
 * Wraps a BDLynxView in a BaseHolder, exposing it as view.
 */
package app.lynx.bridge2

import app.melveren.BaseHolder
import com.bytedance.sdk.bdlynx.view.BDLynxView

class LynxViewHolder(view: BDLynxView): BaseHolder() {
    val view = view
}
