/*
 * Shows a gift guide banner that slides in from the right edge, driven by an activity-scoped
 * ViewModel whose LiveData model this view observes through its own LifecycleRegistry. The
 * registry is STARTED on window attach and DESTROYED on detach. Text from setGuideText goes to the
 * ViewModel, and each model change reaches showGuide. showGuide either fills the child views and
 * posts a SlideInTask after 100 ms, or hides the banner. slideIn and hide share slideAnimator,
 * timerDisposable, showing and displayStartTime: slideIn starts a 5-second timer and sets showing,
 * and hide clears showing, disposes the timer, animates out and logs the end event.
 */
package live.gift.comment.guide

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.image.ImageLoader
import app.common.util.AnimatorAdapter
import app.live.commentgift.model.CommentGiftGuideModel
import app.live.commentgift.guide.CommentGiftGuideViewModel
import app.live.widget.GuideView
import app.live.stats.EventTracker
import live.search.params.EventParams

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

/**
 * Acts as its own LifecycleOwner so LiveData observation follows window attach and detach. The
 * context must be a FragmentActivity, because init casts it to obtain the ViewModel.
 */
class CommentGiftGuideView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : GuideView(context, attrs, defStyleAttr), LifecycleOwner {

  /**
   * Scoped to the FragmentActivity, so every guide view in that activity shares this model and its
   * pending click task.
   */
  val viewModel: CommentGiftGuideViewModel
  private val lifecycleRegistry: LifecycleRegistry
  /**
   * When false, setGuideText drops incoming text; only setGuideEnable changes it.
   */
  private var guideEnabled: Boolean = true

  private var slideAnimator: Animator? = null
  private var timerDisposable: Disposable? = null
  /**
   * Set in slideIn. hide subtracts it from the current time and reports seconds, so a guide shown
   * for 3500 ms is reported as "3.5".
   */
  private var displayStartTime = 0L
  /**
   * True only between slideIn and hide. hide returns early when it is false, so a guide is never
   * animated out or reported twice.
   */
  private var showing = false

  private var viewCache: HashMap<Int, View>? = null
  /**
   * Looks a child up with findViewById on the first request and returns the cached view
   * afterwards. A null result is also stored, and because the cache lookup then finds null again,
   * later requests for that id search again.
   */
  fun findCachedView(viewId: Int): View? {
    // When changeQuickRedirect is set, PatchProxy may take the call; if it reports isSupported,
    // its result is returned and the body is skipped. Every method here opens with this check.
    if (changeQuickRedirect != null) {
      val isSupport = PatchProxy.proxy(
        arrayOf(java.lang.Integer.valueOf(viewId)),
        this,
        changeQuickRedirect,
        false,
        61775
      )
      if (isSupport.isSupported) {
        return isSupport.result as View?
      }
    }
    if (viewCache == null) {
      viewCache = HashMap()
    }

    var result = viewCache!![viewId]
    if (result == null) {
      result = findViewById(viewId)
      viewCache!![viewId] = result
    }

    return result
  }

  init {
    viewModel = ViewModelProviders.of(context as FragmentActivity)
      .get(CommentGiftGuideViewModel::class.java)
    // Inflation must come before the lookup of gift_info_bg below, which lives in this layout.
    LayoutInflater.from(context).inflate(R.layout.garvinia_comment_gift_guide_view, this)
    lifecycleRegistry = LifecycleRegistry(this)
    // Observers added in onAttachedToWindow stay inactive until the state there reaches STARTED.
    lifecycleRegistry.currentState = Lifecycle.State.CREATED
    findCachedView(R.id.gift_info_bg)?.setOnClickListener(GiftGuideClickListener(this))
  }

  override fun getLifecycle(): Lifecycle {
    return lifecycleRegistry
  }

  override fun setGuideText(text: String) {
    if (changeQuickRedirect != null) {
      val isSupport = PatchProxy.proxy(
        arrayOf(text as java.lang.Object?),
        this,
        changeQuickRedirect,
        false,
        61777
      )
      if (isSupport.isSupported) {
        return
      }
    }
    if (!guideEnabled) return

    if (text != null) {
      // The model change this causes reaches showGuide through the observer registered on attach.
      viewModel.updateModel(text)
    }
  }

  override fun setOnGuideClick(clickTask: Runnable) {
    if (changeQuickRedirect != null) {
      val isSupport = PatchProxy.proxy(
        arrayOf(clickTask as java.lang.Object?),
        this,
        changeQuickRedirect,
        false,
        61779
      )
      if (isSupport.isSupported) {
        return
      }
    }
    viewModel.pendingTask = clickTask
  }

