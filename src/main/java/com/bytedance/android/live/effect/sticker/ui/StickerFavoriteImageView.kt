/*
 * Adds a press-and-release scale animation to an image view. Calling changeImage first builds a
 * release animation that scales from pressScale back to 1, then starts a press animation that
 * scales from 1 up to pressScale. The release set is handed to the press set's start listener, and
 * only the press set is started here. Each stage lasts animDuration milliseconds.
 */
package com.bytedance.android.live.effect.sticker.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.sticker.favorite.ui.FavoriteAnimationEndListener
import app.sticker.favorite.ui.FavoriteAnimationStartListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Sticker favorite image view
 * */
class StickerFavoriteImageView(
  context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs, 0) {

  /**
   * Peak scale of the animation: 1.08 makes the view 8% larger at the end of the press stage.
   */
  val pressScale = 1.08f
  /**
   * Length of each stage in milliseconds, converted to Long for AnimatorSet.duration, so the two
   * stages together take 200 ms.
   */
  val animDuration = 100
  /**
   * Reading this before setOnStateChangeListener has been called throws
   * UninitializedPropertyAccessException.
   */
  lateinit var stateChangeListener: OnStateChangeListener

  fun setOnStateChangeListener(onStateChangeListener: OnStateChangeListener) {
    // When PatchProxy reports the call as supported, the method returns at once and the listener
    // is not stored.
    if (PatchProxy.proxy(arrayOf<Any?>(onStateChangeListener), this, changeQuickRedirect, false, 11820).isSupported) {
      return
    }
    stateChangeListener = onStateChangeListener
  }

  fun changeImage() {
    // The release set is built first so that it already exists when it is passed to the press
    // set's listener below.
    val releaseSet = AnimatorSet().apply {
      playTogether(ObjectAnimator.ofFloat(this@StickerFavoriteImageView, "scaleX", pressScale, 1f),
        ObjectAnimator.ofFloat(this@StickerFavoriteImageView, "scaleY", pressScale, 1f))
      duration = animDuration.toLong()
      // The end listener is attached only to the release set, which is the second stage.
      addListener(FavoriteAnimationEndListener(this@StickerFavoriteImageView))
    }
    // The press set is started right away and no reference to it is kept.
    AnimatorSet().apply {
      playTogether(ObjectAnimator.ofFloat(this@StickerFavoriteImageView, "scaleX", 1f, pressScale),
        ObjectAnimator.ofFloat(this@StickerFavoriteImageView, "scaleY", 1f, pressScale))
      duration = animDuration.toLong()
      addListener(FavoriteAnimationStartListener(this@StickerFavoriteImageView, releaseSet))
    }.start()
  }

  /**
   * On state change listener
   * */
  interface OnStateChangeListener {

    /**
     * On state changed
     * */
    fun onStateChanged(position: Int)

    /**
     * On animation finished
     * */
    fun onAnimationFinished()
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
