/*
 * Binds an audio chat message into a list row: the sender name with badge images in front of it, a
 * Lottie play animation whose asset and width depend on the clip length, sending and failed
 * indicators, a duration label, optional text content and a bubble background. bindData must run
 * first, because it sets the text, extraWidth and iconWidth that adjustLayoutWidth reads when it
 * decides whether the play icon sits beside the name or below it. Badges arrive either
 * synchronously or through BadgeImageCallback, and each arrival goes through updateSpannedText,
 * which rebuilds the name text and lays the row out again. subscribeToRefresh re-runs layout on
 * Placeholder events, onUnbind disposes that subscription and onRecycled creates it again.
 */
package audio.message.viewholder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.SparseArray
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.live.network.api.INetworkService
import com.bytedance.android.livesdk.chatroom.ui.NoMoreSpaceTextView
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.facebook.datasource.DataSource

import app.card.CardBase
import app.chat.message.span.UserNameMessageViewModel
import app.common.image.ImageLoader
import app.ui.toast.RtlUtils
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.events.EventBus
import app.live.events.ActionEvent
import app.live.events.AudioPlayEvent
import app.live.list.holder.BaseHolder
import app.live.list.holder.TextConfig
import app.live.list.model.Placeholder
import app.live.message.AudioChatMessage
import app.live.room3.AppConfig2
import app.live.stats.EventTracker
import app.live.stats.RoomParamsReporter
import app.text.CenteredImageSpan
import app.logging.LogUtils
import app.ui.util.BadgeRenderer
import app.ui.util.DisplayUtils
import chat.message.content.MessageUpdater
import chat.text.link.LongClickLinkMovementMethod
import chat.text.link.RoomProvider
import live.chat.color.ChatStyle
import live.util2.LiveUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlin.math.abs

/**
 * Holds no reference to the bound view model apart from the view tag and the message field, so
 * each listener reads the tag when it fires and acts on whatever card the holder shows at that
 * moment.
 */
