/*
 * Drives the visible parts of a best-of-three operational play inside a cross-room PK: it plays
 * configured start and round animations, shows a round result view and opens or closes invite
 * dialogs. onCreate finds the two animation views, creates a PkPresenter and passes this widget to
 * it through attachView; onDestroy detaches it. onOperationalPlayStart stores the round from
 * dataHolder and plays the animations, and onOperationalPlayOver later uses that stored round when
 * it shows the result. The dialog fields keep the last dialogs opened so the dismiss methods can
 * close them.
 */
package com.bytedance.android.live.renberex.chatroom.chatroom

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.chatroom.chatroom.interact.PkOperationalPlayRoundResultView
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.facebook.drawee.view.SimpleDraweeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.banner.WidgetUtils
import app.live.interact.pk.presenter.PkPresenter
import app.live.interact.pk.random.wait.OperationalPlayInviteDialog
import app.live.interact.pk.random.wait.PkInviteDialog
import app.link.event.ImageLoader
import app.common.util.ResUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Implements PkPresenter.ActionListener, so the presenter created in onCreate receives this widget
 * as its view.
 */
open class LinkPKOperationalPlayWidget protected constructor() : LinkCrossRoomWidget.SubWidget(null, null), PkPresenter.ActionListener {
    /**
     * Shared by the start and round animations. Each call resizes it to 375 by 248 dp and loads a
     * new image, so the later animation replaces the earlier one.
     */
    @JvmField
    var animView: SimpleDraweeView? = null
    @JvmField
    var roundResultView: PkOperationalPlayRoundResultView? = null
    @JvmField
    var scoreDialog: PkInviteDialog? = null
    @JvmField
    var resultDialog: OperationalPlayInviteDialog? = null
    /**
     * The round read when the play starts. onOperationalPlayOver uses it, not the round at the
     * time the play ends.
     */
    @JvmField
    var currentRound = 0
    /**
     * The start animation plays on play start only when this flag and dataHolder.needStartAnim are
     * both true; playStartAnim clears it.
     */
    @JvmField
    var startAnimPending = false
    @JvmField
    var presenter: PkPresenter? = null

