/*
 * A schema model with no fields and no parameters, distinguished only by the constant host it
 * returns.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel

@Keep
class VsShowTopicDetailSchemaModel : BaseSchemaModel() {
    override fun getSchemaHost(): String {
        return "webcast_vs_show_topic_detai"
    }
}
