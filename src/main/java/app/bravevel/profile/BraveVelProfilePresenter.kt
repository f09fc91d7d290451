/*
 * Shows, hides and dismisses a paid-link profile card for a live room, reacting to one data-center
 * boolean key and two link-mic message types. attachView must run first: it creates the disposable
 * container and registers the observer and the listeners that onDestroy later removes and
 * disposes. A true value on the key starts a network request for the room's card info, while a
 * guide message carries the card info itself. showBraveVelCard is the shared path that builds the
 * card data, and certain profit messages dismiss the card.
 */
package app.bravevel.profile

import com.bytedance.android.live.renberex.plantform.api.LinkBraveVelApi
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

import app.live.message.presenter.BasePresenter2
import app.live.events.ToggleState
import app.live.banner.LiveWidgetHost
import app.interact.model.ExplainCardInfo
import app.interact.model.ExplainCardResponse
import app.live.message.SytaToGuideMessage
import app.live.message.SytaToProfitMessage
import app.live.player.user.PaidProfileCardData
import app.network.api.NetworkManager
import app.common.util.rx.RxTransformers
import com.bytedance.android.live.network.response.ApiResponse
import message.type.MessageType

import io.reactivex.disposables.CompositeDisposable

import androidx.lifecycle.Observer

/**
 * Acts as its own data-center observer and message listener, so one instance is registered under
 * both message types and is removed by a single removeMessageListener(this) call.
 */
class BraveVelProfilePresenter(
    private val room: Room?,
    private val isAnchor: Boolean
) : BasePresenter2<BraveVelProfilePresenter.BraveVelProfileView>(), OnMessageListener, Observer<KVData> {

    interface BraveVelProfileView: LiveWidgetHost {

        fun showProfileCard(data: PaidProfileCardData, timeLeft: Long)

        fun hideProfileCard()

        fun dismissCard()
    }

    /**
     * Null before attachView and after onDestroy; because add is called through ?., a request
     * started outside that window is not added to any container.
     */
    var disposables: CompositeDisposable? = null

    override fun attachView(view: BraveVelProfileView?) {
        // When PatchProxy reports the call as supported, the body is skipped; every method in this
        // class opens with the same check.
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 19237).isSupported) {
            return
        }
        super.attachView(view)

        // A fresh container is made on each attach; an earlier one is replaced here without being
        // disposed.
        disposables = CompositeDisposable()

        dataCenter?.observe(
            "data_paid_link_profile_show",
            this
        )
        messageManager?.addMessageListener(MessageType.LINK_MIC_GUIDE_MESSAGE.intType, this)
        messageManager?.addMessageListener(MessageType.LINK_MIC_PROFIT.intType, this)
    }

    /**
     * True when the promotion right card container is showing or the bottom-right toggle is
     * enabled; a null dataCenter makes both reads null, so the result is false.
     */
    private val isOtherCardShowing: Boolean
        get() {
            // Unlike the other methods, a supported result here supplies the returned value
            // instead of just ending the call.
            val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 19238)
            if (patch.isSupported) {
                return (patch.result as Boolean)
            }
            val bottomRightState: ToggleState? = dataCenter?.get(
                "data_bottom_right_state",
                ToggleState(false, 0)
            )
            val rightContentShow =
                dataCenter?.get("data_promotion_right_card_container_show", false) == true
            return rightContentShow || bottomRightState?.enabled == true
        }

    fun showBraveVelCard(info: ExplainCardInfo) {
        if (PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 19239).isSupported) {
            return
        }
        // The card is dropped, not queued, while another card occupies that area.
        if (isOtherCardShowing) {
            return
        }

        // timeLeft is 10 * 1000L, that is 10000; the tag picture and avatar are null when the tag
        // or the room owner is missing.
        view?.showProfileCard(
            data = PaidProfileCardData(
                isAnchor = isAnchor,
                tagImg =  info.tag?.pic,
                avatarImg = room?.owner?.avatarThumb,
                commentNum = info.numOfLink,
                satisfaction = info.avgGrade
            ),
            timeLeft = 10 * 1000L
        )
    }

    override fun onChanged(data: KVData?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 19241).isSupported) {
            return
        }
        data ?: return
        when (data.key) {
            "data_paid_link_profile_show" -> {
                // A null or non-Boolean value falls to the empty branch and changes nothing; true
                // fetches card info rather than showing a card at once.
                when (data.data as? Boolean) {
                    true -> {
                        handlePromptBraveVelProfileCard()
                    }
                    false -> {
                        view?.hideProfileCard()
                    }
                    else -> {

                    }
                }
            }
            else -> {

            }
        }
    }

    override fun onMessage(message: IMessage?) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 19240).isSupported) {
            return
        }
        // Only these two message classes are handled; any other message, including null, is
        // ignored.
        when(message) {
            is SytaToGuideMessage -> {
                handlePromptBraveVelProfileManual(message)
            }
            is SytaToProfitMessage -> {
                handleBraveVelProfitMessage(message)
            }
            else -> {}
        }
    }

    private fun handlePromptBraveVelProfileCard() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19244).isSupported) {
            return
        }
        // Without a room there is no id to request, so nothing is fetched.
        if (room == null) {
            return
        }
        // Schedulers are applied through RxTransformers, then results go to ExplainCardConsumer
        // built with this presenter and errors go to ErrorLogConsumer.
        val subscribe = NetworkManager.getInstance()
            .getService(LinkBraveVelApi::class.java)
            .getPaidExplainCardInfo(room.id)
            .compose<ApiResponse<ExplainCardResponse>>(
                RxTransformers.applySchedulers()
            )
            .subscribe(
                ExplainCardConsumer(this),
                ErrorLogConsumer
            )
        disposables?.add(subscribe)
    }

    private fun handlePromptBraveVelProfileManual(message: SytaToGuideMessage) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 19243).isSupported) {
            return
        }
        // Processing stops for the anchor, for a disabled guest experiment setting, or for any
        // guidelineType other than 9.
        if (isAnchor) {
            return
        }
        if (!LiveSettingKeys.LIVE_PAID_LINK_OPTIMIZE_GUEST_EXPERIMENT_OPEN.value) {
            return
        }
        if (message.guidelineType != 9L) {
            return
        }
        // Missing card content or card info ends the handling without showing anything.
        val info = message.explainCardContent?.explainCardInfo ?: return
        showBraveVelCard(info)
    }

    private fun handleBraveVelProfitMessage(message: SytaToProfitMessage) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 19245).isSupported) {
            return
        }
        // profit message types that dismiss the card
        when (message.msgType) {
            // Any other msgType leaves the card as it is.
            8, 2, 4, 5 -> {
                view?.dismissCard()
            }
            else -> {

            }
        }
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 19242).isSupported) {
            return
        }
        super.onDestroy()
        // Undoes both registrations from attachView before disposing the pending requests.
        dataCenter?.removeObserver(this)
        messageManager?.removeMessageListener(this)

        disposables?.dispose()
        // Nulling the field makes later add calls do nothing until the next attachView.
        disposables = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
