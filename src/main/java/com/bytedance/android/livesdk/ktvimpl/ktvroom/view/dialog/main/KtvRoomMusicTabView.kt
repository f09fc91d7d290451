/*
 * Tab view that keeps a lazy cache of child views looked up by id, and passes playlist label
 * selections to an optional dialog view model. Each override first offers the call to PatchProxy
 * and returns the proxy's result when it reports the call as supported.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ktv.model.PlaylistLabel
import app.ktv.groupdialog.PriviNixBaseTabView
import app.ktv.challenge.view.KtvRoomDialogViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.HashMap

class KtvRoomMusicTabView : PriviNixBaseTabView {

  var viewModel: KtvRoomDialogViewModel? = null

  /**
   * Created on the first getCachedView call. A null lookup result is stored as well, but it reads
   * as a miss, so an id that is not found is searched again on every call.
   */
  private var viewCache: HashMap<Int, View?>? = null

  constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {}

  override fun getCachedView(i: Int): View? {
    val result: PatchProxyResult = PatchProxy.proxy(
      arrayOf<Any?>(Integer.valueOf(i)),
      this,
      changeQuickRedirect,
      false,
      78516
    )
    if (result.isSupported) {
      return result.result as View?
    }
    if (viewCache == null) {
      viewCache = HashMap()
    }
    var cacheView: View? = viewCache!![i]
    if (cacheView == null) {
      cacheView = findViewById(i)
      viewCache!![i] = cacheView
    }
    return cacheView
  }

  override fun onLabelSelected(playlistLabel: PlaylistLabel?) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(playlistLabel),
        this,
        changeQuickRedirect,
        false,
        78517
      ).isSupported) {
      return
    }
    val ktvRoomDialogViewModel = viewModel
    // Does nothing while viewModel is unset. A null label is passed on unchanged.
    ktvRoomDialogViewModel?.selectLabel(playlistLabel)
  }

  companion object {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
