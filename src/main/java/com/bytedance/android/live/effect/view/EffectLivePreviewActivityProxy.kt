/*
 * Drives the sticker and filter modules of the DEFAULT scene's EffectCenter over the preview
 * lifecycle. onCreate initializes the sticker module and registers a state listener before
 * super.onCreate. Then, depending on the 12162 PatchProxy result, it either prepares sticker
 * paging, the indicator, the panel and session state, plus a filter listener that queues challenge
 * checks, or configures the composer and preloads panels. onDestroy releases the modules unless
 * skipRelease is set, and always removes the state listener. getStateListener and
 * getChallengeStatus return a PatchProxy result cast to their type, or throw NullPointerException
 * when PatchProxy does not support the call.
 */
package com.bytedance.android.live.effect.view

import com.bytedance.android.live.effect.base.setting.LiveEffectSettingKeys
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.concurrent.TTExecutors
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.common.util.CoroutineUtils
import host.live.sdk.effect.core.ChallengeCheckTask
import host.live.sdk.effect.core.ChallengeStatus
import app.live.areafilter.FilterPanel
import host.live.sdk.effect.core.IndicatorNotifier
import commerce.filter.callback.EffectCenter
import commerce.filter.callback.EffectConstants
import commerce.filter.callback.EffectFilterManager
import commerce.filter.callback.EffectFilterRepository
import effect.ui.bar.EffectSession
import effect.ui.bar.store.EffectPreferenceKeys
import app.logging.LogUtils
import app.live.recharge2.Sticker

