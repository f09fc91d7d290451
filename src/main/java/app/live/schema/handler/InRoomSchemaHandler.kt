/*
 * Opens webcast_inroom schema links through the InRoomManager singleton. canHandle accepts any
 * host containing that text. Both handle overloads turn the URI into a string, check canEnter and
 * only then call open, returning true just when the room was opened.
 */
package app.live.schema.handler

import android.content.Context
import android.net.Uri
import com.bytedance.android.livesdk.schema.interfaces.BaseSchemaModel
import com.bytedance.android.livesdk.schema.model.InRoomSchemaModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.resolver.SchemaHandler
import app.live.tasks.InRoomManager

// ============================================================================
// InRoom Schema Handler
// ============================================================================

class InRoomSchemaHandler : SchemaHandler<BaseSchemaModel> {

    override fun canHandle(uri: Uri?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(uri), this, changeQuickRedirect, false, 84573)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null URI or host counts as no match.
        return uri?.host?.contains("webcast_inroom") ?: false
    }

    override fun handle(context: Context?, uri: Uri, model: BaseSchemaModel?): Boolean {
        val inRoomModel = model as InRoomSchemaModel?
        val result = PatchProxy.proxy(arrayOf<Any?>(context, uri, inRoomModel), this, changeQuickRedirect, false, 84571)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val inRoomManager = InRoomManager.getInstance()
        // The context and model are not used here; canEnter and open see the full URI string,
        // query included.
        if (inRoomManager.canEnter(uri.toString())) {
            inRoomManager.open(uri.toString())
            return true
        }
        return false
    }

    override fun handle(context: Context?, model: BaseSchemaModel?): Boolean {
        val inRoomModel = model as InRoomSchemaModel?
        val result = PatchProxy.proxy(arrayOf<Any?>(context, inRoomModel), this, changeQuickRedirect, false, 84572)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null model, or a model whose uri is null, yields false without touching InRoomManager.
        if (inRoomModel == null) {
            return false
        }
        inRoomModel.uri?.let {
            val inRoomManager = InRoomManager.getInstance()
            if (inRoomManager.canEnter(it.toString())) {
                inRoomManager.open(it.toString())
                return true
            }
        }
        return false
    }

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
