/*
 * Declares a kept service that shows a dialog from a parameter map and schema path, shows its
 * content with or without a delay, and reports monitor events with a type, status and JSON extra.
 * The nested default implementation hands the first two calls to the Robust PatchProxy hook,
 * passing their arguments and a numeric id. When a patch handles a call, its result is used.
 * Otherwise the dialog method returns null and the content method does nothing. The monitor method
 * never reaches the hook and is always empty.
 */
package com.bytedance.android.livesdkapi.business

import android.app.Dialog
import android.content.Context
import androidx.annotation.Keep
import app.live.Marker
import app.tracking.Tag
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import org.json.JSONObject

@Keep
interface ILiveRenQiBaoService: Marker {
    fun showRenQiBaoDialog(
        ctx: Context,
        params: Map<String, String>,
        schemaPath: String,
        tag: Tag?
    ): Dialog?
    fun showDialogContent(renQiBaoDialog: Dialog, needDelay: Boolean)
    fun renQiBaoMonitor(type: String?, status: Int, extra: JSONObject?)


    // No-op implementation used when no real service is available.
    class DefaultRenQiBaoService: ILiveRenQiBaoService {
        // Shared by every proxied call in this class; @JvmField exposes it as a plain static
        // field.
        companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }

        override fun showRenQiBaoDialog(
            ctx: Context,
            params: Map<String, String>,
            schemaPath: String,
            tag: Tag?
        ): Dialog? {
            // Arguments go to the hook in declaration order with id 88856, and a patched result is
            // cast to a nullable Dialog.
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(ctx, params, schemaPath, tag), this, changeQuickRedirect, false, 88856)
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as Dialog?
            } else {
                null
            }
        }

        override fun showDialogContent(renQiBaoDialog: Dialog, needDelay: Boolean) {
            // The patch hook receives the flag boxed as a byte.
            val args = arrayOf<Any?>(renQiBaoDialog, (if (needDelay) 1 else 0).toByte())
            // The method body is empty after this check, so the call has no effect whether or not
            // a patch handles it.
            if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 88855).isSupported) {
                return
            }
        }

        // Not routed through PatchProxy, so no patch can change this call.
        override fun renQiBaoMonitor(type: String?, status: Int, extra: JSONObject?) {
        }
    }
}
