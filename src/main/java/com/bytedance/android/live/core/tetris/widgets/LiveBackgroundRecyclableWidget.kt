/*
 * Ties a recyclable widget to data-center keys. onBind observes every key from getObservedKeys
 * with this widget as observer, onChanged passes each non-null value to handleData, and
 * onReleaseData removes the observer again. Subclasses name the keys and handle the values.
 */
package com.bytedance.android.live.core.tetris.widgets

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class LiveBackgroundRecyclableWidget : LiveRecyclableWidget(),
  Observer<KVData?> {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null;
  }

  override fun onBind(args: Array<Any>) {
    val patchDispatch0 = PatchProxy.proxy(arrayOf<Any?>(args),
            this, changeQuickRedirect, false, 8896);
    if (patchDispatch0.isSupported) {
      return;
    }
    getObservedKeys().forEach {
      dataCenter.observe(it, this, true)
    }
  }

  override fun onInit(args: Array<Any>) {
  }

  override fun onReleaseData() {
    val patchDispatch0 = PatchProxy.proxy(arrayOf<Any?>(),
            this, changeQuickRedirect, false, 8897);
    if (patchDispatch0.isSupported) {
      return;
    }
    dataCenter.removeObserver(this)
  }

  abstract fun getObservedKeys(): List<String>

  override fun isViewValid(): Boolean {
    val patchDispatch0 = PatchProxy.proxy(arrayOf<Any?>(),
            this, changeQuickRedirect, false, 8898);
    if (patchDispatch0.isSupported) {
      return patchDispatch0.result as Boolean;
    }
    // True only once the lifecycle is STARTED or RESUMED; lifecycle must be a LifecycleRegistry or
    // the cast throws.
    return (lifecycle as LifecycleRegistry).currentState.isAtLeast(Lifecycle.State.STARTED)
  }

  override fun onChanged(data: KVData?) {
    val patchDispatch0 = PatchProxy.proxy(arrayOf<Any?>(data),
            this, changeQuickRedirect, false, 8899);
    if (patchDispatch0.isSupported) {
      return;
    }
    // Null values are dropped, so handleData always receives a non-null KVData.
    data?.run {
      handleData(this)
    }
  }

  abstract fun handleData(data: KVData)
}
