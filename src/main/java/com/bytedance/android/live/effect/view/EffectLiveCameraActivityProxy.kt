/*
 * On create, subscribes to EffectEvent posts on RxBus, delivers them on the main thread to an
 * EffectEventConsumer bound to this proxy, and creates a composer controller for the DEFAULT
 * scene. On destroy, disposes that subscription. onCreate must run before effectComposer is read.
 */
package com.bytedance.android.live.effect.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.bus.RxBus
import host.live.sdk.effect.core.EffectComposerController
import host.live.sdk.effect.core.event.EffectEvent
import host.live.sdk.effect.core.event.EffectEventSource
import commerce.filter.callback.EffectFilterManager
import host.live.sdk.effect.core.observer.EffectEventConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Effect live camera activity proxy
 * */
class EffectLiveCameraActivityProxy : LiveEffectActivityProxy() {

  /**
   * Stays null until onCreate subscribes, and stays null if the 12138 PatchProxy check is
   * supported, which is why onDestroy uses safe calls.
   */
  var subscription: Disposable? = null
  /**
   * Assigned at the end of onCreate, so reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var effectComposer: EffectComposerController

  override fun onCreate() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12141).isSupported) {
      return
    }
    super.onCreate()
    // The subscription is set up only when PatchProxy does not report this call as supported.
    if (!PatchProxy.proxy(arrayOf<Any?>(EffectEvent::class.java), this, changeQuickRedirect, false, 12138).isSupported) {
      // Subscription work is scheduled on the io scheduler, while the consumer always receives
      // events on the Android main thread.
      subscription = RxBus.getInstance()
        .observeMain(EffectEvent::class.java)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(EffectEventConsumer(this))
    }
    EffectEventSource(null, EffectFilterManager.EffectSceneType.DEFAULT)
    effectComposer = EffectComposerController(EffectFilterManager.EffectSceneType.DEFAULT)
  }

  override fun onDestroy() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12142).isSupported) {
      return
    }
    super.onDestroy()
    subscription?.isDisposed
    // Disposing stops event delivery to the consumer after destroy. When no subscription was made,
    // the safe call does nothing.
    subscription?.dispose()
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
