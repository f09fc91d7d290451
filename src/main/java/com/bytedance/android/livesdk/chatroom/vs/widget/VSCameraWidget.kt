/*
 * Hosts a camera list view backed by a CameraListWidget presenter. The presenter is created in
 * onInit and attached to this widget in onBind, so onInit must run first. As the CameraListView,
 * the widget hands the presenter its container view, context and data center, and sends errors to
 * WidgetUtils logging.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.common.util.rx.Loader
import com.bytedance.ies.sdk.widgets.DataCenter
import live.episode.model.CameraListWidget
import app.live.banner.WidgetUtils
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R

class VSCameraWidget : LiveRecyclableWidget(), CameraListWidget.CameraListView {
    private lateinit var cameraPresenter: CameraListWidget

    override fun onInit(args: Array<out Any?>?) {
        cameraPresenter = CameraListWidget()
    }

    override fun onBind(args: Array<out Any?>?) {
        cameraPresenter.attachView(this)
    }

    // Returns null until the presenter has been created in onInit.
    fun getPresenter(): CameraListWidget? {
        return if (::cameraPresenter.isInitialized) cameraPresenter else null
    }

    /**
     * The widget keeps no subscriptions of its own, so releasing does nothing and the presenter
     * stays attached.
     */
    override fun onReleaseData() {}
    override fun getLogTag() = WidgetUtils.getClassName(this)
    override fun getLayoutId(): Int = R.layout.garvinia_layout_vs_camera

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun showError(throwable: Throwable?) {
        WidgetUtils.logError(this, throwable)
    }

    override fun getContainerView(): View = containerView

    override fun getContext(): Context = context

    override fun getDataCenter(): DataCenter = dataCenter

    /**
     * No loader is provided, so callers of createLoader receive null.
     */
    override fun <T> createLoader(): Loader<T>? = null
}
