/*
 * Exposes the fans club state to the rest of the room: profile, group URL, participation incentive
 * and scene are kept in observable properties filled from the repository cell, and two event
 * streams from the data service cell are forwarded into internal channels. Widget, guide and panel
 * lookups go through nullable service cells and return null when a service holds no value.
 * setFansCount checks several conditions before picking a guide to show or, in one case, running a
 * one-time incentive animation whose shown state is saved in a setting map. The view model also
 * registers itself under its contract type during construction.
 */
package app.profit.provider

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.PathInterpolator
import app.common.util.ResUtil
import app.common.util.createScaleAnimatorSet
import app.common.util.forwardToMember
import app.common.util.forwardToObservable
import app.event3.CompletableViewModel
import app.event3.LiveAppPackage
import app.event3.ObservableValueCell
import app.event3.PropertyFactory
import app.event3.DirectObservableState
import app.event3.EventChannel
import app.event3.HandleHolder
import app.event3.event
import app.event3.property
import app.event3.share
import app.cyvalia.animation.ExpandWidthListener
import app.cyvalia.animation.CyvaLiaAnimationListener
import app.cyvalia.animation.CyvaLiaWidgetHolder
import app.accessibility.widget.FloatView
import app.cyvalia.panel.CyvaLiaPanelService
import app.live.cyvalia.toCyvaLiaProfile
import app.prefs.LiveSettingKeys2
import app.rx.ext.RippleView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.live.profit.impl.R
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.Widget
import io.reactivex.Observable
import live.privilege.chat.service.DialogManager

