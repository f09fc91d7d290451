/*
 * Opens the broadcast video category dialog for webcast_category links, taking its values from
 * either the URI query or a parsed model. Only a type equal to "video_or_audio" goes on to the
 * dialog. Any other type returns false.
 */
package com.bytedance.android.livesdk.schema

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.Keep
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.livesdk.schema.model.CategorySchemaModel
import app.core.ServiceLocator
import app.live.resolver.SchemaHandler

@Keep
class LiveCategoryActionHandler : SchemaHandler<CategorySchemaModel> {

    override fun canHandle(uri: Uri?): Boolean {
        // Only the host is compared, and scheme and path are ignored. A null uri compares null
        // with the host name, which gives false.
        return TextUtils.equals("webcast_category", uri?.host)
    }

    override fun handle(context: Context?, model: CategorySchemaModel?): Boolean {
        val type = model?.type
        if (TextUtils.isEmpty(type) || !TextUtils.equals(type, "video_or_audio")) {
            return false
        }
        // An empty category becomes "0" here, a null one becomes "0" through the fallback below,
        // and "12" passes through unchanged.
        val category: String? = model?.category?.let { if (it == "") "0" else it }
        // A null context is passed straight to openVideoCategoryDialog.
        ServiceLocator.getService(IBroadcastService::class.java).openVideoCategoryDialog(context, category ?: "0")
        return true
    }

    override fun handle(context: Context, uri: Uri, model: CategorySchemaModel?): Boolean {
        val type = uri.getQueryParameter("type")
        if (TextUtils.isEmpty(type) || !TextUtils.equals(type, "video_or_audio")) {
            return false
        }
        val category = uri.getQueryParameter("category")?.run { if (this == "") "0" else this }
        ServiceLocator.getService(IBroadcastService::class.java).openVideoCategoryDialog(context, category ?: "0")
        return true
    }
}
