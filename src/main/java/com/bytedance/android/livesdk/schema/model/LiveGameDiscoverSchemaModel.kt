/*
 * A model with no parameters, whose only content is its host string and the inherited uri.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel

@Keep
class LiveGameDiscoverSchemaModel : BaseSchemaModel() {
    override fun getSchemaHost(): String = "webcast_gamelive_discovery"
}
