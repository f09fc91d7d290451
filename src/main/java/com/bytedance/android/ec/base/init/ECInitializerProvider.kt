/*
 * Declares a ContentProvider that serves no data and runs each callback through the patch proxy
 * first. When the proxy reports a call as supported, its result is cast to the callback's return
 * type and returned at once. Otherwise, onCreate reads the context as an Application and reports
 * success, while query, getType and insert return null and delete and update return zero. The
 * system creates providers at process start, before Application.onCreate, so onCreate runs early.
 */
package com.bytedance.android.ec.base.init

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ECInitializerProvider : ContentProvider() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreate(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 2417)
        if (result.isSupported) {
            // A patched result that is null or not a Boolean makes this cast throw.
            return (result.result as Boolean)
        }
        val appContext: Context? = getContext()
        // The safe cast yields null instead of throwing when the context is not an Application.
        val application: Application? = appContext as? Application
        // Returning true tells the system the provider loaded.
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri, projection, selection, selectionArgs, sortOrder), this, changeQuickRedirect, false, 2414)
        if (result.isSupported) {
            return (result.result as Cursor?)
        }
        // A null cursor means no rows are ever served.
        return null
    }

    override fun getType(uri: Uri): String? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri), this, changeQuickRedirect, false, 2415)
        if (result.isSupported) {
            return (result.result as String?)
        }
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri, values), this, changeQuickRedirect, false, 2416)
        if (result.isSupported) {
            return (result.result as Uri?)
        }
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri, selection, selectionArgs), this, changeQuickRedirect, false, 2418)
        if (result.isSupported) {
            // The cast unboxes the patched value, so a null result would throw.
            return (result.result as Int)
        }
        // Zero means no rows were deleted.
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uri, values, selection, selectionArgs), this, changeQuickRedirect, false, 2413)
        if (result.isSupported) {
            return (result.result as Int)
        }
        // Zero means no rows were updated.
        return 0
    }
}
