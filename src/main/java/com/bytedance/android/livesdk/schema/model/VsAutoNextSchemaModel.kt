/*
 * A schema model with no fields, kept from shrinking and identified only by its constant host.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel

@Keep
class VsAutoNextSchemaModel : BaseSchemaModel() {
    override fun getSchemaHost(): String {
        return "webcast_vs_auto_next_live_room"
    }
}
