/*
 * Drives a two-sided vote badge in a live room: it turns vote icon states into a small
 * bar-and-text panel and a short-lived entry card. onAttached feeds the view model's icon states
 * through a switchable stream into setState. The presenter overrides getTransitionRange,
 * resolveEntry and applyTransition build PanelViews lazily, reset them whenever the vote id
 * changes, and start per-state animations. Vote counts flow into showVoteResult, which moves the
 * bar divider and swaps the result text between two alternating TextViews. ResultUpdater holds
 * helpers that write into the shared panelViews and entryViews, which are nulled on Gone or when
 * the entry ends.
 */
package app.live.vote.panel

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import app.common.image.ImageLoader
import app.common.util.createScaleAnimatorSet
import app.common.util.doOnEnd
import app.feature.icon.presenter.Presenter
import app.feature.icon.presenter.ViewAnimation
import app.live.model3.LuckyBoxConfig
import live.search.params.EventParams
import app.live.stats.EventTracker
import app.live.vote.di.LivePhase
import app.live.vote.di.VoteResult
import app.live.vote.di.compareTo
import app.live.vote.di.displayText
import app.live.vote.di.isKtvVote
import app.live.vote.di.putFunctionType
import app.live.vote.di.putLiveType
import app.live.vote.di.putSongInfo
import app.live.vote.di.putToUserInfo
import app.live.vote.di.putUserType
import app.live.vote.di.putVoteInfo
import app.live.vote.service.Vote
import app.live.vote.service.VoteConfig
import app.state.rx.SwitchableStream
import app.state.rx.withLatest
import app.rx.ext.RippleView
import app.ui.util.DisplayUtils
import app.ui.util.TimeFormatter
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.profit.impl.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.facebook.drawee.backends.pipeline.Fresco
import io.reactivex.disposables.CompositeDisposable
import live.ui.overlay.ContentBadgeView
import live.ui.overlay.StatefulBadgeView
import java.util.LinkedHashMap
import kotlin.math.roundToInt

/**
 * 直播间KTV投票牌（普通挂件）入口类
 */
