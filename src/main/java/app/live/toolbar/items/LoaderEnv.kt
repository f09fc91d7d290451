/*
 * Carries the data center that toolbar item loaders read from.
 */
package app.live.toolbar.items

import com.bytedance.ies.sdk.widgets.DataCenter

class LoaderEnv(
    val dataCenter: DataCenter
)
