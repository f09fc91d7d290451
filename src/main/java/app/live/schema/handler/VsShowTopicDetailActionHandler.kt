/*
 * Turns topic detail schemas into an event on the app event bus instead of opening a page. Both
 * handle overloads wrap the URI in a LinkUri and post it.
 */
package app.live.schema.handler

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.events.EventBus
import app.live.resolver.SchemaHandler
import app.live.uri.LinkUri
import com.bytedance.android.livesdk.schema.model.VsShowTopicDetailSchemaModel

/**
 *  不受性能优化开关影响，直接匹配话题详情页的schema，以事件形式抛出
 */
class VsShowTopicDetailActionHandler : SchemaHandler<VsShowTopicDetailSchemaModel>{
    override fun canHandle(uri: Uri?): Boolean {
        // The host must match exactly.
        return TextUtils.equals("webcast_vs_show_topic_detail", uri?.host)
    }

    override fun handle(
        context: Context,
        uri: Uri,
        schemaModel: VsShowTopicDetailSchemaModel?
    ): Boolean {
        // true is returned as soon as the event is posted, whether or not any subscriber acts on
        // it.
        EventBus.getInstance().post(LinkUri(uri))
        return true
    }

    override fun handle(
        context: Context,
        schemaModel: VsShowTopicDetailSchemaModel?
    ): Boolean {
        // A null model, or a model without a URI, returns false and posts nothing.
        val uri = schemaModel?.uri ?: return false
        EventBus.getInstance().post(LinkUri(uri))
        return true
    }
}