class KtvVotePanel(
    val viewModel: VoteViewModel,
    val panelHandler: VotePanelHandler
) : StatefulBadgeView<VoteViewModel.IconState>(VoteViewModel.IconState.Gone,
    LuckyBoxConfig.LuckyBoxType.GiftVote.typeId) {

    // 同时设置横纵缩放
    private fun setScale(view: View, scale: Float) {
        // Both axes get the same factor; the reset uses it to collapse the win particles to
        // nothing (0f).
        view.scaleX = scale
        view.scaleY = scale
    }

    /**
     * One instance per panel; as an inner class it reads this panel's current panelViews and
     * entryViews, so its methods do nothing while those are null.
     */
    val updater = ResultUpdater()

    /**
     * Each emission of the vote's items re-renders the result for the same vote object; the
     * subscription is handed to bindState rather than kept here.
     */
    fun observeVoteItems(vote: Vote) {
        bindState(vote.items.withLatest().subscribe { showVoteResult(vote) })
    }

    /**
     * The role comes from getScope().isAnchor2, not from the argument: anchors log an event with
     * no parameters, everyone else logs one carrying user_id, which becomes the text "null" when
     * no user is set. Both paths then open the panel through panelHandler.
     */
    fun reportClick(isAnchor: Boolean) {
        if (getScope().isAnchor2.value == true) {
            EventTracker.getInstance().sendLog("livesdk_anchorcheck_click", null, Room::class.java, EventParams::class.java)
        } else {
            val kv = mapOf("user_id" to getScope().user.value?.id.toString())
            EventTracker.getInstance().sendLog("livesdk_audiencecheck_click", kv, Room::class.java, EventParams::class.java)
        }
        panelHandler.openPanel()
    }

    fun showVoteResult(vote: Vote) {
        // Needs at least two items and live panelViews, otherwise nothing is drawn; only the first
        // two items are compared.
        vote.items.value.takeIf { it.size >= 2 }?.let { (item1, item2) ->
            val panelViews = panelViews ?: return@let

            val context = getContext()
            // Clears the disposables that earlier runs bound their animators to, before new
            // animators are bound below.
            panelViews.disposables.clear()

            // 计算新的比例
            val newProgress = when {
                // Progress is the left item's share of the total. Equal counts, including 0 vs 0,
                // give 0.5; a non-positive left count gives 0 and a non-positive right count gives
                // 1 before clamping. Example: 30 vs 10 gives 30/40 = 0.75, while 95 vs 5 gives
                // 0.95, clamped to 0.8.
                item1.count == item2.count -> 0.5f
                item1.count <= 0 -> 0f
                item2.count <= 0 -> 1f
                else -> item1.count.toFloat() / (item1.count + item2.count)
            }.coerceIn(0.2f, 0.8f) // 极差数据不能超过视图布局范围

            // 更新比例动画
            ValueAnimator.ofFloat(panelViews.progress, newProgress).apply {
                // Animates from panelViews.progress to the new value over 200 ms; every frame goes
                // to GuidelinePercentUpdater, and the animator is bound to the panel's disposables
                // through RippleView.bindAnimator.
                duration = 200
                addUpdateListener(GuidelinePercentUpdater(panelViews))
            }.let { RippleView.bindAnimator(it, panelViews.disposables) }.start()

            // 结果文案
            val processedText = when (getCurrentState()) {
                is VoteViewModel.IconState.TimeOut -> context.getString(R.string.garvinia_vote_result_pending)

                else -> {
                    // Outside TimeOut, which always shows the pending string, the text depends on
                    // whether the vote has finished, whether isKtvVote holds, and the configured
                    // VoteMode; counts are re-read from vote.items, and fewer than two items yield
                    // an empty string.
                    val resultText = vote.items.value.takeIf { it.size >= 2 }?.let { (item1, item2) ->
                        if (vote.state.value == LivePhase.FINISHED) {
                            if (isKtvVote(vote)) {
                                when (VoteConfig.getVoteMode()) {
                                    VoteConfig.VoteMode.THIRD -> when (item1.compareTo(item2)) {
                                        VoteResult.Draw -> context.getString(R.string.garvinia_vote_result_text_draw)
                                        VoteResult.LeftWin -> context.getString(R.string.garvinia_vote_result_text_plan_c_left)
                                        VoteResult.RightWin -> context.getString(R.string.garvinia_vote_result_text_plan_c_right)
                                    }

                                    else -> when (item1.compareTo(item2)) {
                                        VoteResult.Draw -> context.getString(R.string.garvinia_vote_result_text_draw)
                                        VoteResult.LeftWin -> context.getString(R.string.garvinia_vote_result_text_plan_ab_left)
                                        VoteResult.RightWin -> context.getString(R.string.garvinia_vote_result_text_plan_ab_right)
                                    }
                                }
                            } else {
                                when (item1.compareTo(item2)) {
                                    VoteResult.Draw -> context.getString(R.string.garvinia_vote_result_text_draw)
                                    VoteResult.LeftWin -> item1.displayText
                                    VoteResult.RightWin -> item2.displayText
                                }
                            }
                        } else {
                            // Before the end, KTV votes pick per-mode live strings, and THIRD mode
                            // shows one fixed string whatever the counts; other votes show the
                            // leading item's displayText.
                            if (isKtvVote(vote)) {
                                when (VoteConfig.getVoteMode()) {
                                    VoteConfig.VoteMode.FIRST -> when (item1.compareTo(item2)) {
                                        VoteResult.Draw -> context.getString(R.string.garvinia_vote_text_draw)
                                        VoteResult.LeftWin -> context.getString(R.string.garvinia_vote_text_plan_a_left)
                                        VoteResult.RightWin -> context.getString(R.string.garvinia_vote_text_plan_a_right)
                                    }

                                    VoteConfig.VoteMode.SECOND -> when (item1.compareTo(item2)) {
                                        VoteResult.Draw -> context.getString(R.string.garvinia_vote_text_draw)
                                        VoteResult.LeftWin -> context.getString(R.string.garvinia_vote_text_plan_b_left)
                                        VoteResult.RightWin -> context.getString(R.string.garvinia_vote_text_plan_b_right)
                                    }

                                    VoteConfig.VoteMode.THIRD -> context.getString(R.string.garvinia_vote_text_plan_c)
                                }
                            } else {
                                when (item1.compareTo(item2)) {
                                    VoteResult.Draw -> context.getString(R.string.garvinia_vote_text_draw)
                                    VoteResult.LeftWin -> item1.displayText
                                    VoteResult.RightWin -> item2.displayText
                                }
                            }
                        }
                    } ?: ""

                    // 四个汉字的文案拆成两行显示
                    val codePointCount = resultText.codePointCount(0, resultText.length)
                    // Counts code points, not chars, so a character outside the basic plane counts
                    // once; only texts of exactly four code points are considered for the split.
                    if (codePointCount == 4) {
                        // A lazy sequence of the text's code points, stepping by
                        // Character.charCount so a surrogate pair yields one value; it is walked
                        // again by each of all, take and drop below.
                        val codePoints = sequence {
                            var index = 0
                            repeat(codePointCount) {
                                val codePoint = resultText.codePointAt(index)
                                yield(codePoint)
                                index += Character.charCount(codePoint)
                            }
                        }
                        // Every code point must lie in the Han character range checked here; four
                        // code points that include Latin letters, digits or symbols stay on one
                        // line.
                        if (codePoints.all { it in 0x4E00..0x9FA5 }) {
                            // 10 为换行符
                            val lines = (codePoints.take(2) + 10 + codePoints.drop(2)).toList().toIntArray()
                            String(lines, 0, lines.size)
                        } else resultText
                    } else resultText
                }
            }

            // 文案切换动画
            if (processedText != panelViews.activeResultView.text.toString()) {
                // Only a changed text triggers a swap, so repeated count updates with the same
                // text don't restart the fade. Flipping leftActive first makes activeResultView
                // point at the view that was hidden, which then receives the new text.
                panelViews.leftActive = !panelViews.leftActive
                panelViews.activeResultView.text = processedText
                // The previously active view fades to 0 over 67 ms while the newly active one
                // fades to 1 over 67 ms after a 33 ms delay, so the two overlap briefly; ofFloat
                // with one value starts from each view's current alpha.
                val transitAnimator = AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(
                            if (panelViews.leftActive) panelViews.resultText2 else panelViews.resultText1,
                            "alpha",
                            0f
                        ).setDuration(67),
                        ObjectAnimator.ofFloat(panelViews.activeResultView, "alpha", 1.0f).setDuration(67)
                            .apply { startDelay = 33 }
                    )
                }
                RippleView.bindAnimator(transitAnimator, panelViews.disposables).start()
            }
        }
    }

    /**
     * Delegates to reportClick, so it logs the click event for the current role and opens the
     * panel.
     */
    override fun reset() {
        reportClick(false)
    }

    // region View
    inner class PanelViews {
        /**
         * The badge container; contentView below is inflated against its contentContainer for
         * layout params but attached only by assigning entryView.contentView in init.
         */
        val entryView: ContentBadgeView = ContentBadgeView(context = getContext())
        /**
         * Holds the bindings of showVoteResult's animators; cleared on every result update and on
         * every vote change.
         */
        val disposables = CompositeDisposable()

        private val contentView: View = LayoutInflater.from(entryView.context).inflate(
            R.layout.garvinia_view_vote_sti,
            entryView.contentContainer,
            false
        )

        val barDivider: Guideline = contentView.findViewById(R.id.vote_bar_divider)
        val leftBar: View = contentView.findViewById(R.id.left_bar)
        val rightBar: View = contentView.findViewById(R.id.right_bar)

        val iconGroup: Group = contentView.findViewById(R.id.icon_group)
        val resultText1: TextView = contentView.findViewById(R.id.tv_vote_result_1)
        val resultText2: TextView = contentView.findViewById(R.id.tv_vote_result_2)

        val textGuide: Guideline = contentView.findViewById(R.id.vote_text_guide)
        val countDownIcon: HSImageView = contentView.findViewById(R.id.iv_count_down)

        val winGuide: Guideline = contentView.findViewById(R.id.vote_win_anim_guide)

        val leftWinGroup: Group = contentView.findViewById(R.id.left_win_anim_group)
        val leftParticle: HSImageView = contentView.findViewById(R.id.iv_left_particle)
        val leftShine: View = contentView.findViewById(R.id.left_shine)

        val rightWinGroup: Group = contentView.findViewById(R.id.right_win_anim_group)
        val rightParticle: HSImageView = contentView.findViewById(R.id.iv_right_particle)
        val rightShine: View = contentView.findViewById(R.id.right_shine)

        init {
            // Group membership is set in code: the icon group toggles both result texts together,
            // and each win group toggles one shine and one particle.
            iconGroup.referencedIds = intArrayOf(R.id.tv_vote_result_1, R.id.tv_vote_result_2)
            leftWinGroup.referencedIds = intArrayOf(R.id.left_shine, R.id.iv_left_particle)
            rightWinGroup.referencedIds = intArrayOf(R.id.right_shine, R.id.iv_right_particle)
            entryView.contentView = contentView
        }

        /**
         * Guards animateBarsIn so the bars grow in once per vote; only the vote-change reset in
         * applyTransition sets it back to false.
         */
        var isAnimating = false
        /**
         * Start point of the next divider animation in showVoteResult; 0.5 means an even split.
         */
        var progress = 0.5f // 进度条比例
        /**
         * Picks which of the two result TextViews holds the visible text; showVoteResult flips it
         * on each text change so old and new texts can cross-fade.
         */
        var leftActive = true // 左右文案切换控制

        val activeResultView: TextView // 当前有效的文案显示View
            get() = if (leftActive) resultText1 else resultText2
    }

    @SuppressLint("CheckResult")
    inner class EntryViews {
        /**
         * Inflated through getEntryView from the entry layout; the views below are looked up in it
         * once.
         */
        val root: ViewGroup = getEntryView(R.layout.garvinia_view_vote_sti_entry).view as ViewGroup

        val leftText: TextView = root.findViewById(R.id.tv_left_text)
        val rightText: TextView = root.findViewById(R.id.tv_right_text)

        val leftIcon: HSImageView = root.findViewById(R.id.iv_left_icon)
        val rightIcon: HSImageView = root.findViewById(R.id.iv_right_icon)

        val countDownText: TextView = root.findViewById(R.id.tv_count_down)
    }

    /**
     * Created lazily by getTransitionRange and set to null when the state becomes Gone, so every
     * use goes through a null check.
     */
    var panelViews: PanelViews? = null // 投票结果面板
    /**
     * Set by resolveEntry, cleared when no card is resolved or when the card ends or is skipped;
     * ResultUpdater writes into it only while it is set.
     */
    var entryViews: EntryViews? = null // 投票入口
    // endregion

    // region Presenter
    override fun getTransitionRange(state: VoteViewModel.IconState): ViewAnimation? {
        // Gone drops the panel views so the next visible state inflates fresh ones; any other
        // state reuses the existing panel and returns its entry view as the animated target.
        when (state) {
            VoteViewModel.IconState.Gone -> {
                panelViews = null
                return null
            }

            else -> {
                if (panelViews == null) panelViews = PanelViews()
                return panelViews?.entryView
            }
        }
    }

    override fun applyTransition(
        previous: VoteViewModel.IconState?,
        next: VoteViewModel.IconState,
        view: ViewAnimation?
    ) {
        // When the vote id differs (a first state that carries a vote counts as different), every
        // panel view returns to its initial look and bound work is cleared, so nothing from the
        // previous vote carries over.
        if (previous?.vote?.voteId != next.vote?.voteId) {
            panelViews?.apply {
                // 重置进度条分割线
                barDivider.setGuidelinePercent(0.5f)

                // 重置左右进度条
                leftBar.scaleY = 0f
                // Bars start collapsed at scaleY 0 so animateBarsIn can grow them to 1.
                rightBar.scaleY = 0f

                // 重置左右阵营文案
                resultText1.text = ""
                resultText1.alpha = 0f
                resultText2.text = ""
                resultText2.alpha = 0f

                // 重置VS和倒计时icon显示
                textGuide.setGuidelineBegin(DisplayUtils.dpToPx(getContext(), 13f).roundToInt())
                // Detaches the animated countdown image; the text guide just above is pinned 13 dp
                // from its start, and TimeOut and Finished later move it to the middle.
                countDownIcon.controller = null

                // 重置胜负提示动画锚点
                winGuide.setGuidelinePercent(1f)

                // 重置左侧胜利提示相关
                leftWinGroup.visibility = View.GONE
                // The win guide sits at 1 so Finished can slide it to 0; shines start invisible,
                // and particles start at scale 0 but full alpha because the win animation scales
                // them up before fading them out.
                leftShine.alpha = 0f
                leftParticle.controller = null
                setScale(leftParticle, 0f)
                leftParticle.alpha = 1f

                // 重置右侧胜利提示相关
                rightWinGroup.visibility = View.GONE
                rightShine.alpha = 0f
                rightParticle.controller = null
                setScale(rightParticle, 0f)
                rightParticle.alpha = 1f

                // 重置状态
                isAnimating = false

                // 取消订阅中的任务
                disposables.clear()

                // 重置进度条当前比例
                progress = 0.5f
                // 重置显示的文案
                leftActive = true
            }
        }
        // Per-state setup runs on every transition, not only on vote changes; bindVoteItems fills
        // the entry card only when one exists.
        when (next) {
            is VoteViewModel.IconState.Normal -> {
                // Normal: live counts drive the text and the timer stream feeds
                // ElapsedTimeConsumer; the countdown icon stays off so the result texts remain
                // visible.
                updater.bindVoteItems(next.vote)
                observeVoteItems(next.vote)
                bindState(next.timer.subscribe(ElapsedTimeConsumer(this)))
                updater.setTimerVisible(false)
            }

            is VoteViewModel.IconState.CountDown -> {
                // CountDown grows the bars, shows the animated countdown icon (which hides both
                // result texts) and clears the badge label.
                updater.animateBarsIn()
                updater.bindVoteItems(next.vote)
                observeVoteItems(next.vote)
                updater.setTimerVisible(true)
                panelViews?.entryView?.setLabel(null)
            }

            is VoteViewModel.IconState.TimeOut -> {
                // TimeOut keeps the texts visible with the pending string from showVoteResult and
                // moves the text guide to the middle.
                updater.animateBarsIn()
                updater.bindVoteItems(next.vote)
                observeVoteItems(next.vote)
                updater.setTimerVisible(false)
                panelViews?.textGuide?.setGuidelinePercent(0.5f)
                panelViews?.entryView?.setLabel(null)
            }

            is VoteViewModel.IconState.Finished -> {
                // Finished renders the final text once instead of observing counts, then runs a
                // win or draw animation on the view that showVoteResult just made active.
                updater.animateBarsIn()
                updater.bindVoteItems(next.vote)
                // Must run before the animation below: it may flip leftActive, and
                // activeResultView is read afterwards.
                showVoteResult(next.vote)
                updater.setTimerVisible(false)
                panelViews?.let { panelViews ->
                    next.vote.items.value.takeIf { it.size >= 2 }?.let { (vi1, vi2) ->
                        val item1 = vi1.count
                        val item2 = vi2.count

                        panelViews.entryView.setLabel(null)

                        panelViews.textGuide.setGuidelinePercent(0.5f)

                        // Equal final counts: the active text pops from scale 0 through 1.05 to 1
                        // over 333 ms, and neither side is highlighted.
                        val animatorSet = if (item1 == item2) {
                            createScaleAnimatorSet(panelViews.activeResultView, 0f, 1.05f, 1f)
                                .setDuration(333L)
                        } else {
                            // Winner timeline in ms, all parts started together: text pulse 0–200,
                            // win guide slides from 1 to 0 over 200–433 with deceleration, shine
                            // fades in over 200–400, particle scales up over 433–833 and fades out
                            // over 633–933.
                            val winGuideAnimator = ObjectAnimator.ofFloat(
                                panelViews.winGuide,
                                "guidelinePercent",
                                1f,
                                0f
                            ).setDuration(233).apply {
                                startDelay = 200
                                interpolator = DecelerateInterpolator()
                            }

                            val resultView = panelViews.activeResultView
                            val shine: View
                            val particle: HSImageView
                            // Ties were handled above, so a smaller left count means the right
                            // side won and any other case means the left side won.
                            if (item1 < item2) {
                                panelViews.rightWinGroup.visibility = View.VISIBLE
                                shine = panelViews.rightShine
                                particle = panelViews.rightParticle
                            } else {
                                panelViews.leftWinGroup.visibility = View.VISIBLE
                                shine = panelViews.leftShine
                                particle = panelViews.leftParticle
                            }

                            // Loads an autoplaying animated asset into the winning side's particle
                            // view.
                            Fresco.newDraweeControllerBuilder()
                                .setUri(Uri.parse("asset://com.ss.android.ies.live.sdk/vote_shine.webp"))
                                .apply {
                                    autoPlayAnimations = true
                                }
                                .build().run {
                                    particle.controller = this
                                }

                            val alphaAnimator = ObjectAnimator.ofFloat(shine, "alpha", 0f, 1f)
                                .setDuration(200).apply { startDelay = 200 }

                            val particleAnimator = createScaleAnimatorSet(particle, 0f, 1f)
                                .setDuration(400).apply { startDelay = 433 }

                            val particleAlphaAnimator = ObjectAnimator.ofFloat(particle, "alpha", 1f, 0f)
                                .setDuration(300).apply { startDelay = 633 }

                            // When the particle's fade-out ends, AnimatorEndClearController runs
                            // for that particle; a vote change before then also nulls its
                            // controller in the reset.
                            particleAlphaAnimator.doOnEnd(AnimatorEndClearController(particle))

                            val scaleAnimator = createScaleAnimatorSet(resultView, 1f, 1.05f, 1f)
                                .setDuration(200L)

                            AnimatorSet().apply {
                                playTogether(winGuideAnimator, alphaAnimator, particleAnimator, particleAlphaAnimator, scaleAnimator)
                            }
                        }
                        // Started directly, without binding to the panel's disposables.
                        animatorSet.start()
                    }
                }
                panelViews?.entryView?.setLabel(null)
            }

            // 其他状态不处理动画了
            else -> Unit
        }

        // 首次展示或从隐藏状态变为展示时上报曝光
        if (previous == null || // 第一次绘制
            previous is VoteViewModel.IconState.Gone && next !is VoteViewModel.IconState.Gone
        ) {
            // Exposure is logged on the first transition and on each change from Gone to a visible
            // state; LinkedHashMap keeps parameters in insertion order, with vote info added only
            // when the state carries a vote.
            LinkedHashMap<String, String>().apply {
                next.vote?.let {
                    putVoteInfo(this, it)
                }
                putLiveType(this)
                putFunctionType(this)
                putUserType(this)
                putSongInfo(this)
                putToUserInfo(this)
                EventTracker.getInstance().sendLog("livesdk_privinix_poll_icon_show", this, Room::class.java)
            }
        }
    }

    override fun onEntryEvent(entryView: Presenter.EntryView, event: Presenter.EntryEvent) {
        when (event) {
            // End and Skip both grow the bars (a no-op if they already ran for this vote) and drop
            // entryViews, so later timer and item updates stop writing into the discarded card.
            Presenter.EntryEvent.End -> {
                updater.animateBarsIn()
                entryViews = null
            }

            Presenter.EntryEvent.Skip -> {
                updater.animateBarsIn()
                entryViews = null
            }

            else -> Unit
        }
    }

    override fun resolveEntry(state: VoteViewModel.IconState, previous: VoteViewModel.IconState?): Presenter.EntryView? {
        // A card appears only for a Normal state of a new vote (no previous state, or a different
        // vote id) whose getRemaining() is at least 5000; in every other case entryViews is
        // cleared and no card is returned.
        if (state !is VoteViewModel.IconState.Normal || (previous != null && previous.vote?.voteId == state.vote.voteId) || state.vote.getRemaining() < 5000L) {
            entryViews = null
            return null
        }
        // The card is stored in entryViews before it is returned, so bindVoteItems and updateTime
        // can fill it; clicks on its root go to VoteOpenClickListener.
        return EntryViews().also { entryViews = it }.apply {
            root.setOnClickListener(VoteOpenClickListener(this@KtvVotePanel))
        }.let {
            Presenter.EntryView(it.root, 5_000)
        }
    }
    // endregion

    override fun onAttached() {
        // 进入结束状态后先缓冲后续状态, 5秒后收起面板并恢复直接下发
        val states = SwitchableStream.create<VoteViewModel.IconState> { stream, nextState ->
            if (nextState is VoteViewModel.IconState.Finished) {
                // After a Finished state passes, later states are buffered instead of delivered;
                // when the timer completes, Gone is set directly on this panel, bypassing the
                // buffer, before the stream returns to direct delivery.
                stream.setStrategy(SwitchableStream.BufferStrategy.BufferedStrategy())
                RippleView.timer(5000, 5000).ignoreElements().subscribe {
                    setState(VoteViewModel.IconState.Gone)
                    stream.setStrategy(SwitchableStream.BufferStrategy.DirectStrategy())
                }
            }
        }
        // The consumer is subscribed before the upstream is connected below, so a value emitted as
        // soon as the upstream is subscribed already reaches setState.
        bindModel(states.subscribe(::setState))

        viewModel.iconStates.withLatest().subscribe(states)
    }

    // region Updaters
    inner class ResultUpdater {
        fun animateBarsIn() {
            val panelViews = panelViews ?: return
            // Grows both bars from their current scaleY to 1 over 300 ms with deceleration;
            // isAnimating is set here and never cleared here, so later calls for the same vote
            // return at once.
            if (panelViews.isAnimating) return
            panelViews.isAnimating = true
            AnimatorSet().apply {
                // The labelled lambda is invoked immediately and only registers the two bar
                // animators to play together.
                body@ {
                    playTogether(
                        ObjectAnimator.ofFloat(panelViews.leftBar, "scaleY", 1f),
                        ObjectAnimator.ofFloat(panelViews.rightBar, "scaleY", 1f)
                    )
                }.invoke()
                duration = 300L
                interpolator = DecelerateInterpolator()
                start()
            }
        }

        fun setTimerVisible(visible: Boolean) {
            // Visible: an autoplaying countdown asset goes into countDownIcon and both result
            // texts are hidden, with the active one emptied so the next non-empty result counts as
            // a change in showVoteResult. Hidden: the controller is removed and the texts are
            // shown again.
            panelViews?.let { view ->
                if (visible) {
                    Fresco.newDraweeControllerBuilder()
                        .setUri(Uri.parse("asset://com.ss.android.ies.live.sdk/vote_time.webp"))
                        .apply {
                            autoPlayAnimations = true
                        }.build().run {
                            view.countDownIcon.controller = this
                        }
                    view.iconGroup.visibility = View.GONE
                    view.activeResultView.text = ""
                } else {
                    view.countDownIcon.controller = null
                    view.iconGroup.visibility = View.VISIBLE
                }
            }
        }

        /** Shows the seconds left, as "mm:ss", on the badge label and on the entry's countdown. */
        fun updateTime(secs: Long) {
            // Negative seconds are clamped to 0 before formatting; the same text goes to both the
            // badge label and the entry card's countdown, whichever of them exist.
            val text = TimeFormatter.formatDuration(secs.coerceAtLeast(0L))
            panelViews?.entryView?.setLabel(text)
            entryViews?.countDownText?.text = text
        }

        fun bindVoteItems(vote: Vote) {
            val entryViews = entryViews ?: return
            // Fills the entry card only; take(2) with the size check leaves the card unchanged
            // when there are fewer than two items and ignores any items beyond the second.
            vote.items.value.take(2).takeIf { it.size == 2 }?.let { (item1, item2) ->
                entryViews.leftText.text = item1.displayText
                entryViews.rightText.text = item2.displayText
                ImageLoader.showModelHS(entryViews.leftIcon, item1.icon)
                ImageLoader.showModelHS(entryViews.rightIcon, item2.icon)
            }
        }
    }
    // endregion
}
