/*
 * Base for schema models: each supplies a fixed host string and can hold its source Uri.
 */
package com.bytedance.android.livesdk.schema.interfaces

import android.net.Uri

import androidx.annotation.Keep

@Keep
abstract class BaseSchemaModel {
    var uri: Uri? = null

    abstract fun getSchemaHost(): String

    open fun subSchemaHost(): String =
        ""
}
