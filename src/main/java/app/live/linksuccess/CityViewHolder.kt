package app.live.linksuccess

import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView
import app.common.image.ImageLoader
import app.linker.model.CityEffect
import app.ui.util.IntervalTimer
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 *  自定义的holder
 */
class CityViewHolder(view: View?) {
    var maskView: HSImageView?
    var cityWebpView: HSImageView?
    var cityNameView: TextView?
    var onComplete: (() -> Unit)? = null
    var loaded: Boolean = false
    var disposable: Disposable? = null

    /**
     * Shows the city image and hides the name, so the name stays hidden until the delayed title
     * step reveals it.
     */
    fun setWebp(cityEffect: CityEffect) {
        val builder = Fresco.newDraweeControllerBuilder()
        val ic = ImageLoader.buildRequests(cityEffect.effectResource)
        builder.setFirstAvailableImageRequests(ic)
        builder.setAutoPlayAnimations(true)
        builder.setControllerListener(AvatarLoadListener(this))
        val request: AbstractDraweeController<*, *> = builder.build()
        cityWebpView?.setController(request)
        cityWebpView?.visibility = View.VISIBLE
        cityNameView?.visibility = View.INVISIBLE
    }

    /**
     * Only the latest one-shot timer is kept in disposable; a second call replaces the reference
     * without disposing the earlier timer.
     */
    fun setCityTitle(name: String) {
        //延迟1250毫秒后执行
        disposable = IntervalTimer.interval(1250, TimeUnit.MILLISECONDS)
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TitleFadeConsumer<Long>(this, name))
    }

    /**
     * Plays the city effect: the mask fades in, then the city image and the delayed title follow;
     * taskEnd runs once the city image has played.
     */
    fun showEffect(cityEffect: CityEffect, taskEnd: () -> Unit) {
        onComplete = taskEnd
        maskView?.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f).setDuration(300)
        animator.addListener(CityEffectListener(this, cityEffect))
        animator.start()
    }

    /** Sets the city name's text size (sp); the seat manager sizes it to the name's length. */
    fun updateCityNameTextSize(size: Float) {
        cityNameView?.textSize = size
    }

    fun showCityName(name: String?) {
        cityNameView?.text = name
        cityNameView?.alpha = 0f
        cityNameView?.visibility = View.VISIBLE
        cityNameView?.animate()?.alpha(1f)?.setDuration(300)?.start()
    }

    /**
     * Ends the effect: the pending title timer is dropped and the task that started it is told,
     * once.
     */
    fun taskEnd() {
        disposable?.dispose()
        val done = onComplete
        onComplete = null
        done?.invoke()
    }

    /**
     * Each view stays null when the root view is null or lacks that id, so every use goes through
     * a safe call.
     */
    init {
        maskView = view?.findViewById(R.id.guest_bg_mask_layer)
        cityWebpView = view?.findViewById(R.id.city_webp_view)
        cityNameView = view?.findViewById(R.id.city_name)
    }
}
