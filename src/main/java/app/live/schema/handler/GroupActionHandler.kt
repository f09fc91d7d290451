/*
 * Opens the KTV group user list for schemas whose host is webcast_group, matched exactly or by
 * containment depending on the schema performance switch. Both handle overloads follow the same
 * order: log, check the context, fetch the host's current activity, check the group id, then open
 * the list. The URI overload reads the id from the query, and the model overload reads it from the
 * model's group_Id field.
 */
package app.live.schema.handler

import android.content.Context
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.core.ServiceManager
import app.live.resolver.SchemaHandler
import app.logging.LogUtils
import app.uri.params.SchemaConfig
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdk.schema.model.LiveGroupSchemaModel

class GroupActionHandler : SchemaHandler<LiveGroupSchemaModel>{
    override fun canHandle(uri: Uri?): Boolean {
        return if (SchemaConfig.isOptimizeSchemaPerformance()) {
            uri?.host == "webcast_group"
        } else {
            uri?.host?.contains("webcast_group") == true
        }
    }

    override fun handle(
        context: Context?,
        uri: Uri,
        schemaModel: LiveGroupSchemaModel?
    ): Boolean {
        LogUtils.info("LiveGroupActionHandler", "handle:"+uri.toString())
        // The query key is case-sensitive, so only group_Id is read; a link that uses group_id
        // yields null here.
        val groupId = uri.getQueryParameter("group_Id")
        if (context == null) {
            LogUtils.error("LiveGroupActionHandler", "context is null")
        } else {
            // The list opens on the host's current activity, not on the passed context, which is
            // only checked for null.
            val activity = ServiceManager.getService(IHostApp::class.java).currentActivity
            if (groupId == null) {
                LogUtils.error("LiveGroupActionHandler", "groupId is null")
            } else {
                // If the current activity is not a FragmentActivity, nothing opens, but true is
                // still returned because a group id was present.
                if (activity is FragmentActivity) {
                    ServiceManager
                        .getService(IKtvService::class.java)
                        .openKtvGroupUserList(activity, groupId)
                }
                return true
            }
        }
        // This is reached only when the context or the group id is null.
        return false
    }

    override fun handle(
        context: Context?,
        schemaModel: LiveGroupSchemaModel?
    ): Boolean {

        val model = schemaModel
        val uriStr = model?.uri?.toString() ?: " uri is null"

        LogUtils.info("LiveGroupActionHandler", "handle:"+uriStr)

        // A null model makes groupId null, which leads to the error log and false, provided the
        // context is not null.
        val groupId = model?.group_Id
        if (context == null) {
            LogUtils.error("LiveGroupActionHandler", "context is null")
        } else {
            val activity = ServiceManager.getService(IHostApp::class.java).currentActivity
            if (groupId == null) {
                LogUtils.error("LiveGroupActionHandler", "groupId is null")
            } else {
                if (activity is FragmentActivity) {
                    ServiceManager
                        .getService(IKtvService::class.java)
                        .openKtvGroupUserList(activity, groupId)
                }
                return true
            }
        }
        return false

    }
}
