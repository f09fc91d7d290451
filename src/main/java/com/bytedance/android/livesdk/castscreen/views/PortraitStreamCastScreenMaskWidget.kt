/*
 * Shows the content view as a mask while the cast screen view model's castScreenMode is true and
 * hides it otherwise. onBind sets visibility once from the current value, then follows later
 * changes through a subscription held in a CompositeDisposable that onReleaseData disposes.
 */
package com.bytedance.android.livesdk.castscreen.views

import android.view.View
import app.common.util.rx.RxUtils
import app.live.castscreen.CastScreenViewModel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 *PortraitStreamCastScreenMaskWidget
 * 投屏状态下显示的蒙层，非投屏时隐藏
 */
public class PortraitStreamCastScreenMaskWidget : LiveRecyclableWidget() {
    private var disposables: CompositeDisposable = CompositeDisposable()


    override fun onInit(vararg args: Any?) {
    }

    override fun onBind(vararg args: Any?) {
        // A disposed CompositeDisposable disposes anything added to it straight away, so a new one
        // is needed after a release before this bind's subscription is added.
        if (disposables.isDisposed) {
            disposables = CompositeDisposable()
        }
        val castViewModel = CastScreenViewModel.getForDataCenter(this.dataCenter)
        val castScreenMode = castViewModel?.castScreenMode
        // A missing view model or mode counts as not casting, so the mask starts hidden.
        val isCasting = castViewModel != null && castScreenMode != null && castScreenMode.value
        contentView.visibility = if (isCasting) View.VISIBLE else View.GONE

        val castScreenViewModel = CastScreenViewModel.getForDataCenter(this.dataCenter)
        castScreenViewModel?.castScreenMode
            ?.asObservable()
            ?.subscribe(object : Consumer<Boolean> {
                override fun accept(it: Boolean) {
                    if (it) {
                        contentView.visibility = View.VISIBLE
                    } else {
                        contentView.visibility = View.GONE
                    }
                }
            })?.let { RxUtils.addTo(it, disposables) }
    }


    override fun getLayoutId() = R.layout.garvinia_layout_cast_screen_portrait_stream_mask

    override fun onReleaseData() {
        disposables.dispose()
    }

}