class EffectLivePreviewActivityProxy : LiveEffectActivityProxy(),
  FilterPanel.FilterStateListener {

  /**
   * One-shot flag: when it is true, the next onDestroy keeps the modules alive and resets the flag
   * to false, so the destroy after that releases them.
   */
  var skipRelease = false

  /**
   * The Boolean is passed to PatchProxy as byte 1 or 0.
   */
  override fun onStateChanged(state: Boolean) {
    if (PatchProxy.proxy(
        arrayOf<Any?>(if (state) 1.toByte() else 0.toByte()),
        this, changeQuickRedirect, false, 12155
      ).isSupported
    ) {
      return
    }
    // the start-live params listener is never assigned in this class
    throw UninitializedPropertyAccessException("lateinit property startLiveParamsListener has not been initialized")
  }

  override fun onCreate() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12160).isSupported) {
      return
    }
    // The sticker module is initialized and given its state listener before super.onCreate runs.
    // onDestroy later removes the result of a second getStateListener call, so removal only
    // matches if that call returns an equal listener.
    EffectCenter.Companion.getInstance(EffectFilterManager.EffectSceneType.DEFAULT)
      .getStickerModule()
      .init()
    EffectCenter.Companion.getInstance(EffectFilterManager.EffectSceneType.DEFAULT)
      .getStickerModule()
      .getStateObservable()
      .addListener(getStateListener())
    super.onCreate()
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12162).isSupported) {
      // Sticker page position is 1 when the favorite setting is enabled, otherwise 0.
      if (LiveEffectSettingKeys.LIVE_STICKER_FAVORITE_ENABLE.value) {
        EffectPreferenceKeys.stickerPagePosition.put(EffectFilterManager.EffectSceneType.DEFAULT, 1)
      } else {
        EffectPreferenceKeys.stickerPagePosition.put(EffectFilterManager.EffectSceneType.DEFAULT, 0)
      }
      // The same EffectSession(0L, 0, 3) arguments are passed to the session tracker below, so the
      // indicator and the tracker start from identical session values.
      IndicatorNotifier.update(
        EffectCenter.Companion.getInstance(EffectFilterManager.EffectSceneType.DEFAULT)
          .getStickerModule()
          .getIndicator(),
        null,
        null,
        EffectSession(0L, 0, 3),
        3,
        null
      )
      EffectCenter.Companion.getInstance(EffectFilterManager.EffectSceneType.DEFAULT)
        .getStickerModule()
        .getPanelController()
        .reset()
      EffectCenter.Companion.getInstance(EffectFilterManager.EffectSceneType.DEFAULT)
        .getStickerModule()
        .getSessionTracker()
        .update(EffectSession(0L, 0, 3))
      EffectCenter.Companion.getInstance(EffectFilterManager.EffectSceneType.DEFAULT)
        .getFilterModule()
        .addFilterListener(object : EffectFilterRepository.FilterListener {
          override fun onFilterAdded(id: String?, sticker: Sticker?) {}
          // Inside this anonymous object, this is the listener instance, while changeQuickRedirect
          // resolves to the outer class's companion field.
          override fun onFilterChanged(append: Boolean, id: String?, sticker: Sticker?) {
            if (PatchProxy.proxy(
                arrayOf<Any?>(if (append) 1.toByte() else 0.toByte(), id, sticker),
                this, changeQuickRedirect, false, 12148
              ).isSupported
            ) {
              return
            }
            // Only appended challenge stickers with a non-null, non-empty effect id trigger a
            // check. For example, a removal (append false) or a regular sticker does nothing.
            if (append && null != sticker && sticker.isChallenge && !StringUtils.isEmpty(sticker.effectId)) {
              // hand the effect id to a background check
              val challengeStatus = this@EffectLivePreviewActivityProxy.getChallengeStatus()
              val effectId = sticker.effectId
              // This is checked against ChallengeStatus's own redirect. When that check is
              // supported, no task is queued.
              if (!PatchProxy.proxy(
                  arrayOf<Any?>(effectId), challengeStatus,
                  ChallengeStatus.changeQuickRedirect, false, 10696
                ).isSupported
              ) {
                // The check runs on the normal TTExecutors pool, not on the calling thread.
                TTExecutors.getNormalExecutor().submit(ChallengeCheckTask(challengeStatus, effectId))
              }
            }
          }
        })
    } else {
      // This branch runs when the 12162 PatchProxy check is not supported.
      LogUtils.log("EffectLivePreviewActivityProxy", "COMPOSER INIT : initializing config")
      EffectCenter.Companion.getInstance(EffectFilterManager.EffectSceneType.DEFAULT)
        .getEngineModule()
        .getComposer()
        .composerSetMode(1, 0)
      EffectCenter.Companion.getInstance(EffectFilterManager.EffectSceneType.DEFAULT)
        .getFilterModule()
      // The panels are preloaded in one call, and effect_gift is preloaded separately after it.
      CoroutineUtils.preloadPanels(
        arrayOf(
          EffectConstants.PANEL_FILTER, EffectConstants.PANEL_SMALL_ITEM, "beauty",
          EffectConstants.PANEL_STICKER, EffectConstants.PANEL_MAKEUP
        )
      )
      CoroutineUtils.preloadPanel("effect_gift")
      // the start-live params listener is never assigned in this class
      throw UninitializedPropertyAccessException("lateinit property startLiveParamsListener has not been initialized")
    }
  }

  override fun onDestroy() {
    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12168).isSupported) {
      return
    }
    super.onDestroy()
    // A set flag skips this release once and is then cleared.
    if (skipRelease) {
      skipRelease = false
    } else {
      // The sticker filter is removed before the sticker module and then the filter module are
      // released.
      EffectCenter.Companion.getInstance(EffectFilterManager.EffectSceneType.DEFAULT)
        .getFilterModule()
        .removeFilter(EffectConstants.PANEL_STICKER)
      EffectCenter.Companion.getInstance(EffectFilterManager.EffectSceneType.DEFAULT)
        .getStickerModule()
        .release()
      EffectCenter.Companion.getInstance(EffectFilterManager.EffectSceneType.DEFAULT)
        .getFilterModule()
        .release()
    }
    // Listener removal happens whether or not the modules were released.
    EffectCenter.Companion.getInstance(EffectFilterManager.EffectSceneType.DEFAULT)
      .getStickerModule()
      .getStateObservable()
      .removeListener(getStateListener())
  }

  fun getStateListener(): FilterPanel.FilterStateListener {
    // Returns a listener only when PatchProxy supports the call. Otherwise it throws, so every
    // caller, including onCreate and onDestroy, depends on this result.
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12159)
    // only a patched implementation supplies the listener
    if (!result.isSupported) {
      throw NullPointerException()
    }
    return result.result as FilterPanel.FilterStateListener
  }

  private fun getChallengeStatus(): ChallengeStatus {
    // Called from the filter listener for each qualifying challenge sticker, so that path also
    // throws unless PatchProxy supports this call.
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12171)
    // only a patched implementation supplies the status
    if (!result.isSupported) {
      throw NullPointerException()
    }
    return result.result as ChallengeStatus
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
