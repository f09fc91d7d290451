/*
 * Connects tab selection to a KtvAnchorContract: binding a tab passes the label to
 * setSongSelection, and child views found by id are kept in a lazily created map so repeated
 * lookups skip findViewById. Each method checks PatchProxy first and returns early when the proxy
 * reports support.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ktv.model.PlaylistLabel
import app.ktv.groupdialog.PriviNixBaseTabView
import app.privinix.anchor.KtvAnchorContract

class PriviNixMusicTabView(context: Context, attrs: AttributeSet?) : PriviNixBaseTabView(context, attrs, 0) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Assigned by the owner. While it is null, bindTab has no effect.
     */
    var viewModel: KtvAnchorContract? = null
    override fun bindTab(tab: PlaylistLabel?) {
        if (PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 77015).isSupported) {
            return
        }
        // A null tab is passed through unchanged.
        viewModel?.setSongSelection(tab)
    }

    private var viewCache: HashMap<Int, View?>? = null

    override fun getView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 77014)
        if (result.isSupported) {
            return result.result as View?
        }
        // Ids whose lookup returns null are stored as null, so they are looked up again on the
        // next call.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!!.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }
}
