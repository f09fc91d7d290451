/*
 * Holds one room's fan-club state and exposes it as reducer streams: group page URL, fan count,
 * profile, extended profile and participation incentive. The streams start from defaults, with the
 * URL picked by whether the current user owns the room. loadCyvaLiaData queries RoomDataHolder and
 * pushes response fields into the streams, keeping the subscription in disposables until onCleared
 * disposes it. onUserUpdated replaces the profile from a user object unless it belongs to another
 * anchor. Each method first asks PatchProxy and, when that reports supported, returns its result
 * and skips the body.
 */
package app.profit.provider

import androidx.lifecycle.ViewModel
import app.common.util.rx.RxUtils
import app.core.ServiceLocator
import app.live.cyvalia.RoomDataHolder
import app.live.cyvalia.toCyvaLiaProfile
import app.live.stats.RoomParamsReporter
import app.state.rx.ReducerStream
import app.state.rx.Stream2
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.user.IUserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import valvodor.model.RoomInfo

internal class CyvaLiaViewModel3(
    internal val roomData: RoomInfo
) : ViewModel(), CyvaLiaViewModelApi {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Computed once at construction, so a later change of the logged-in user does not switch the
     * group URL.
     */
    private val isOwner = (roomData.ownerUserId == ServiceLocator.getService(IUserService::class.java).user().currentUser.id)
    private val disposables = CompositeDisposable()
    private val dataSource = RoomDataHolder(roomData)
    private val groupUrlData = ReducerStream(getGroupUrl(isOwner))
    override val groupUrlLiveData: Stream2<String> get() = groupUrlData
    private val fansCountData = ReducerStream(0)
    override val fansCountLiveData: Stream2<Int> get() = fansCountData
    private val profileData = ReducerStream(CyvaLiaProfile())
    override val profileLiveData: Stream2<CyvaLiaProfile> get() = profileData
    private val xtProfileData = ReducerStream(XtCyvaLiaProfile())
    override val xtProfileLiveData: Stream2<XtCyvaLiaProfile> get() = xtProfileData
    private val incentiveData = ReducerStream(CyvaLiaParticipateIncentive())
    override val incentiveLiveData: Stream2<CyvaLiaParticipateIncentive> get() = incentiveData

    // The anchor of the room gets the anchor-side fans group page.
    private fun getGroupUrl(isAnchor: Boolean): String {
        // The Boolean is passed to the proxy as a byte, 1 for anchor and 0 otherwise.
        val result = PatchProxy.proxy(arrayOf<Any>((if (isAnchor) 1 else 0).toByte()), this, changeQuickRedirect, false, 28967)
        if (result.isSupported) {
            return result.result as String
        }
        return if (isAnchor) {
            CyvaLiaUrlSettings.getFansGroupAnchorUrl()
        } else {
            CyvaLiaUrlSettings.getFansGroupUrl()
        }
    }

    override fun loadCyvaLiaData() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 28963).isSupported) {
            return
        }
        RxUtils.addTo(
            RxUtils.subscribe(dataSource.query()) { response ->
                response.cyvaliaSchema?.takeIf { it.isNotEmpty() }?.let {
                    groupUrlData.send(it)
                }
                // The response's scene value is what feeds the fan count; when it is null the
                // previous count stays.
                response.scene?.let { fansCountData.send(it) }
                // The badge is copied from the profile already held, since the query response does
                // not supply one.
                val currentProfile = profileData.value
                val userInfo =
                    response.userCyvaliaInfo?.let { info ->
                        CyvaLiaData(
                            clubName = info.clubName.orEmpty(),
                            level = info.level,
                            userStatus = CyvaLiaStatus.fromValue(info.status),
                            badge = currentProfile.current?.badge,
                        )
                    }
                // When the response has no user info, current becomes null, clearing the previous
                // club data.
                profileData.send(currentProfile.copy(current = userInfo))
                incentiveData.send(
                    CyvaLiaParticipateIncentive(
                        goldCoinsCount = response.participateIncentive?.goldCoinsCount ?: 0,
                    ),
                )
            },
            disposables,
        )
    }

    override fun onUserUpdated(source: User) {
        if (PatchProxy.proxy(arrayOf<Any>(source), this, changeQuickRedirect, false, 28966).isSupported) {
            return
        }
        val cyvaLia = source.cyvaLia
        if (cyvaLia == null) {
            return
        }
        val currentData = cyvaLia.data
        val anchorId = roomData.ownerUserId
        if (currentData != null) {
            val clubName = currentData.clubName
            // A mismatch is rejected only when the club name is non-empty; with an empty name,
            // data for another anchor is still accepted.
            if (!clubName.isNullOrEmpty() && currentData.anchorId != anchorId) {
                RoomParamsReporter.getInstance()
                    .reportInfo("CyvaLiaRepository", "anchorId ${currentData.anchorId} does not match $anchorId")
                return
            }
        }
        // After the profile stream updates, the same data is written back onto the current user
        // object, so both stay in step.
        profileData.send(cyvaLia.toCyvaLiaProfile())
        (ServiceLocator.getService(IUserService::class.java).user().currentUser as User).cyvaLia = cyvaLia
    }

    override fun updateXtCyvaLiaProfile(xtCyvaLiaProfile: XtCyvaLiaProfile) {
        if (PatchProxy.proxy(arrayOf<Any>(xtCyvaLiaProfile), this, changeQuickRedirect, false, 28961).isSupported) {
            return
        }
        xtProfileData.send(xtCyvaLiaProfile)
    }

    public override fun onCleared() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 28962).isSupported) {
            return
        }
        // Disposing cancels a query still in flight, so its callback cannot send to the streams
        // after the ViewModel is cleared.
        disposables.dispose()
    }
}