  override fun setGuideEnable(enable: Boolean) {
    if (changeQuickRedirect != null) {
      val isSupport = PatchProxy.proxy(
        arrayOf(java.lang.Byte.valueOf((if (enable) 1 else 0).toByte())),
        this,
        changeQuickRedirect,
        false,
        61771
      )
      if (isSupport.isSupported) {
        return
      }
    }
    guideEnabled = enable
    // Disabling dismisses at once with end type "unmatched". Re-enabling only lets later text
    // through and does not show the guide again.
    if (!guideEnabled) {
      timerDisposable?.dispose()
      hide("unmatched")
    }
  }

  fun cancelSlideAnimation() {
    if (changeQuickRedirect != null) {
      val isSupport = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 61772)
      if (isSupport.isSupported) {
        return
      }
    }
    // Listeners are removed before cancel, so the slide-out end listener cannot hide the container
    // when that animation is cut short.
    slideAnimator?.takeIf { it.isRunning }?.apply {
      removeAllListeners()
      cancel()
    }
  }

  fun hide(actionType: String) {
    if (changeQuickRedirect != null) {
      val isSupport =
        PatchProxy.proxy(arrayOf(actionType as java.lang.Object), this, changeQuickRedirect, false, 61769)
      if (isSupport.isSupported) {
        return
      }
    }
    if (showing.not()) return
    timerDisposable?.dispose()

    showing = false
    cancelSlideAnimation()
    // animate
    slideAnimator = ObjectAnimator.ofFloat(this, "translationX", 0f, width.toFloat()).apply {
      duration = 200L
      interpolator = PathInterpolator(0.4f, 0.8f, 0.74f, 1f)
      addListener(object : AnimatorAdapter() {
        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
          if (changeQuickRedirect != null) {
            val isSupport = PatchProxy.proxy(
              arrayOf(
                animation as java.lang.Object,
                java.lang.Byte.valueOf((if (isReverse) 1 else 0).toByte())
              ), this, changeQuickRedirect, false, 61766
            )
            if (isSupport.isSupported) {
              return
            }
          }
          super.onAnimationStart(animation, isReverse)
          (findCachedView(R.id.comment_gift_guide_container) as ConstraintLayout?)?.visibility =
            View.INVISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
          onAnimationEnd(animation, false)
        }
      })
      start()
    }
    // state
    viewModel.commentGiftGuideModel.value?.enabled = false
    // report
    val params = HashMap<String, String>()
    // A missing model is reported with id and price 0.
    params["gift_id"] = (viewModel.commentGiftGuideModel.value?.giftId ?: 0L).toString()
    params["gift_price"] = (viewModel.commentGiftGuideModel.value?.price ?: 0).toString()
    // Float division gives seconds with a fraction.
    params["duration"] =
      ((System.currentTimeMillis() - displayStartTime).toFloat() / 1000).toString()
    params["end_type"] = actionType
    EventTracker.getInstance().sendLog("gift_guide_end", params, Room::class.java, EventParams())
  }

  override fun onAttachedToWindow() {
    if (changeQuickRedirect != null) {
      val isSupport =
        PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 61767)
      if (isSupport.isSupported) {
        return
      }
    }
    super.onAttachedToWindow()
    // Once the owner is STARTED, the observer added below is active, and LiveData delivers any
    // model already set straight away.
    lifecycleRegistry.currentState = Lifecycle.State.STARTED
    viewModel.commentGiftGuideModel.observe(this, object : Observer<CommentGiftGuideModel> {
      override fun onChanged(model: CommentGiftGuideModel?) {
        if (changeQuickRedirect != null) {
          val isSupport = PatchProxy.proxy(
            arrayOf(model as java.lang.Object?),
            this,
            changeQuickRedirect,
            false,
            61763
          )
          if (isSupport.isSupported) {
            return
          }
        }
        showGuide(model)
      }
    })
  }

  override fun onDetachedFromWindow() {
    if (changeQuickRedirect != null) {
      val isSupport =
        PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 61778)
      if (isSupport.isSupported) {
        return
      }
    }
    super.onDetachedFromWindow()

    lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    timerDisposable?.dispose()
    // Only a guide whose model is still enabled is reported as dismissed by the user; hide also
    // returns early unless the guide is showing.
    if (viewModel.commentGiftGuideModel.value?.enabled == true) {
      hide("user_pack_up")
    }
    // The owner has already been set to DESTROYED above, which removes this view's observers; this
    // call removes them explicitly as well.
    viewModel.commentGiftGuideModel.removeObservers(this)
  }

  /**
   * Handles three cases: a null model does nothing, an enabled model fills the views and schedules
   * the slide-in, and a disabled model hides with "unmatched".
   */
  private fun showGuide(model: CommentGiftGuideModel?) {
    if (changeQuickRedirect != null) {
      val isSupport =
        PatchProxy.proxy(
          arrayOf(this as java.lang.Object, model as java.lang.Object?),
          null,
          changeQuickRedirect,
          true,
          61780
        )
      if (isSupport.isSupported) {
        return
      }
    }
    if (changeQuickRedirect != null) {
      val isSupport =
        PatchProxy.proxy(
          arrayOf(model as java.lang.Object?),
          this,
          changeQuickRedirect,
          false,
          61776
        )
      if (isSupport.isSupported) {
        return
      }
    }
    if (model == null) return

    if (model.enabled) {
      // Stops a running slide-out so its end listener cannot make the container invisible again
      // right after it is shown.
      cancelSlideAnimation()
      ImageLoader.showModelHS(findCachedView(R.id.gift_icon_view) as HSImageView?, model.icon)
      (findCachedView(R.id.gift_diamond) as TextView).text = model.price.toString()
      model.tag?.unitType.let { unitType ->
        // unit type 2 takes its coin icon from an image model, the others from a resource
        if (unitType == 2) {
          ImageLoader.showModelHS(findCachedView(R.id.coin_icon) as HSImageView?, model.tag?.icon)
        } else {
          // Resource ids of 0 or below are skipped, leaving the coin icon unchanged.
          model.tag?.iconRes?.takeIf { it > 0 }?.let {
            (findCachedView(R.id.coin_icon) as HSImageView).setImageResource(it)
          }
        }
      }
      // Parks the view one width to the right before making the container visible, matching the
      // start value of the slide-in.
      translationX = width.toFloat()
      (findCachedView(R.id.comment_gift_guide_container) as ConstraintLayout?)?.visibility = View.VISIBLE
      // With no animation url, the animation view is hidden; otherwise Fresco loads the url and
      // plays it automatically.
      if (TextUtils.isEmpty(model.url)) {
        (findCachedView(R.id.comment_gift_guide_animation_view) as? ImageView)?.visibility =
          View.GONE
      } else {
        (findCachedView(R.id.comment_gift_guide_animation_view) as HSImageView?)?.apply {
          controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(model.url))
            .setAutoPlayAnimations(true)
            .build()
        }
        (findCachedView(R.id.comment_gift_guide_animation_view) as? ImageView)?.visibility =
          View.VISIBLE
      }
      (findCachedView(R.id.comment_gift_guide_background) as HSImageView?)?.setImageURI(model.name)
      // SlideInTask is posted 100 ms later, while the show event is logged now, before the
      // slide-in has run.
      postDelayed(SlideInTask(this), 100)
      // report
      val params = HashMap<String, String>()
      params["gift_id"] = model.giftId.toString()
      params["gift_price"] = model.price.toString()
      EventTracker.getInstance()
        .sendLog("gift_guide_show", params, Room::class.java, EventParams())
    } else {
      hide("unmatched")
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Animates translationX from the width to 0 over 200 ms, then restarts a 5000 ms timer. On the
     * main thread the timer calls TimeUpConsumer, and errors go to IgnoreErrorConsumer. Disposing
     * the old timer first leaves at most one pending.
     */
    fun slideIn(guideView: CommentGiftGuideView) {
      if (changeQuickRedirect != null) {
        val isSupport = PatchProxy.proxy(
          arrayOf(guideView as java.lang.Object),
          null,
          changeQuickRedirect,
          true,
          61774
        )
        if (isSupport.isSupported) {
          return
        }
      }
      if (changeQuickRedirect != null) {
        val isSupport = PatchProxy.proxy(
          arrayOfNulls(0),
          guideView,
          changeQuickRedirect,
          false,
          61770
        )
        if (isSupport.isSupported) {
          return
        }
      }
      guideView.slideAnimator =
        ObjectAnimator.ofFloat(guideView, "translationX", guideView.width.toFloat(), 0f)
          .apply {
            duration = 200L
            interpolator = PathInterpolator(0.4f, 0.8f, 0.74f, 1f)
            start()
          }
      guideView.timerDisposable?.dispose()
      guideView.timerDisposable =
        Observable.timer(5000L, TimeUnit.MILLISECONDS)
          .observeOn(AndroidSchedulers.mainThread()).subscribe(
            TimeUpConsumer(guideView),
            IgnoreErrorConsumer
          )
      // showing and the start time are set only here, so a hide that comes before the slide-in
      // runs returns without animating or logging.
      guideView.displayStartTime = System.currentTimeMillis()
      guideView.showing = true
    }

    /**
     * Only forwards to hide with the given end type; it adds no checks of its own.
     */
    fun dismissFromTimer(guideView: CommentGiftGuideView, actionType: String) {
      if (changeQuickRedirect != null) {
        val isSupport = PatchProxy.proxy(
          arrayOf(
            guideView as java.lang.Object,
            actionType as java.lang.Object
          ), null, changeQuickRedirect, true, 61773
        )
        if (isSupport.isSupported) {
          return
        }
      }
      guideView.hide(actionType)
    }
  }
}
