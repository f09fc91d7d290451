/*
 * Wraps a single DataCenter instance in a read-only property.
 */
package app.live.interact.pk

import com.bytedance.ies.sdk.widgets.DataCenter

class DataCenterHolder(val dataCenter: DataCenter)
