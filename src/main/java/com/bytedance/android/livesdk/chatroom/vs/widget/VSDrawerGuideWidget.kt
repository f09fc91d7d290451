/*
 * Shows a side-drawer guide image after a configured delay and fades it out when tapped. onBind
 * hides the content, sets the tap handler and, if the enable setting is on, schedules one delayed
 * emission handled by DrawerGuideShowConsumer. hideGuide fades alpha to zero with a
 * DrawerGuideAnimatorListener, and showGuide restores full alpha. onReleaseData cancels the
 * pending delay and any running fade.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import app.prefs.LiveSettingKeys2
import android.view.View
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import app.common.util.rx.RxTransformers
import app.common.util.visibleOrGone
import app.live.vs.listener.DrawerGuideAnimatorListener
import app.live.vs.listener.DrawerGuideShowConsumer
import app.live.vs.listener.ExceptionLogConsumer
import app.prefs.LivePluginProperties

/**
 * 侧边抽屉引导
 */
class VSDrawerGuideWidget : LiveRecyclableWidget() {
    /**
     * Holds the delayed-show subscription so onReleaseData can drop it before it fires.
     */
    private val disposables = CompositeDisposable()
    /**
     * Fade-out length in milliseconds.
     */
    private val animDuration = 200L

    var guideView: HSImageView? = null
    override fun onInit(args: Array<Any>) {
        guideView = containerView.findViewById(R.id.guide_view) as HSImageView
    }

    override fun onBind(args: Array<Any>) {
        // Starts hidden on every bind, so a recycled widget never carries over a visible guide.
        contentView.visibleOrGone(false)
        contentView.setOnClickListener {
            if (contentView.visibility == View.VISIBLE) hideGuide()
        }
        if (LiveSettingKeys2.VS_ENABLE_SHOW_DRAWER_GUIDE.value) {
            // 按配置的秒数延迟后展示引导
            disposables.add(
                Observable.just(0).delay(LiveConfigSettingKeys.VS_DRAWER_GUIDE_DELAY_TIME.value
                    .toLong(), TimeUnit.SECONDS)
                    .compose(RxTransformers.applySchedulers()).subscribe(DrawerGuideShowConsumer(this), ExceptionLogConsumer)
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_vs_drawer_guide
    }

    override fun onReleaseData() {
        disposables.clear()
        contentView.clearAnimation()
        // Nulling the listener first keeps cancel() from delivering callbacks to
        // DrawerGuideAnimatorListener.
        contentView.animate().setListener(null).cancel()
    }

    /**
     * Shows the guide at full opacity; DrawerGuideShowConsumer calls this once the configured
     * delay has passed.
     */
    fun showGuide() {
        // A prior fade leaves alpha at 0, so it must be reset.
        contentView.alpha = 1.0f
        contentView.visibleOrGone(true)
    }

    fun hideGuide() {
        if (contentView.visibility == View.VISIBLE) {
            contentView.animate().alpha(0.0f).setDuration(animDuration)
                .setListener(DrawerGuideAnimatorListener(this)).start()
        }
    }

}
