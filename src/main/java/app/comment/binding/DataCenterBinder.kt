/*
 * Accepts a nullable DataCenter and exposes a separate attach step.
 */
package app.comment.binding

import com.bytedance.ies.sdk.widgets.DataCenter

interface DataCenterBinder {
    fun setDataCenter(dataCenter: DataCenter?)
    fun attach()
}
