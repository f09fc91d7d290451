package com.bytedance.android.livesdk.chatroom.viewmodule.activity.banner

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.common.util.rx.Loader
import app.live.banner2.TopRightBannerPresenter
import app.live.chatroom.proto.BannerInRoomCollection
import app.live.hybrid3.LynxThreadStrategy
import app.live.message.InRoomBannerMessage
import app.live.message.ProjectDH5Message
import app.live.message.presenter.BannerPresenter
import app.live.util.listener.BannerViewIntent
import app.live.util.listener.BannerViewState
import app.logging.LogUtils
import app.spm.SpmReporter
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.activity.banner.base.BaseBannerWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import hybrid.param.CommonParam
import io.reactivex.disposables.CompositeDisposable
import live.activity.banner.ui.BannerLynxListener
import live.activity.banner.ui.BannerTouchListener

/**
 * The MVI form of the top-right activity banner (BannerWidgetProvider picks it over
 * ActivityTopRightBannerWidget when LIVE_NEW_BANNER_WIDGET is on). TopRightBannerPresenter turns
 * data-center keys, messages and events into BannerViewStates; this widget renders them into the
 * hybrid card held by BaseBannerWidget.
 */
class ActivityTopBannerWidget : BaseBannerWidget<TopRightBannerPresenter>(), BannerPresenter.BannerView {

    private val disposables = CompositeDisposable()

    private var bannerContainer: ViewGroup? = null

    private var bannerInfo: BannerInRoomCollection.BannerInfo? = null

    override val presenter: TopRightBannerPresenter by lazy { TopRightBannerPresenter(this) }

    override fun getLayoutId(): Int = R.layout.garvinia_widget_multi_top_right_banner

    override fun onInit(dataCenter: Array<Any>?) {
        super.onInit(dataCenter)
        bannerContainer = contentView?.findViewById(R.id.activity_top_right_banner_widget_container)
    }

    override fun onBind(dataCenter: Array<Any>?) {
        // The container stays hidden until a banner page has loaded.
        containerView?.visibility = View.GONE
        super.onBind(dataCenter)
    }

    override fun onReleaseData() {
        super.onReleaseData()
        bannerContainer?.removeAllViews()
        bannerInfo = null
        disposables.clear()
    }

    override fun renderState(state: BannerViewState?) {
        when (state) {
            is BannerViewState.InitViewState -> sendIntent(BannerViewIntent.FetchBannerDataViewIntent(Corner.TOP_RIGHT))
            is BannerViewState.FetchBannerDataViewState -> showBanner(state)
            is BannerViewState.LoadUrlViewState -> loadUrl(state.finalUrl)
            is BannerViewState.JsEventViewState -> sendJsEvent(state.eventName, state.jsonData)
            // The keyboard covers the lower screen; the banner is hidden while it is up.
            is BannerViewState.KeyboardStatusViewState -> contentView?.visibility = if (state.show) View.INVISIBLE else View.VISIBLE
            is BannerViewState.ContainerVisibilityViewState -> containerView?.visibility = if (state.isShow) View.VISIBLE else View.GONE
            is BannerViewState.ContentVisibilityViewState -> contentView?.visibility = state.visibility
            is BannerViewState.RefreshActivityBannerNumberEventState -> dataCenter?.put("data_activity_banner_number", state.bannerNumber)
            // A banner built from an in-room banner message (LIVE_ACTIVITY_TOP_BANNER_LOAD_BY_MESSAGE) is
            // loaded like a fetched one.
            is BannerViewState.LoadMessageBannerState -> showBanner(BannerViewState.FetchBannerDataViewState(true, state.bannerInfo, "load by message"))
            is BannerViewState.BannerNameBarEventViewState -> LogUtils.info("tag_banner_TOP", "name bar event ${state.roomBannerBarEvent}")
            null -> {}
        }
    }

