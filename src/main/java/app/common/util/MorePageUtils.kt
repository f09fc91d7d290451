package app.common.util

import com.bytedance.ies.sdk.widgets.DataCenter

fun DataCenter.shouldSkipMorePage(): Boolean = false
