/*
 * The welfare card may show exactly when isAnchor(false) on the data center holds.
 */
package app.live.sdk.base.core.util

import app.common.util.isAnchor
import com.bytedance.ies.sdk.widgets.DataCenter

fun DataCenter.canShowWelfareCard(): Boolean = isAnchor(false)
