/*
 * A result callback that takes a Boolean, possibly null, and ignores it.
 */
package app.live.gift.panel

import app.common.util.OptionalHelpers

object LayerVisibilityUtil : OptionalHelpers.ResultCallback<Boolean?> {
    public override fun accept(result: Boolean?) {
        return
    }
}