    /**
     * Shows the banner of a fetch result: a Lynx card when the banner is of Lynx type and Lynx is
     * not disabled (BannerLynxListener falls back here with disableLynx), otherwise the H5 page.
     */
    @JvmOverloads
    fun showBanner(state: BannerViewState.FetchBannerDataViewState, disableLynx: Boolean = false) {
        val info = state.data
        val activity = context as? Activity
        if (!isViewValid || !state.isSuccess || info == null || activity == null || TextUtils.isEmpty(info.containerUrl)) {
            // A failed or empty fetch hides the banner.
            presenter.putBannerShow(false)
            containerView?.visibility = View.GONE
            SpmReporter.reportLoadFail(-2, roomId(), "", "", SpmReporter.Position.TOP_RIGHT, state.msg)
            return
        }
        releaseWebView()
        bannerContainer?.removeAllViews()
        bannerInfo = info
        dataCenter?.put("data_activity_banner_number", info.bannerList?.size ?: 0)
        val useLynx = info.isLynxType() && !disableLynx && !TextUtils.isEmpty(info.lynxContainerUrl)
        if (useLynx) {
            webView = app.live.hybrid.HybridCardFactory.createCard()
            webView?.open(activity, -1, info.lynxContainerUrl, true, LynxThreadStrategy.ALL_ON_UI, BannerLynxListener(this, info))
            openMode = CommonParam.HybridRenderType.LYNX
        } else {
            loadBannerPage(activity, info)
        }
        val view = webView?.getView()
        if (view != null && view.parent == null) {
            bannerContainer?.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            view.setOnTouchListener(BannerTouchListener(this))
        }
        val url = if (useLynx) info.lynxContainerUrl else info.containerUrl
        // The presenter's handler appends the room and tracking parameters and answers with a
        // LoadUrlViewState.
        sendIntent(BannerViewIntent.LoadUrlViewIntent(url))
        SpmReporter.reportLoadStart(0, roomId(), url, SpmReporter.Position.TOP_RIGHT, info.toString())
    }

    override fun onPageLoaded(view: View?, url: String?, bannerInfo: BannerInRoomCollection.BannerInfo?) {
        presenter.putBannerShow(true)
        presenter.setLoadTaskEnabled(true)
        if (presenter.shouldShowBanner()) {
            containerView?.visibility = View.VISIBLE
        }
        // The page gets the banner list once it is ready.
        sendIntent(BannerViewIntent.JsBannerListViewIntent(Corner.TOP_RIGHT, bannerInfo ?: this.bannerInfo))
        SpmReporter.reportLoadSuccess(0, roomId(), url, SpmReporter.Position.TOP_RIGHT, null)
    }

    override fun onPageError(view: View?, url: String?, msg: String?) {
        presenter.putBannerShow(false)
        presenter.setLoadTaskEnabled(true)
        containerView?.visibility = View.GONE
        SpmReporter.reportLoadFail(-1, roomId(), url, url, SpmReporter.Position.TOP_RIGHT, msg)
    }

    /**
     * Single taps on the banner are reported as clicks (from BaseBannerWidget's gesture detector).
     */
    fun uploadInviteSuccess(e: MotionEvent) {
        val isAnchor = dataCenter?.get("data_is_anchor", false) ?: false
        SpmReporter.reportClick(0, roomId(), currentUrl, SpmReporter.Position.TOP_RIGHT, if (isAnchor) "isAnchor" else " false isAnchor")
    }

    private fun roomId(): String = dataCenter?.get<Room?>("data_room", null)?.id?.toString() ?: "0"

    override fun onDisplayChanged(bannerMessage: InRoomBannerMessage?) {
        sendIntent(BannerViewIntent.BannerMessageEventViewIntent(bannerMessage))
    }

    override fun onH5Updated(message: ProjectDH5Message?) {
    }

    override fun onBannerChanged(bannerInRoomCollection: BannerInRoomCollection?) {
        sendIntent(BannerViewIntent.FetchBannerDataViewIntent(Corner.TOP_RIGHT))
    }

    override fun getContext(): Context = context

    override fun getDataCenter(): DataCenter = dataCenter

    override fun <T> createLoader(): Loader<T> = Loader(disposables)

    override fun getLogTag(): String = "ActivityTopBannerWidget"

    override fun showError(error: Throwable?) {
        LogUtils.error("tag_banner_TOP", error?.toString())
    }
}
