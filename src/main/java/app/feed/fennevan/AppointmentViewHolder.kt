/*
 * Binds one feed item's appointment to a card with a cover, title, sub-title, start time and one
 * action button, and sends taps on the card to the appointment service. bind stores the position
 * and the fragment's refresh layout and shown-position list. innerBind then derives pageName from
 * sourceType, calls updateViews, which first resets recycled view state, and subscribes to
 * AppointmentEvent so the button follows reservation changes made elsewhere. markBound logs one
 * show event per position while no refresh runs, and markUnbound clears the disposables handed to
 * reserve. The card's state is chosen by isLiving first, then liveExtractsMap, then isReserved.
 */
package app.feed.fennevan

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.base.model.Appointment
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.chatroom.ui.pullrefresh.DoubleBallSwipeRefreshLayout
import com.bytedance.android.livesdk.feed.R
import com.bytedance.android.livesdk.chatroom.reserve.IAppointmentService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import app.events.EventBus
import app.common.image.ImageLoader
import app.feed.fragment.BaseFeedFragment
import app.live.stats.EventTracker
import app.common.util.ResUtil
import app.common.util.rx.AutoDisposeHelper
import app.common.util.rx.AutoDisposeHelper.LifecycleConverter
import app.live.layout4.BaseViewHolder
import g.a.a.a.b1.reserve.AppointmentEvent
import app.core.ServiceLocator
import live.util2.LiveUtils
import app.feed.tab.repo.TabRepository
import app.live.room3.LiveServiceProvider

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.HashMap

/**
 * context, sourceType and feedFragment may be null. A null sourceType gives an empty pageName and
 * enterMethod, and a null feedFragment leaves refreshLayout null, so markBound then logs nothing.
 */