    override fun onCreate() {
        // If PatchProxy reports the call as supported, the method returns without running its own
        // body. Every method here begins with this same guard.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13560).isSupported) {
            return
        }
        super.onCreate()
        // contentView must already hold both ids, or the casts fail.
        animView = contentView.findViewById<View>(R.id.iv_pk_animation) as SimpleDraweeView
        roundResultView = contentView.findViewById<View>(R.id.iv_pk_bo3_round_result_animation) as PkOperationalPlayRoundResultView
        presenter = PkPresenter(this.dataCenter)
        // The presenter exists only from this point on, and onDestroy detaches it.
        presenter!!.attachView(this)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13563).isSupported) {
            return
        }
        presenter?.detachView()
        super.onDestroy()
    }

    fun playStartAnim() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13562).isSupported) {
            return
        }
        // Clearing the flag first means a later play start skips this animation unless the flag is
        // set again.
        startAnimPending = false
        val layoutParams = animView!!.layoutParams
        layoutParams.width = ResUtil.dpToPxInt(375f)
        layoutParams.height = ResUtil.dpToPxInt(248f)
        animView!!.layoutParams = layoutParams
        // The image comes from a live config setting rather than a resource, so it can be changed
        // without new code.
        val startAnimUrl = LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_START_ANIM.value
        ImageLoader.loadImage(animView, startAnimUrl)
        animView!!.visibility = View.VISIBLE
    }

    fun playRoundAnim(round: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(round), this, changeQuickRedirect, false, 13569).isSupported) {
            return
        }
        val layoutParams = animView!!.layoutParams
        layoutParams.width = ResUtil.dpToPxInt(375f)
        layoutParams.height = ResUtil.dpToPxInt(248f)
        animView!!.layoutParams = layoutParams
        var curSettingKey = ""
        // Only rounds 1, 2 and 3 select a configured animation. For example, round 2 loads the
        // ROUND2 setting.
        if (round == 1) {
            curSettingKey = LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_ROUND1_ANIM.value
        } else if (round == 2) {
            curSettingKey = LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_ROUND2_ANIM.value
        } else if (round == 3) {
            curSettingKey = LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_ROUND3_ANIM.value
        }
        ImageLoader.loadImage(animView, curSettingKey)
        animView!!.visibility = View.VISIBLE
    }

    override fun onOperationalPlayStart() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13568).isSupported) {
            return
        }
        // Records the start event in dataHolder under this key before any animation runs.
        dataHolder.put("cmd_pk_operational_play_start", 0)
        currentRound = dataHolder.operationalPlayRound
        val roundResultView = roundResultView
        // Ends any result animation still running from the last round, so it does not overlap the
        // new round's animation.
        if (roundResultView != null && !PatchProxy.proxy(arrayOfNulls<Any>(0), roundResultView, PkOperationalPlayRoundResultView.changeQuickRedirect, false, 14340).isSupported) {
            val animatorSet = roundResultView.animatorSet
            if (animatorSet != null) {
                animatorSet.end()
            }
        }
        // With both flags set, the start animation plays first and the round animation follows on
        // a timer. Otherwise the round animation plays at once.
        if (dataHolder.needStartAnim && startAnimPending) {
            playStartAnim()
            // show the round animation once the start animation has had time to play
            Observable.timer(2200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).`as`(autoDispose()).subscribe({ aLong ->
                if (PatchProxy.proxy(arrayOf<Any>(aLong), this, changeQuickRedirect, false, 13559).isSupported) {
                    return@subscribe
                }
                // The round is read again when the timer fires, so it reflects dataHolder at that
                // time and not at the start.
                playRoundAnim(dataHolder.operationalPlayRound)
            }) { throwable -> this.showError(throwable) }
        } else {
            playRoundAnim(dataHolder.operationalPlayRound)
        }
    }

    override fun onOperationalPlayOver() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13557).isSupported) {
            return
        }
        dataHolder.put("cmd_pk_operational_play_over", 0)
        if (!PatchProxy.proxy(arrayOf<Any>(1.toByte()), this, changeQuickRedirect, false, 13567).isSupported) {
            // Without a room, the anchor id falls back to 0.
            val anchorId = if (room != null) room!!.owner.id else 0L
            // The left side is the room owner and the right side is the guest, both looked up by
            // user id in the match's user infos.
            val leftInfo = if (dataHolder.matchInfo != null) dataHolder.matchInfo!!.multipleMatches.userInfos[anchorId] else null
            val rightInfo = if (dataHolder.matchInfo != null) dataHolder.matchInfo!!.multipleMatches.userInfos[dataHolder.guestUserId] else null
            val winnerId = if (dataHolder.matchInfo != null) dataHolder.matchInfo!!.multipleMatches.currentWinnerUid else 0L
            // Nothing is shown, and the view keeps its current visibility, when there are no stats
            // for the anchor or the guest.
            if (leftInfo != null && rightInfo != null) {
                // 1 = win, 2 = lose, 3 = tie
                val resultType: Int
                val resultBgText: String
                // The guest is checked first. For example, a winner id equal to guestUserId gives
                // type 2, equal to the owner id gives 1, and anything else, such as 0 with no
                // matchInfo, gives 3.
                if (winnerId == dataHolder.guestUserId) {
                    resultBgText = LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_ROUND_LOSE_ANIM.value
                    resultType = 2
                } else if (winnerId == anchorId) {
                    resultBgText = LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_ROUND_WIN_ANIM.value
                    resultType = 1
                } else {
                    resultBgText = LiveConfigSettingKeys.LIVE_PK_OPERATIONAL_PLAY_BO3_ROUND_TIE_ANIM.value
                    resultType = 3
                }
                // The setting is used only to decide whether to show the view. An empty value
                // hides the result view instead of showing it.
                if (!TextUtils.isEmpty(resultBgText)) {
                    roundResultView!!.visibility = View.VISIBLE
                    roundResultView!!.show(resultType, currentRound, leftInfo, rightInfo)
                } else {
                    roundResultView!!.visibility = View.GONE
                    //hide round result
                }
            }
        }
    }

    /**
     * The parameter hides the currentRound field and is not used. A round start always replays the
     * start animation.
     */
    override fun onRoundStart(currentRound: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(currentRound), this, changeQuickRedirect, false, 13565).isSupported) {
            return
        }
        playStartAnim()
    }

    override fun showResultDialog(type: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(type), this, changeQuickRedirect, false, 13564).isSupported) {
            return
        }
        // Kept so that dismissResultDialog can close this dialog later.
        resultDialog = OperationalPlayInviteDialog.showDialog(context, type, dataCenter)
    }

    override fun showScoreDialog(round: Int, result: Int) {
        if (PatchProxy.proxy(arrayOf(round, result), this, changeQuickRedirect, false, 13561).isSupported) {
            return
        }
        // Any earlier score dialog reference is replaced without being dismissed here.
        scoreDialog = PkInviteDialog.showDialog(context, round, result)
    }

    override fun dismissResultDialog() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13566).isSupported) {
            return
        }
        // Dismisses only a dialog that is still showing. The reference stays set afterwards.
        if (resultDialog != null && resultDialog!!.isShowing) {
            resultDialog!!.dismiss()
        }
    }

    override fun dismissScoreDialog() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 13558).isSupported) {
            return
        }
        if (scoreDialog != null && scoreDialog!!.isShowing) {
            scoreDialog!!.dismiss()
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun showError(t: Throwable) {
        // Also receives errors from the start-animation timer, which are logged instead of
        // rethrown.
        WidgetUtils.logError(this, t)
    }

    override fun getLogTag(): String {
        return WidgetUtils.getClassName(this)
    }

    /**
     * These overrides let the presenter reach the widget's context and data center.
     */
    override fun getContext(): Context? = context

    override fun getDataCenter(): DataCenter? = dataCenter

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
