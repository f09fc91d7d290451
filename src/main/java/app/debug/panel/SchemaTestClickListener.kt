/*
 * On click, builds a NightAlertDialog with one item per entry of DebugInfo.debugInfoMap. The item
 * list first comes from a PatchProxy call on DebugInfo's own redirect; the map is walked only when
 * that call is unsupported.
 */
package app.debug.panel

import android.content.DialogInterface
import android.view.View
import app.common.util.DebugInfo
import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import ui.alert.NightAlertDialog

/** Lists the schema entries in an alert dialog and logs each one. */
class SchemaTestClickListener(@JvmField val host: DebugPanelDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 37181).isSupported) return
        NightAlertDialog.Builder(host.context).apply {
            P.message = "schema 测试信息"
            host.setCanceledOnTouchOutside(true)
            P.cancelable = true
            val proxyResult: PatchProxyResult =
                PatchProxy.proxy(arrayOfNulls<Any>(0), null, DebugInfo.changeQuickRedirect, true, 9460)
            val schemas = if (proxyResult.isSupported) {
                // When the call is supported, its result is cast to the finished item array, and
                // nothing is logged.
                proxyResult.result as Array<String>
            } else {
                DebugInfo.debugInfoMap.map { (schemaName, desc) ->
                    "【schemaName = $schemaName: value = $desc】\n".also {
                        LogUtils.error("SchemaAutoTest", it)
                    }
                }.toTypedArray()
            }
            P.itemClickListener =
                NoOpSchemaDialogListener
            P.items = schemas
        }.show()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns Unit for every click without using dialog or which.
     */
    object NoOpSchemaDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) = Unit
    }
}
