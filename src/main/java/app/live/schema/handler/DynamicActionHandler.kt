/*
 * Opens the host's dynamic page for a user, using either a webcast_dynamic URI's query parameters
 * or an already parsed DynamicSchemaModel. Both handle overloads start an activity monitor and
 * require a numeric user id. They pack the id with request_page and sec_uid into a Bundle and ask
 * the IHostAction service to start the page. Then they mark the monitor's end and report it.
 */
package app.live.schema.handler

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.core.ServiceManager
import app.live.monitor.MonitorFactory
import app.live.resolver.SchemaHandler
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.schema.model.DynamicSchemaModel

/**
 * 跳转宿主动态页
 */
class DynamicActionHandler : SchemaHandler<DynamicSchemaModel> {
    override fun canHandle(uri: Uri?): Boolean {
        // Only an exact match counts, so a null host, or a host that merely contains
        // webcast_dynamic, is rejected.
        return uri?.host == "webcast_dynamic"
    }

    override fun handle(
        context: Context,
        uri: Uri,
        schemaModel: DynamicSchemaModel?
    ): Boolean {
        // The monitor may be null, so every use of it goes through a safe call.
        val activryMonitor = MonitorFactory.createActivityMonitor()
        activryMonitor?.startCoreSchema("webcast_dynamic")
        val enterFromMerge = uri.getQueryParameter("enter_from_merge") ?: ""
        val enterMethod = uri.getQueryParameter("enter_method") ?: ""
        // A missing or non-numeric user_id makes the handler return false before any navigation;
        // for example user_id=123 yields 123, while user_id=abc or no user_id yields false.
        val userId = (uri.getQueryParameter("user_id") ?: "").toLongOrNull() ?: return false
        val requestPage = uri.getQueryParameter("request_page") ?: ""
        val secUid = uri.getQueryParameter("sec_uid") ?: ""
        // The user id is stored under anchor_id, and an absent request_page or sec_uid is stored
        // as an empty string.
        val bundle = Bundle().also {
            it.putLong("anchor_id", userId)
            it.putString("request_page", requestPage)
            it.putString("sec_uid", secUid)
        }

        ServiceManager.getService(IHostAction::class.java).startDynamic(
            context, userId, bundle
        )
        activryMonitor?.markCoreSchemaEnd()
        activryMonitor?.report()

        return true
    }

    override fun handle(
        context: Context,
        schemaModel: DynamicSchemaModel?
    ): Boolean {
        val dynamicSchemaModel = schemaModel
        // A null model cannot be handled, so the method returns false.
        if (dynamicSchemaModel != null) {
            val activryMonitor = MonitorFactory.createActivityMonitor()
            activryMonitor?.startCoreSchema("webcast_dynamic")
            val enterFromMerge = dynamicSchemaModel.enterFromMerge ?: ""
            val enterMethod = dynamicSchemaModel.enterMethod ?: ""
            val userId = (dynamicSchemaModel.userId ?: "").toLongOrNull() ?: return false
            val requestPage = dynamicSchemaModel.requestPage ?: ""
            val secUid = dynamicSchemaModel.secUid ?: ""

            val bundle = Bundle().also {
                it.putLong("anchor_id", userId)
                it.putString("request_page", requestPage)
                it.putString("sec_uid", secUid)
            }

            ServiceManager.getService(IHostAction::class.java).startDynamic(
                context, userId, bundle
            )
            activryMonitor?.markCoreSchemaEnd()
            activryMonitor?.report()

            return true
        }

        return false
    }
}
