/*
 * A schema model that carries no parameters and only supplies a fixed host through
 * BaseSchemaModel.
 */
package com.bytedance.android.livesdk.schema.model

import androidx.annotation.Keep

import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel

@Keep
class VsOpenPanelSchemaModel : BaseSchemaModel() {
    override fun getSchemaHost(): String {
        return "webcast_vs_webview"
    }
}
