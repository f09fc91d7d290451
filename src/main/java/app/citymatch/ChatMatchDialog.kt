package app.citymatch

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.common.util.rx.RxTransformers
import app.accessibility.widget.CommonDialogFragment
import app.events.EventBus
import app.live.chatroom.proto.LinkMatchResponse
import app.live.seat.ActivityJumpRequest
import app.network.api.NetworkManager
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.plantform.api.LinkAudienceApi
import com.bytedance.android.livesdk.widget.CountDownWithDescTextView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.disposables.CompositeDisposable

/**
 * Fast-match panel of the voice chat (driven by its callers in this package: the count-down
 * observers, the container animator and transition listeners, FastMatchLambda, the optimize
 * runnable and the apply consumers). While ChatMatchViewModel matches it shows the matching body;
 * a result is bound (FastMatchLambda picks the V2 or legacy binding), the "go" button counts down
 * to the jump into the matched room, "btn" cancels the jump and restarts matching, and the link
 * state follows the prepare-apply request.
 */
class ChatMatchDialog(
    val dataCenter: DataCenter,
    val isAnchor: Boolean,
    val viewModel: ChatMatchViewModel
) : CommonDialogFragment() {

    var room: Room? = dataCenter.get("data_room", null as Room?)

    /** 0: no prepare-apply sent, 1: sent (set by the apply consumers). */
    var linkState = 0

    var matchData: LinkMatchResponse? = null

    var waitCount: Int? = null

    /** Height of the matching container before the result panel replaced it. */
    var bodyHeight = 0

    val disposables = CompositeDisposable()

    private var viewCache: HashMap<Int, View?>? = null

    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cached = viewCache!![id]
        if (cached == null) {
            val root = view ?: return null
            cached = root.findViewById(id)
            viewCache!![id] = cached
        }
        return cached
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.garvinia_dialog_chat_match, container, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val matchType = viewModel.matchTypeLiveData.value ?: 0
        viewModel.matchResultLiveData.observe(viewLifecycleOwner, Observer { data ->
            if (data != null) {
                matchData = data
                FastMatchLambda(this, data).invoke()
            }
        })
        viewModel.countdownLiveData.observe(viewLifecycleOwner, MatchGoCountDownObserver<Int?>(this, matchType))
        findCachedViewById(R.id.match_go_btn)?.setOnClickListener { goToMatchedRoom() }
        findCachedViewById(R.id.btn)?.setOnClickListener {
            // Cancelling the jump stops the count-down and goes back to matching.
            viewModel.countdownDisposable?.dispose()
            MatchOptimizeRunnable(viewModel, this).run()
        }
        if (viewModel.isMatchingLiveData.value != true) {
            viewModel.startMatching(room, false, matchType)
        }
    }

    /** Called on every count-down tick; at zero the panel jumps to the matched room. */
    fun onWaitCountChanged(count: Int?) {
        waitCount = count
        if (count != null && count <= 0 && !isAnchor) {
            goToMatchedRoom()
        }
    }

    fun goToMatchedRoom() {
        val data = matchData ?: return
        // Cleared first so a second count-down observer reaching zero does not jump again.
        matchData = null
        val current = room
        if (current != null && current.getId() == data.matchedRoomId) {
            // Already in the matched room: send the prepare-apply instead of jumping.
            applyLink(current)
        } else {
            val extra = Bundle()
            extra.putString("enter_from_merge", "live_chat_match")
            val request = ActivityJumpRequest(data.matchedRoomId, "live_detail", extra)
            request.source = "ChatMatchDialog"
            EventBus.getInstance().post(request)
        }
        viewModel.stopMatching()
        dismiss()
    }

    fun applyLink(room: Room) {
        if (linkState == 1) {
            return
        }
        disposables.add(
            NetworkManager.getInstance().getService(LinkAudienceApi::class.java)
                .prepareApply(room.getId(), 4, 2, 1)
                .compose(RxTransformers.applySchedulers())
                .subscribe(MatchResponseConsumer(this), MatchErrorConsumer(this))
        )
    }

    override fun onDestroyView() {
        disposables.clear()
        viewCache?.clear()
        super.onDestroyView()
    }

    companion object {
        const val ANIM_DURATION = 300L

        /**
         * Cross-fades the matching body and the result body while the container height follows;
         * with data it goes to the result body, without it back to the matching body. onEnd runs
         * when the animation ends.
         */
        @JvmStatic
        fun animateContainer(dialog: ChatMatchDialog, adjustStateData: LinkMatchResponse?, onEnd: () -> Unit) {
            val container = dialog.findCachedViewById(R.id.chat_match_container)
            if (container == null) {
                onEnd.invoke()
                return
            }
            if (dialog.bodyHeight == 0) {
                dialog.bodyHeight = container.height
            }
            val startHeight = dialog.bodyHeight
            val endHeight = 240.dpToPxInt()
            val isVoiceLive = dialog.room?.isLiveTypeAudio ?: false
            val animator = if (adjustStateData != null) ValueAnimator.ofFloat(0f, 1f) else ValueAnimator.ofFloat(1f, 0f)
            animator.duration = ANIM_DURATION
            animator.addUpdateListener(MatchContainerAnimatorListener(dialog, endHeight, startHeight, isVoiceLive))
            animator.addListener(MatchTransitionListener(dialog, adjustStateData, endHeight, isVoiceLive, onEnd))
            animator.start()
        }

        /** Result binding with the optimized layout: the result body slides in, then is filled. */
        @JvmStatic
        fun bindMatchResultV2Animated(owner: ChatMatchDialog, matchData: LinkMatchResponse) {
            animateContainer(owner, matchData) {
                bindMatchResult(owner, matchData)
                (owner.findCachedViewById(R.id.garvinia_avatar_view) as HSImageView?)?.let {
                    ImageLoader.showModelHSFixed(it, matchData.matchedAnchor?.avatarThumb, R.drawable.garvinia_ic_default_head_small)
                }
            }
        }

        /** Legacy result binding: the matching body is filled in place and fades in. */
        @JvmStatic
        fun bindMatchResultLegacyAnimated(owner: ChatMatchDialog, matchData: LinkMatchResponse) {
            bindMatchResult(owner, matchData)
            owner.findCachedViewById(R.id.body)?.apply {
                alpha = 0f
                animate().alpha(1f).setDuration(ANIM_DURATION).start()
            }
        }

        private fun bindMatchResult(owner: ChatMatchDialog, matchData: LinkMatchResponse) {
            val nick = matchData.matchedAnchor?.nickName ?: ""
            (owner.findCachedViewById(R.id.tvBodyTitle) as TextView?)?.text = nick
            (owner.findCachedViewById(R.id.tvBodyDes) as TextView?)?.text = matchData.toast ?: ""
            owner.viewModel.updateMatchTags(matchData)
            owner.viewModel.countdownLiveData.observe(owner.viewLifecycleOwner, CancelJumpCountDownObserver<Int?>(owner))
            owner.viewModel.startCountdown(matchData)
        }

        /** Records the prepare-apply state and shows it on the go button (selected while applied). */
        @JvmStatic
        fun updateLinkState(dialog: ChatMatchDialog, state: Int) {
            dialog.linkState = state
            (dialog.findCachedViewById(R.id.match_go_btn) as CountDownWithDescTextView?)?.isSelected = state == 1
        }
    }
}