class CyvaLiaViewModel : CompletableViewModel(),
    CyvaLiaViewContract {
    /**
     * Starts as a profile with three null fields; fansCountValue and isClubActive read it with !!,
     * so they expect a value to be present.
     */
    override val profile: DirectObservableState<CyvaLiaProfile> by property(
        CyvaLiaProfile(null, null, null)
    )

    private val url: DirectObservableState<String> by property("")
    /**
     * Recomputed from the current profile on every read rather than cached.
     */
    override val fansCountValue: Int
        get() = profile.value!!.getCurrentStatusValue()

    /**
     * Filled from the repository's fans count stream, separately from fansCountValue.
     */
    override val scene: DirectObservableState<Int> by property(0)

    private val _events: EventChannel<CyvaLiaEvent> by event()

    init {
        _events.onEvent()
    }

    private val _selfEvents: EventChannel<CyvaLiaEvent> by event()
    /**
     * Created once at construction; it carries what the data service sends through filteredEvents.
     */
    override val observeProfileEvents: Observable<CyvaLiaEvent> = _selfEvents.onEvent()

    override val guideEvent: EventChannel<FloatView> by event()
    override val fansIconShowEvent: EventChannel<Int> by event()
    override val updateFansIcon: EventChannel<Unit> by event()
    override val participateIncentive: DirectObservableState<CyvaLiaParticipateIncentive> by property(
        CyvaLiaParticipateIncentive()
    )

    /**
     * The Reset objects at the end of the class clear these holders by setting their value to
     * null.
     */
    val repository: ObservableValueCell<CyvaLiaViewModelApi> by LiveAppPackage.constant(this, ResetRepository)
    val dataService: ObservableValueCell<CyvaLiaViewModel2> by LiveAppPackage.constant(this, ResetDataService)

    /**
     * Any of these cells may hold null, and the accessors below then return null as well.
     */
    val panelService: ObservableValueCell<CyvaLiaPanelService?> by PropertyFactory.animService()
    val lynxConfigService: ObservableValueCell<Any?> by PropertyFactory.animService()
    val widgetService: ObservableValueCell<CyvaLiaWidgetHolder?> by PropertyFactory.animService()

    init {
        // The forwarding is set up inside observe, so the properties stay at their initial values
        // until the repository cell receives a value.
        repository.observe {
            it.profileLiveData.forwardToMember(profile)
            it.groupUrlLiveData.forwardToMember(url)
            it.incentiveLiveData.forwardToMember(participateIncentive)
            it.fansCountLiveData.forwardToMember(scene)
        }
        dataService.observe {
            it.onEvent.forwardToObservable(_events)
            it.filteredEvents.forwardToObservable(_selfEvents)
        }
    }

    // Shared under the contract, where DialogManager.getInstance() finds it.
    init {
        share(CyvaLiaViewContract::class.java)
    }

    override fun buildProfile(source: User): CyvaLiaProfile? {
        return source.cyvaLia?.toCyvaLiaProfile()
    }

    /**
     * Returns early when there is no widget service, when no DialogManager instance exists, when
     * the club is active, or when the subscribe info reports an entrance; values other than 1, 2
     * and 3 do nothing.
     */
    override fun setFansCount(source: Int) {
        val value = widgetService.value ?: return
        val isLiving = DialogManager.getInstance()?.isClubActive ?: return
        if (isLiving) {
            return
        }
        // Any null along this chain counts as false, so a missing barrage service does not block
        // the guides.
        val entrance =
            DialogManager.getPrivilegeBarrage()
                ?.observeSubscribeInfo()?.value?.entrance
                ?: false
        if (entrance) {
            return
        }
        when (source) {
            2 ->
                value.getGuideWidget().showGuide()

            1 ->
                value.getUserInfoCyvaLiaWidget().showGuide()
            3 -> {
                val widget = value.getUserInfoCyvaLiaWidget()
                // An empty map means the incentive animation has not run yet; it is filled with
                // the room id under three keys and saved, so later calls with 3 skip the
                // animation.
                val incentiveShow = LiveSettingKeys2.JOIN_FANS_CLUB_INCENTIVE_ANIM.getValue()
                // A coin count of 0 or less, or disabled incentives, returns before the setting
                // map is read or written.
                if (widget.getIncentiveCoin() <= 0 || widget.isIncentiveDisabled()) {
                    return
                }
                if (incentiveShow.isEmpty()) {
                    val rid = (widget.dataCenter.get<Room>("data_room", null) as Room).id.toString()
                    incentiveShow["livesdk_fans_club_icon_show"] = rid
                    incentiveShow["livesdk_fans_club_entrance_click"] = rid
                    incentiveShow["livesdk_fansclubinterface_show"] = rid
                    LiveSettingKeys2.JOIN_FANS_CLUB_INCENTIVE_ANIM.setValue(incentiveShow)

                    UIUtils.setViewVisibility(widget.incentiveContainer, View.VISIBLE)
                    widget.fansCountIncentive?.text = ResUtil.getFormattedString(
                            R.string.garvinia_live_fans_club_join_incentives_coin,
                            widget.getIncentiveCoin()
                        )
                    // m3 eases the two alpha fades, and m5 is used for both scale steps.
                    val m3 = PathInterpolator(0f, 0.56f, 0.46f, 1f)
                    val m5 = PathInterpolator(0.29f, 0.22f, 0.21f, 1.51f)
                    // first expand
                    val expand = ValueAnimator.ofFloat(0f, 1f)
                    // Timeline with these values: the width expands from 1000 to 1250 ms, the icon
                    // and text fade in from 1200 to 1350 ms, the text scales up from 1200 to 1350
                    // ms and scales back down from 1350 to 1550 ms.
                    expand.startDelay = 1000
                    expand.duration = 250
                    expand.interpolator = PathInterpolator(0.32f, 0.94f, 0.6f, 1f)
                    expand.addUpdateListener(ExpandWidthListener(widget))
                    expand.addListener(CyvaLiaAnimationListener(widget))
                    // first inc
                    val inc = createScaleAnimatorSet(widget.fansCountIncentive as View, 1f, 1.2f)
                    inc.duration = 150
                    inc.startDelay = 1200
                    inc.interpolator = m5
                    // second dec
                    val deC =
                        createScaleAnimatorSet(widget.fansCountIncentive as View, 1.2f, 1f)
                    deC.duration = 200
                    deC.interpolator = m5
                    // first >> second
                    val animatorSet = AnimatorSet()
                    // Each play call without with or after starts that animator when the set
                    // starts, so only its own startDelay staggers it.
                    animatorSet.play(expand)
                    val fansIconAlpha =
                        ObjectAnimator.ofFloat(widget.fansIcon, "alpha", 0f, 1f)
                    fansIconAlpha.startDelay = 1200
                    fansIconAlpha.duration = 150
                    fansIconAlpha.interpolator = m3
                    animatorSet.play(fansIconAlpha)
                    val textAlpha =
                        ObjectAnimator.ofFloat(widget.fansCountIncentive, "alpha", 0f, 1f)
                    textAlpha.startDelay = 1200
                    textAlpha.duration = 150
                    textAlpha.interpolator = m3
                    animatorSet.play(textAlpha)
                    // before chains deC to start when inc ends, which is why deC has no delay of
                    // its own.
                    animatorSet.play(inc).before(deC)
                    RippleView.bindAnimator(animatorSet, widget.animatorHost).start()
                }
            }
        }
    }

    override fun getCyvaLiaWidget(): Widget? {
        return widgetService.value?.getUserInfoCyvaLiaWidget()
    }

    override fun getGuideWidget(): Widget? {
        return widgetService.value?.getGuideWidget()
    }

    override fun createPanel(params: EntranceParams): CyvaLiaDialogView? {
        return panelService.value?.createPanel(params)
    }

    /**
     * Reads the profile directly, so it changes whenever the repository pushes a new profile.
     */
    override val isClubActive: Boolean
        get() {
            return profile.value!!.hasCurrentClub()
        }

    /**
     * Passed to LiveAppPackage.constant for the repository cell and sets the held value back to
     * null.
     */
    private object ResetRepository : Function1<HandleHolder<CyvaLiaViewModelApi>, Unit> {
        override fun invoke(holder: HandleHolder<CyvaLiaViewModelApi>) {
            holder.value = null
        }
    }

    /**
     * Same reset for the data service cell.
     */
    private object ResetDataService : Function1<HandleHolder<CyvaLiaViewModel2>, Unit> {
        override fun invoke(holder: HandleHolder<CyvaLiaViewModel2>) {
            holder.value = null
        }
    }
}
