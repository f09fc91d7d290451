/*
 * Binds a DataCenter to a message view and tears the view down in onDestroy.
 */
package app.live.list.listener

import com.bytedance.ies.sdk.widgets.DataCenter

interface TorlaRexView {
    fun bindDataCenter(dataCenter: DataCenter)

    fun onDestroy()
}