class AppointmentViewHolder(
    itemView: View,
    private var context: Context?,
    private var sourceType: Int?,
    private var feedFragment: BaseFeedFragment?
) : BaseViewHolder<Any>(itemView), View.OnClickListener {
    /**
     * Adapter position from the latest bind; markBound uses it as the key in shownPositions.
     */
    private var position: Int? = null
    private var refreshLayout: DoubleBallSwipeRefreshLayout? = null
    /**
     * The list returned by the fragment's itemTypes; positions added to it make markBound skip
     * logging for them on later binds.
     */
    private var shownPositions: MutableList<Int>? = null

    private var coverImage: HSImageView? = itemView.findViewById(R.id.program_cover)
    private var mProgramTitle: TextView? = itemView.findViewById(R.id.program_title)
    private var mProgramSubTitle: TextView? = itemView.findViewById(R.id.program_sub_title)
    private var mProgramTime: TextView? = itemView.findViewById(R.id.program_time)
    private var mReserveButton: TextView? = itemView.findViewById(R.id.program_button)
    private var mLiveLottie: LottieAnimationView? = itemView.findViewById(R.id.live_lottie)
    var appointment: Appointment? = null
    /**
     * Passed into reserve so its work belongs to this holder. markUnbound uses clear rather than
     * dispose, which lets new disposables still be added after the holder is rebound.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Holds only the latest AppointmentEvent subscription; innerBind disposes the previous one
     * first so rebinding does not pile up handlers.
     */
    private var eventDisposable: Disposable? = null
    private var pageName: String = ""
    private var enterMethod: String = ""
    /**
     * Show-log state set by updateViews to play, finish, cancel_reserve or reserve; it stays empty
     * until the first updateViews.
     */
    private var actionState: String = ""

    override fun onClick(v: View?) {
        // When the PatchProxy call reports isSupported, the method returns at once; the same check
        // opens each method here.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 58179).isSupported) {
            return
        }
        // A live appointment opens the room whichever view was tapped, so the button, cover and
        // card all act alike.
        if (appointment?.isLiving == true) {
            // 如果处在直播阶段
            val tabCards = TabRepository.getInstance().getLocalTabs()
            var source: String? = ""
            // Source comes from the running live service's enterFrom. If that is null or empty,
            // the title of the last local tab with type 5 is used, and if no tab matches, it stays
            // null or empty.
            if (LiveServiceProvider.getLiveService() != null) {
                source = LiveServiceProvider.getLiveService()?.liveOntologyRecord?.enterFrom
            }
            if (TextUtils.isEmpty(source)) {
                tabCards.lastOrNull { tab -> tab.type == 5 }?.let { source = it.title }
            }
            appointmentService.openLive(appointment?.roomId, source, sourceType, null, appointment, context, pageName)
        } else {
            // 如果处在其他阶段
            if (appointment?.liveExtractsMap.isNullOrEmpty()) {
                // Only the button reserves or cancels, based on the current isReserved. Taps on
                // the card or cover fall through to the H5 page or the profile.
                if (v != null && v.id == R.id.program_button) {
                    appointmentService.reserve(
                        appointment?.isReserved, context, sourceType, mReserveButton!!, null, appointment, pageName, disposables
                    )
                } else {
                    // 跳转H5页面
                    appointment?.programJumpUrl?.let {
                        // A non-null programJumpUrl wins over the profile: after opening the page
                        // and logging H5, the method returns.
                        val webPage = ServiceLocator.getService(IBrowserService::class.java)
                            .buildFullScreenWebPage(ResUtil.context, it)
                        webPage.openFullScreen()
                        appointmentService.logClickReserve("others", null, pageName,
                            appointment?.appointmentId, "H5")
                        return
                    }

                    // 跳转主播个人页
                    appointment?.let {
                        val anchorId = it.anchorId
                        // A null secAnchorId becomes an empty string, so sec_user_id is always
                        // present in the profile log extras.
                        val secAnchorId: String = (it.secAnchorId ?: "").toString()
                        val logExtra = HashMap<String, String>(1)
                        logExtra["sec_user_id"] = secAnchorId
                        ServiceLocator.getService(IRoomService::class.java).actionHandler()
                            .showUserProfile(anchorId, null, logExtra)
                        appointmentService.logClickReserve("others", null, pageName,
                            appointment?.appointmentId, "personal_page")
                    }
                }

            } else if (appointment?.liveExtractsMap.isNullOrEmpty().not()) {
                // 打开片段列表
                appointment?.let { current ->
                    current.liveExtractsMap?.let { liveExtractsMap ->
                        appointmentService.openVideo(liveExtractsMap, context, null, pageName, current)
                    }
                }
            }
        }
    }

    override fun bind(data: Any?, position: Int) {
        // The nullable cast lets a null item through, which binds a null appointment; a value that
        // is not a FeedItem throws ClassCastException.
        val item = data as FeedItem?
        if (PatchProxy.proxy(arrayOf(item, position), this, changeQuickRedirect, false, 58182).isSupported) {
            return
        }
        // position, refreshLayout and shownPositions must be set here before markBound runs,
        // because it reads all three.
        this.position = position
        refreshLayout = feedFragment?.getRefreshLayout()
        shownPositions = feedFragment?.itemTypes as MutableList<Int>?
        innerBind(item?.appointment)
    }

    override fun markBound() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 58185).isSupported) {
            return
        }
        bound = true
        refreshLayout?.apply {
            // Logs only while no pull refresh is running and the position has not been logged yet.
            // A null shownPositions makes the check true (null != false), so each markBound then
            // logs and nothing is recorded. Example: position 3 already in the list gives contains
            // true, not() false, and no log.
            if (isRefreshing.not() && shownPositions?.contains(position)
                    ?.not() != false
            ) {
                appointmentService.logAppointmentShow(
                    null, pageName, actionState,
                    appointment?.appointmentId
                )
                position?.let { shownPositions?.add(it) }
                // Live cards also send livesdk_live_show, with program_id set to the appointment
                // id as text.
                if (appointment?.isLiving == true) {
                    val extraMap1 = LiveUtils.mapOfTwo("enter_method", "live_program_list",
                        "enter_from_merge", "drawer_chosen")
                    extraMap1["program_id"] = "${appointment?.appointmentId}"
                    EventTracker.getInstance().sendLog("livesdk_live_show", extraMap1 as Map<String, String?>)
                }

            }
        }
    }

    override fun markUnbound() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 58181).isSupported) {
            return
        }
        bound = false
        // Drops any reserve work still pending for this card; eventDisposable is left to
        // autoDispose and the next innerBind.
        disposables.clear()
    }

    private fun innerBind(appointment: Appointment?) {
        if (PatchProxy.proxy(arrayOf(appointment), this, changeQuickRedirect, false, 58183).isSupported) {
            return
        }

        // sourceType 1, 2 and 3 map to fixed names, and anything else, null included, maps to an
        // empty string.
        enterMethod = when (sourceType) {
            1 -> "live_end"
            2 -> "drawer_chosen"
            3 -> "general_search"
            else -> ""
        }

        // pageName follows the same mapping and is passed to every service call and log in this
        // class.
        pageName = when (sourceType) {
            1 -> "live_end_page"
            2 -> "drawer_chosen_tab"
            3 -> "research_activity_page"
            else -> ""
        }

        // Must be stored before updateViews, which reads only this field, not the parameter.
        this.appointment = appointment

        updateViews()

        eventDisposable?.dispose()
        // Events arrive on the main thread, and the stream ends with feedFragment's lifecycle. The
        // handler compares ids with the appointment current at event time and updates isReserved
        // and the button, but leaves actionState as updateViews set it.
        eventDisposable = EventBus.getInstance().observeMain(AppointmentEvent::class.java)
            .`as`(autoDispose<AppointmentEvent>()).subscribe { event ->
                // 预约状态变化时刷新按钮
                if (this.appointment?.appointmentId == event.appointmentId) {
                    this.appointment?.isReserved = event.reserved
                    if (event.reserved) {
                        mReserveButton?.text = ResUtil.getString(R.string.garvinia_has_reserved)
                        (mReserveButton?.background as? GradientDrawable)?.setColor(
                            ResUtil.getColor(R.color.garvinia_std_bg_1)
                        )
                    } else {
                        mReserveButton?.text = ResUtil.getString(R.string.garvinia_reserve)
                        (mReserveButton?.background as? GradientDrawable)?.setColor(
                            ResUtil.getColor(R.color.garvinia_normal_btn_red_bg)
                        )
                    }
                }
            }

    }

    private fun updateViews() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 58177).isSupported) {
            return
        }

        // Runs first because the holder is recycled: a previous item may have left the animation
        // running, the button grey, or the time hidden or bold.
        innerReset()

        ImageLoader.showUrl(coverImage, this.appointment?.coverImgUrl)
        // A null or empty sub-title hides its view; otherwise the view is shown again, so a
        // recycled hidden view comes back.
        if (!TextUtils.isEmpty(this.appointment?.subTitle)) {
            mProgramSubTitle?.text = this.appointment?.subTitle
            mProgramSubTitle?.visibility = View.VISIBLE
        } else {
            mProgramSubTitle?.visibility = View.GONE
        }
        mProgramTitle?.text = this.appointment?.title

        // 场次时间
        if (!TextUtils.isEmpty(this.appointment?.dueStartTime)) {
            val dateText = ResUtil.getString(R.string.garvinia_start_time)
            mProgramTime?.apply {
                // dueStartTime is parsed as seconds and scaled to milliseconds, then shown as
                // HH:mm in the device's default time zone. Example: 3600 becomes 3,600,000 ms,
                // which reads 01:00 where the offset is zero. Text that is not a whole number
                // throws NumberFormatException.
                LiveUtils.formatToView(
                    arrayOf(
                        SimpleDateFormat("HH:mm").format(
                            this@AppointmentViewHolder.appointment?.dueStartTime?.let {
                                1000 * it.toLong()
                            })),
                    1, dateText,
                    "java.lang.String.format(format, *args)",
                    this
                )
            }
        }

        // Live state is checked first, so a live appointment ignores liveExtractsMap and
        // isReserved and overrides the formatted time with the living label.
        if (this.appointment?.isLiving == true) {
            // 如果正在直播
            actionState = "play"
            mReserveButton?.text = ResUtil.getString(R.string.garvinia_open_live)
            mLiveLottie?.playAnimation()
            mLiveLottie?.visibility = View.VISIBLE

            mProgramTime?.text = ResUtil.getString(R.string.garvinia_living)
            mProgramTime?.setTextColor(Color.parseColor("#E6ED3495"))
            mProgramTime?.typeface = Typeface.DEFAULT_BOLD

        } else {
            // A finished appointment with clips hides the time and uses the grey background,
            // whatever isReserved says.
            if (!this.appointment?.liveExtractsMap.isNullOrEmpty()) {
                //已结束 查片段
                actionState = "finish"
                mProgramTime?.visibility = View.GONE
                mReserveButton?.text = ResUtil.getString(R.string.garvinia_open_fragments)
                (mReserveButton?.background as? GradientDrawable)?.setColor(
                    ResUtil.getColor(R.color.garvinia_std_bg_1)
                )
            } else {
                // 已预约时展示已预约状态
                if (this.appointment?.isReserved == true) {
                    actionState = "cancel_reserve"
                    mReserveButton?.text = ResUtil.getString(R.string.garvinia_has_reserved)
                    (mReserveButton?.background as? GradientDrawable)?.setColor(
                        ResUtil.getColor(R.color.garvinia_std_bg_1)
                    )
                } else {
                    // This branch sets only the text and relies on innerReset for the red
                    // background.
                    actionState = "reserve"
                    // 如果没预约，用默认状态"预约"
                    mReserveButton?.text = ResUtil.getString(R.string.garvinia_reserve)
                }
            }
        }

        // All three views share onClick, which tells the button apart by its id.
        mReserveButton?.setOnClickListener(this)
        itemView.setOnClickListener(this)
        coverImage?.setOnClickListener(this)
    }

    private fun innerReset() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 58180).isSupported) {
            return
        }
        // 需要复位的初始状态
        mLiveLottie?.cancelAnimation()
        mLiveLottie?.visibility = View.GONE

        (mReserveButton?.background as? GradientDrawable)?.setColor(
            ResUtil.getColor(R.color.garvinia_normal_btn_red_bg)
        )

        // Restores the time row to the defaults the non-live branches expect: muted colour, no
        // paint shader, normal weight, visible.
        mProgramTime?.setTextColor(ResUtil.getColor(R.color.garvinia_white_50))
        mProgramTime?.paint?.shader = null
        mProgramTime?.typeface = Typeface.DEFAULT
        mProgramTime?.visibility = View.VISIBLE
    }

    // 绑定到 feedFragment 的生命周期
    private fun <T> autoDispose(): LifecycleConverter<T> {
        // When isSupported, the PatchProxy result is returned as the converter instead of binding
        // to feedFragment.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 58178)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as LifecycleConverter<T>
        }
        return AutoDisposeHelper.bind(feedFragment)
    }

    /**
     * Looked up once when the holder is constructed; each click path and the show log go through
     * it.
     */
    private val appointmentService = ServiceLocator.getService(IAppointmentService::class.java)

    companion object {
        // Shared by every instance; each PatchProxy call in this class receives it.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