open class AudioTextMessageViewHolder(
    itemView: View,
    roomGetter: RoomProvider,
    private val useAnchorFilter: Boolean,
    private val logFansTag: Boolean
) : BaseHolder(itemView) {
    /**
     * Replaced on every subscribeToRefresh, which disposes the previous one first, so a holder
     * keeps at most one live refresh subscription.
     */
    private var subscription: Disposable? = null
    /**
     * Last card passed to bindData; onUnbind and onRecycled read it to pause or resume the looping
     * animation.
     */
    private var message: CardBase<*>? = null
    /**
     * Badge image spans followed by the card text, as last shown in the name view.
     */
    private var spannedText: Spannable? = null
    /**
     * Card text without badges; contentWidth casts it to SpannableString, so adjustLayoutWidth
     * runs only when it is one.
     */
    private var text: Spannable? = null
    /**
     * Sum of the right bounds of the badge drawables currently in the name, in pixels; reset to
     * zero by bindData and by each rebuild in updateSpannedText.
     */
    private var spanWidth = 0f
    /**
     * Extra width taken by the play animation and duration label, chosen from the duration bucket
     * in bindData.
     */
    private var extraWidth = 0f
    /**
     * Width reserved for the fail or sending icon: iconMargin while either is shown, zero in state
     * 0.
     */
    private var iconWidth = 0f
    private val roomProvider: RoomProvider = roomGetter
    /**
     * Returns null when the container tag is missing or is not a UserNameMessageViewModel, and
     * every listener then does nothing.
     */
    protected val messageGetter: () -> UserNameMessageViewModel? = {
        audioContainer.getTag(R.id.garvinia_tag_abs_text_msg) as? UserNameMessageViewModel
    }
    open val messageClickListener: View.OnClickListener by lazy {
        object : View.OnClickListener {
            override fun onClick(v: View) {
                val vm = messageGetter() ?: return
                vm.openUserProfile()
            }
        }
    }
    /**
     * Posts an ActionEvent with the clip URL, local path, duration and content; the cast throws
     * when the bound message is not an AudioChatMessage.
     */
    open val playClickListener: View.OnClickListener by lazy {
        object : View.OnClickListener {
            override fun onClick(v: View) {
                messageGetter()?.apply {
                    val chatMessage = message as AudioChatMessage
                    EventBus.getInstance().post(
                        ActionEvent(
                            chatMessage.audioUrl,
                            chatMessage.localPath,
                            chatMessage.audioDuration,
                            chatMessage.content
                        )
                    )
                }
            }
        }
    }
    /**
     * Attached to the fail icon in init; it posts an AudioPlayEvent only when the message has a
     * non-empty local path.
     */
    open val copyClickListener: View.OnClickListener by lazy {
        object : View.OnClickListener {
            override fun onClick(v: View) {
                messageGetter()?.apply {
                    val chatMessage = message as AudioChatMessage
                    var path = chatMessage.localPath
                    if (!TextUtils.isEmpty(path)) {
                        path = chatMessage.localPath
                        EventBus.getInstance().post(AudioPlayEvent(path, chatMessage.audioDuration))
                    }
                }
            }
        }
    }
    /**
     * Consumes the long press only when sendMentionEvent reports true, and returns false when no
     * view model is tagged.
     */
    open val longClickListener: View.OnLongClickListener by lazy {
        object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                val tag = audioContainer.getTag(R.id.garvinia_tag_abs_text_msg)
                return if (tag is UserNameMessageViewModel) {
                    tag.sendMentionEvent(v.context)
                } else false
            }
        }
    }
    /**
     * Created on first use, which is the first bind in the sending state.
     */
    private val rotateAnimation = lazy(RotateAnimationProvider)

    /**
     * The getter returns the same drawable resource on every call; applyBackground uses it as the
     * default bubble and as the base for tinting.
     */
    val bubbleBackground: Int
        get() {
            ChatStyle.isEnabled()
            return R.drawable.garvinia_bg_message_item_v2
        }
    lateinit var audioContainer: ConstraintLayout
    lateinit var name: NoMoreSpaceTextView
    lateinit var playIcon: LottieAnimationView
    lateinit var duration: NoMoreSpaceTextView
    lateinit var content: NoMoreSpaceTextView
    lateinit var sending: ImageView
    lateinit var fail: ImageView
    /**
     * These seven pixel sizes are converted from dp once in init and read on every bind.
     */
    private val shortWidth: Int
    private val midWidth: Int
    private val longWidth: Int
    private val shortPadding: Int
    private val midPadding: Int
    private val longPadding: Int
    private val iconMargin: Int
    /**
     * Adds badge width, measured name text, the name's horizontal padding and extraWidth; with 60
     * px of badges, text measuring 200 px, 10 px padding on each side and a short clip at density
     * 3 (55 dp is 165 px) it gives 445 px. Throws when text is null or not a SpannableString.
     */
    open val contentWidth: Float
        get() {
            val s = text as SpannableString?
            return spanWidth + (name.paint.measureText(s, 0, s!!.length) + name.paddingLeft + name.paddingRight) + extraWidth
        }

    /**
     * Sizes the drawable to the badge's dp dimensions in pixels, so its right bound is the width
     * updateSpannedText adds to spanWidth, and stores the span under the badge's list index. The
     * name view is switched to always invalidate, which bindData turns off again at the start of
     * each bind.
     */
    fun addAnimatedSpan(
        badge: ImageModel,
        d: Drawable,
        index: Int,
        spans: SparseArray<ImageSpan?>,
        badges: List<ImageModel?>
    ) {
        name.setAlwaysInvalidate(true)
        val width = ScreenUtils2.dpToPx(badge.width.toFloat()).toInt()
        val height = ScreenUtils2.dpToPx(badge.height.toFloat()).toInt()
        d.setBounds(0, 0, width, height)
        spans.put(index, CenteredImageSpan(d))
        updateSpannedText(spans, badges)
    }

    /**
     * Starts from the default bubble each time, so a recycled holder drops the previous message's
     * background.
     */
    open fun applyBackground(vm: UserNameMessageViewModel) {
        audioContainer.setBackgroundResource(bubbleBackground)
        val model = (vm.message as AudioChatMessage).image
        // A message image with at least one URL wins over backgroundColor: the nine-patch is
        // loaded with the current RTL direction and the method returns before any tint is applied.
        if (model != null && model.urls != null && !model.urls.isEmpty()) {
            val model = (vm.message as AudioChatMessage).image
            val messageId = (vm.message as AudioChatMessage).messageId
            ServiceLocator.getService(INetworkService::class.java).loadNinePatchDrawable(
                model,
                audioContainer,
                RtlUtils.isRtl(ScreenUtils2.getContext()),
                Runnable {
                    val current =
                        audioContainer.getTag(R.id.garvinia_tag_abs_text_msg) as? UserNameMessageViewModel
                    if (current != null) {
                        val msg = current.message as AudioChatMessage?
                        // Only restore the default bubble if the holder still shows the same message
                        if (msg != null && msg.messageId == messageId) {
                            audioContainer.setBackgroundResource(bubbleBackground)
                        }
                    }
                }
            )
            return
        }
        // mutate() keeps the tint from reaching other views that share the bubble drawable; an
        // unparsable colour or a background that is not a GradientDrawable is only logged.
        if (!TextUtils.isEmpty(vm.backgroundColor)) {
            audioContainer.setBackgroundResource(bubbleBackground)
            try {
                (audioContainer.background.mutate() as GradientDrawable).setColor(Color.parseColor(vm.backgroundColor))
            } catch (e: Exception) {
                LogUtils.errorThrowable("AudioTextMessageViewHolder", e)
            }
        }
    }

    /**
     * Available width is the recycler width minus iconWidth, and the method returns without
     * changes when the recycler is gone (-1) or the result is not positive. With a 1080 px
     * recycler and a 60 px fail icon, h is 1020, so a contentWidth of 445 keeps the play icon
     * inline, while 1100 moves it below the name.
     */
    fun adjustLayoutWidth() {
        val spannedText = text
        if (spannedText != null && spannedText is SpannableString) {
            val recyclerView = this.recyclerView?.get()
            var h = if (recyclerView != null) recyclerView.width.toFloat() else -1f
            h -= iconWidth
            if (h <= 0) {
                return
            }
            // Copies the current params so the width that bindData chose for the animation is kept
            // while the constraints change.
            val params = ConstraintLayout.LayoutParams(playIcon.layoutParams)
            val maxWidth = h.toInt()
            audioContainer.maxWidth = maxWidth
            // requestLayout is called only when the name's limit changes, which avoids a layout
            // pass on every refresh event.
            if (name.maxWidth != maxWidth) {
                name.maxWidth = maxWidth
                name.requestLayout()
            }
            content.maxWidth = maxWidth
            // -1 clears a constraint. When the content is too wide, the icon is anchored under the
            // name at the container's left edge with an 8 dp margin; otherwise it is centred
            // vertically on the name and placed right after it.
            if (contentWidth > h) {
                params.bottomToBottom = -1
                params.topToTop = -1
                params.leftToRight = -1
                params.topToBottom = name.id
                params.leftToLeft = audioContainer.id
                params.leftMargin = DisplayUtils.dpToPx(itemView.context, 8.0f).toInt()
            } else {
                params.bottomToBottom = name.id
                params.topToTop = name.id
                params.leftToRight = name.id
                params.topToBottom = -1
                params.leftToLeft = -1
                params.leftMargin = 0
            }
            playIcon.layoutParams = params
        }
    }

    /**
     * Order matters: the tag is set before anything that reads messageGetter, the text comes
     * before the duration bucket and icon state that set extraWidth and iconWidth, and
     * adjustLayoutWidth runs only after all of them.
     */
    override fun bindData(data: CardBase<*>, pos: Int, config: TextConfig?) {
        spanWidth = 0f
        message = data
        audioContainer.setTag(R.id.garvinia_tag_abs_text_msg, data)
        name.setOnClickListener(messageClickListener)
        name.setOnLongClickListener(longClickListener)
        playIcon.setOnClickListener(playClickListener)
        duration.setOnClickListener(playClickListener)
        text = data.spannableText
        if (AppConfig2.rtlEnabled && RtlUtils.isRtl(ScreenUtils2.getContext())) {
            name.setTextDirection(View.TEXT_DIRECTION_ANY_RTL)
        }
        // When the card has no spannable text, binding stops here, and the audio controls,
        // background, badges and refresh subscription keep whatever the previous bind left.
        if (text == null) {
            return
        }
        name.setText(text)
        name.setAlwaysInvalidate(false)
        extraWidth = 0f
        val vm = data as UserNameMessageViewModel
        // Duration in whole seconds, at least one
        val sec = if (vm.getSequence() < 1000) 1L else vm.getSequence() / 1000
        // Buckets by whole seconds: 800 ms gives 1 and 4500 ms gives 4, both short; 10999 ms gives
        // 10, still mid; 11000 ms gives 11, long.
        if (1 <= sec && sec <= 5) {
            playIcon.setAnimation("audio_comment/comment_short.json")
            playIcon.layoutParams.width = shortWidth
            extraWidth += shortPadding.toFloat()
        } else if (6 <= sec && sec <= 10) {
            playIcon.setAnimation("audio_comment/comment_mid.json")
            playIcon.layoutParams.width = midWidth
            extraWidth += midPadding.toFloat()
        } else {
            playIcon.setAnimation("audio_comment/comment_long.json")
            playIcon.layoutParams.width = longWidth
            extraWidth += longPadding.toFloat()
        }
        // State 0 hides both indicators, 1 shows the fail icon and 2 shows the spinning sending
        // icon. Any other value leaves the previous visibility and iconWidth in place.
        when ((vm.message as AudioChatMessage).state) {
            0 -> {
                UIUtils.setViewVisibility(fail, View.GONE)
                UIUtils.setViewVisibility(sending, View.GONE)
                sending.clearAnimation()
                iconWidth = 0f
            }
            1 -> {
                UIUtils.setViewVisibility(fail, View.VISIBLE)
                UIUtils.setViewVisibility(sending, View.GONE)
                iconWidth = iconMargin.toFloat()
            }
            2 -> {
                UIUtils.setViewVisibility(sending, View.VISIBLE)
                // The animation start is posted to the view's queue rather than started during the
                // bind.
                sending.post { sending.startAnimation(rotateAnimation.value) }
                UIUtils.setViewVisibility(fail, View.GONE)
                iconWidth = iconMargin.toFloat()
            }
        }
        applyBackground(vm)
        // Closes the image data sources stored on the container by an earlier bind and clears the
        // tag, so their results are not delivered into this row.
        run {
            val closeables = audioContainer.getTag(R.id.garvinia_tag_data_source) as List<DataSource<*>?>?
            if (closeables != null) {
                for (c: DataSource<*>? in closeables) {
                    if (!c!!.isClosed) {
                        c.close()
                    }
                }
            }
            audioContainer.setTag(R.id.garvinia_tag_data_source, null)
        }
        // The badge list starts as badgeImageListV2, is replaced by mediaBadgeImageList in a media
        // room when that list is present, and is reduced by filterBadgeKeepLevel for locally
        // inserted messages in a merged room.
        run {
            var list: List<ImageModel?>? = null
            if (vm.message != null && vm.user != null) {
                list = vm.user!!.badgeImageListV2
                if (roomProvider.get() != null && roomProvider.get()!!.isMediaRoom && vm.user!!.mediaBadgeImageList != null) {
                    list = vm.user!!.mediaBadgeImageList
                }
                val chatMessage = vm.message as AudioChatMessage
                if (chatMessage.isLocalInsertMsg && roomProvider.get() != null && roomProvider.get()!!
                        .isMergeValvoDor
                ) {
                    list = MessageUpdater.filterBadgeKeepLevel(list)
                }
                // With useAnchorFilter set, badges BadgeRenderer marks invisible are removed;
                // otherwise only badges it marks as excluded levels stay, as in BadgeBuilder. The
                // cast assumes the list is mutable and throws if it is not.
                if (!CollectionUtils.isEmpty(list)) {
                    val fakeBadges: MutableList<ImageModel?> = ArrayList()
                    for (m: ImageModel? in list!!) {
                        if (useAnchorFilter) {
                            if (!BadgeRenderer.isBadgeVisible(m!!.imageType)) {
                                fakeBadges.add(m)
                            }
                        } else if (!BadgeRenderer.isExcludedLevel(m!!.imageType)) {
                            fakeBadges.add(m)
                        }
                    }
                    (list as MutableCollection<ImageModel?>).removeAll(fakeBadges)
                }
                // The marker key in extraParams makes this report fire at most once per view
                // model, however often it is rebound; the report is sent only when a badge of type
                // 34 or 35 is present.
                if (logFansTag && !vm.extraParams.containsKey("show_tag_for_anchor_fans_icon_show_logger")) {
                    vm.extraParams["show_tag_for_anchor_fans_icon_show_logger"] = "null"
                    if (list != null) {
                        val badgeFansImg = list.firstOrNull {
                            it!!.imageType == 35 || it.imageType == 34
                        }

                        if (badgeFansImg != null) {
                            val param =
                                LiveUtils.singletonMap("show_type", "comment") as HashMap<String, String>
                            param["user_id"] = vm.user?.id.toString()
                            // type 34为互关粉丝牌
                            param["is_mutual"] = if (badgeFansImg.imageType == 34) "1" else "0"

                            EventTracker.getInstance().track(
                                "livesdk_fans_tag_show",
                                param
                            )
                        }
                    }
                }
                // Each badge index ends up in fakeSpans either as a span or as a null placeholder,
                // and updateSpannedText waits until every index is filled. Animated badges are
                // built synchronously here, while other badges load through BadgeImageCallback,
                // which receives the message id, the shared span array, the index and the list.
                if (list != null && !list.isEmpty()) {
                    val messageId = (vm.message as AudioChatMessage).messageId
                    val fakeSpans = SparseArray<ImageSpan?>()
                    var i = 0
                    val len = list.size
                    while (i < len) {
                        val m = list[i]
                        if (m != null) {
                            if (m.isAnimated) {
                                try {
                                    val d = ImageLoader.buildDrawable(m, true)
                                    // A missing drawable or a zero width or height still fills the
                                    // index with null, so the remaining badges can be shown.
                                    if (d != null && m.width > 0 && m.height > 0) {
                                        addAnimatedSpan(m, d, i, fakeSpans, list)
                                    } else {
                                        fakeSpans.put(i, null)
                                        updateSpannedText(fakeSpans, list)
                                    }
                                } catch (e: Exception) {
                                    fakeSpans.put(i, null)
                                    updateSpannedText(fakeSpans, list)
                                    val error = HashMap<String, String?>()
                                    error["event_name"] = "message gif badge load error"
                                    error["error_msg"] = e.message
                                    RoomParamsReporter.getInstance().reportErrorMap("garvinia_msg", error)
                                }
                            } else {
                                ServiceLocator.getService(app.live.image.ImageLoader::class.java).loadLegacyImage(
                                    m,
                                    BadgeImageCallback(this, messageId, fakeSpans, i, list, m)
                                )
                            }
                        }
                        i++
                    }
                }
            }
        }
        ChatStyle.isEnabled()
        // Shows the whole-second value followed by a double quote, for example 4".
        duration.text = "$sec\""
        // Retry count 0 shows full opacity with the animation paused, 1 dims it to 70 percent, and
        // 2 dims it and loops the animation, which onUnbind pauses and onRecycled resumes.
        when ((vm.message as AudioChatMessage).retryCount) {
            0 -> {
                duration.alpha = 1f
                playIcon.alpha = 1f
                playIcon.pauseAnimation()
            }
            1 -> {
                duration.alpha = 0.7f
                playIcon.alpha = 0.7f
                playIcon.pauseAnimation()
            }
            2 -> {
                duration.alpha = 0.7f
                playIcon.alpha = 0.7f
                playIcon.loop(true)
                playIcon.playAnimation()
            }
        }
        if (TextUtils.isEmpty(vm.getTextContent())) {
            UIUtils.setViewVisibility(content, View.GONE)
        } else {
            UIUtils.setViewVisibility(content, View.VISIBLE)
            content.text = vm.getTextContent()
        }
        // The text config is applied after the texts are set, so its styling applies to the
        // current content.
        config?.apply(name)
        config?.apply(content)
        config?.apply(duration)
        adjustLayoutWidth()
        subscribeToRefresh()
    }

    /**
     * Disposes any earlier subscription, then re-runs adjustLayoutWidth on every Placeholder
     * event, observed on the main thread.
     */
    fun subscribeToRefresh() {
        if (subscription != null) {
            subscription!!.dispose()
        }
        subscription = EventBus.getInstance().observeMain(
            Placeholder::class.java
        ).subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { adjustLayoutWidth() }
    }

    /**
     * Does nothing until spans has an entry for every badge. SparseArray keys are iterated in
     * ascending order, so badges appear in list order whatever order their loads finished in. Each
     * non-null span adds a "0" that carries the image, followed by a space, and null placeholders
     * add nothing. For badges 40 px and 50 px wide, spanWidth becomes 90 and the name becomes two
     * images, each followed by a space, and then the text.
     */
    fun updateSpannedText(spans: SparseArray<ImageSpan?>, badges: List<ImageModel?>?) {
        if (spans.size() < badges!!.size) {
            return
        }
        spanWidth = 0f
        val sb = SpannableStringBuilder()
        var i = 0
        val j = spans.size()
        while (i < j) {
            val span = spans[spans.keyAt(i)]
            if (span != null) {
                // Uses the right bound as the width because addAnimatedSpan sets bounds starting
                // at 0.
                spanWidth += (if (span.drawable != null && span.drawable.bounds != null) span.drawable.bounds.right else 0).toFloat()
                sb.append("0")
                sb.setSpan(span, sb.length - 1, sb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sb.append(" ")
            }
            i++
        }
        spannedText = sb.append(text)
        name.text = spannedText
        adjustLayoutWidth()
    }

    /**
     * Stops the looping animation of a retryCount 2 message and ends layout refreshes while the
     * row is off screen.
     */
    override fun onUnbind() {
        val vModel = message as? UserNameMessageViewModel
        if (vModel != null && (vModel.message as AudioChatMessage?)?.retryCount == 2) {
            playIcon.pauseAnimation()
        }
        if (subscription != null) {
            subscription!!.dispose()
        }
    }

    /**
     * Reverses onUnbind for the same card: it resumes the loop, redoes layout and subscribes to
     * refreshes again.
     */
    override fun onRecycled() {
        val vModel = message as? UserNameMessageViewModel
        if (vModel != null && (vModel.message as AudioChatMessage?)?.retryCount == 2) {
            playIcon.playAnimation()
        }
        adjustLayoutWidth()
        subscribeToRefresh()
    }

    init {
        audioContainer = itemView.findViewById(R.id.audioContainer)
        name = itemView.findViewById(R.id.name)
        playIcon = itemView.findViewById(R.id.audioPlay)
        duration = itemView.findViewById(R.id.audioDuration)
        content = itemView.findViewById(R.id.audioContent)
        sending = itemView.findViewById(R.id.audioSending)
        fail = itemView.findViewById(R.id.audioFail)
        fail.setOnClickListener(copyClickListener)
        // densityUnit is shared by all holders and is set once, from the first holder's screen
        // density divided by 3.
        if (densityUnit <= 0) {
            densityUnit = itemView.resources.displayMetrics.density / 3.0f
        }
        name.movementMethod = LongClickLinkMovementMethod.getInstance()
        shortWidth = DisplayUtils.dpToPx(itemView.context, 32.0f).toInt()
        midWidth = DisplayUtils.dpToPx(itemView.context, 45.0f).toInt()
        longWidth = DisplayUtils.dpToPx(itemView.context, 65.0f).toInt()
        shortPadding = DisplayUtils.dpToPx(itemView.context, 55.0f).toInt()
        midPadding = DisplayUtils.dpToPx(itemView.context, 68.0f).toInt()
        longPadding = DisplayUtils.dpToPx(itemView.context, 98.0f).toInt()
        iconMargin = DisplayUtils.dpToPx(itemView.context, 20.0f).toInt()
    }

    /**
     * The three paints are shared by every holder and every call, so each draw method sets size
     * and colour again before measuring.
     */
    companion object {
        var densityUnit = 0f
        private val whitePaint: Paint = Paint()
        private val durationPaint: Paint = Paint()
        private val smallTextPaint: Paint = Paint()

        init {
            whitePaint.color = Color.WHITE
            whitePaint.style = Paint.Style.FILL_AND_STROKE
            whitePaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            durationPaint.style = Paint.Style.FILL_AND_STROKE
            durationPaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            smallTextPaint.style = Paint.Style.FILL_AND_STROKE
            smallTextPaint.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        }

        /**
         * Rebuilds the holder's name text from the given spans; like updateSpannedText, it does
         * nothing until every badge index is filled.
         */
        fun refreshSpans(
            holder: AudioTextMessageViewHolder,
            spans: SparseArray<ImageSpan?>,
            badgeImages: List<ImageModel?>
        ) {
            holder.updateSpannedText(spans, badgeImages)
        }

        /**
         * Draws 8 dp text centred in the source bitmap's area onto bitmap. The measured width is
         * clamped to the bitmap width so the start x is never negative, and the baseline |ascent|
         * plus half the spare height centres the text box vertically: with a height of 30, an
         * ascent of -20 and a descent of 5, the baseline is 20 + 2.5 = 22.5.
         */
        fun drawSmallText(
            holder: AudioTextMessageViewHolder, s: String, textColor: Int, sourceBitmap: Bitmap,
            bitmap: Bitmap
        ) {
            val width = sourceBitmap.width.toFloat()
            val height = sourceBitmap.height.toFloat()
            smallTextPaint.textSize = ScreenUtils2.dpToPxInt(8.0F).toFloat()
            smallTextPaint.color = textColor
            var textWidth = smallTextPaint.measureText(s)
            if (textWidth > width) {
                textWidth = width
            }
            val canvas = Canvas(bitmap)
            val fontMetrics = smallTextPaint.fontMetrics
            val textBaseline =
                abs(fontMetrics.ascent) + (height - (fontMetrics.descent - fontMetrics.ascent)) / 2.0f
            canvas.drawText(s, (width - textWidth) / 2.0f, textBaseline, smallTextPaint)
        }

        /**
         * The text size is 57 percent of the bitmap height and the text width is clamped to width
         * minus height. The start x comes from LiveUtils.divideAndAddFloat with that space, the
         * text width, 2 and the height, and is moved 4 px left when it lies at least 4 px past the
         * height.
         */
        fun drawWhiteText(
            holder: AudioTextMessageViewHolder,
            s: String,
            textColor: Int,
            sourceBitmap: Bitmap,
            bitmap: Bitmap
        ) {
            val width = sourceBitmap.width.toFloat()
            val height = sourceBitmap.height.toFloat()
            whitePaint.textSize = height * 0.57f
            whitePaint.color = textColor
            var textWidth = whitePaint.measureText(s)
            if (textWidth > width - height) {
                textWidth = width - height
            }
            val canvas = Canvas(bitmap)
            val fontMetrics = whitePaint.fontMetrics
            val textBaseline =
                abs(fontMetrics.ascent) + (height - (fontMetrics.descent - fontMetrics.ascent)) / 2.0f
            var startX = LiveUtils.divideAndAddFloat(width - height, textWidth, 2f, height)
            if (startX - height >= 4) startX -= 4f
            canvas.drawText(s, startX, textBaseline, whitePaint)
        }

        /**
         * The text size is 47 percent of the height, and the baseline uses 0.65 of the spare
         * height instead of half, so the text sits below centre: with a height of 30, an ascent of
         * -14 and a descent of 4, the baseline is 14 + 7.8 = 21.8 rather than 20. The start x
         * comes from LiveUtils.divideAndAdd with a factor of 0.4.
         */
        fun drawDurationText(
            holder: AudioTextMessageViewHolder,
            s: String,
            textColor: Int,
            sourceBitmap: Bitmap,
            bitmap: Bitmap
        ) {
            val width = sourceBitmap.width.toFloat()
            val height = sourceBitmap.height.toFloat()
            durationPaint.textSize = height * 0.47f
            durationPaint.color = textColor
            var textWidth = durationPaint.measureText(s)
            if (textWidth > width - height) {
                textWidth = width - height
            }
            val canvas = Canvas(bitmap)
            val fontMetrics = durationPaint.fontMetrics
            val textBaseline =
                abs(fontMetrics.ascent) + (height - (fontMetrics.descent - fontMetrics.ascent)) * 0.65f
            val startX = LiveUtils.divideAndAdd(width - height, textWidth, 0.4f, height)
            canvas.drawText(s, startX, textBaseline, durationPaint)
        }
    }
}
