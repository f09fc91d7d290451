/*
 * Shows one room decoration sticker: an image with optional text and a reservation button, placed
 * from a MicSeat model and, when editable, dragged by touch inside a bounds array.
 * setDecorationLayout turns the model's stored coordinates into view x and y, clamps them into
 * validArea and can write them back. Touch moves, updateValidArea and the end of a drag clamp or
 * snap the view again, copy x plus leftOffset and y plus topOffset into the model, and then tell
 * the Listener. The constructor also inflates warning regions into the parent; releasing a drag on
 * the delete region hands the model to onDecorationSaved. The companion object restyles the
 * reservation button, sends tracking events and runs reserve or cancel requests.
 */
package app.live.fans.widget

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import app.common.image.ImageLoader
import app.logging.LogUtils
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.dpToPxInt
import app.common.util.getLayoutHeight
import app.common.util.setLayoutHeight
import app.common.util.rx.AutoDisposeHelper
import app.event3.findViewModel
import app.flags.LiveFeatureToggles
import app.core.ServiceLocator
import app.live.model3.MicSeat
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.user.model.GiftViewModelManager
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.api.AppointmentApi
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import live.base.robust.JsonUtils
import live.util2.LiveUtils
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.abs
import app.common.util.dpToPx

@SuppressLint("ViewConstructor")
class DecorationView(parent: ViewGroup, internal val roomDecoration: MicSeat, internal val editable: Boolean, internal val isFixedLayout: Boolean, private var validArea: IntArray, internal val listener: Listener?) : FrameLayout(parent.context) { var viewWidth = 0
    var viewHeight = 0
    /**
     * leftOffset and topOffset are subtracted when model coordinates become view x and y, and
     * added back whenever x and y are written into the model, so a position survives the round
     * trip unchanged.
     */
    var leftOffset = 0
    var topOffset = 0
    /**
     * lastRaw values hold the pointer position of the last accepted move on each axis, while
     * downRaw values keep the ACTION_DOWN position for the touch slop test.
     */
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Set once a move passes the touch slop; it makes ACTION_UP store the position instead of
     * dispatching a click.
     */
    private var isDragged = false

    private val imageView: ImageView
    internal val textView: TextView
    val buttonView: TextView

    /**
     * Read once when the view is built; every scaling, centring and side snap uses these values,
     * and getDecorationInfo reports them as w and h.
     */
    private val screenWidth: Int = UIUtils.getScreenWidth(context)
    private val screenHeight: Int = UIUtils.getScreenHeight(context)

    private val touchSlop: Int
    internal var content: String? = null

    private var layoutRegionView: View? = null
    private var deleteRegionView: View? = null
    private var messageRegionView: View? = null
    private var bottomRegionView: View? = null
    private var deleteStickerButton: Button? = null
    /**
     * Tracks whether the delete button is enlarged, so the scale animation starts only when the
     * sticker enters or leaves the delete region, not on every move.
     */
    private var isScaled = false

    init {
        View.inflate(parent.context, R.layout.garvinia_decoration_view, this)
        imageView = findViewById(R.id.room_decoration_image)
        textView = findViewById(R.id.room_decoration_text)
        buttonView = findViewById(R.id.room_decoration_button)
        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop

        initRegionView(parent.context, parent)
    }

    private fun initRegionView(context: Context, parent: ViewGroup) {
        // Inflates the warning layout with parent as root, so the region views are attached to the
        // parent and looked up through it; each may be absent, hence all are nullable.
        View.inflate(context, R.layout.garvinia_decoration_sticker_region_warn, parent)
        layoutRegionView = parent.findViewById(R.id.layout_region_v)
        deleteRegionView = parent.findViewById(R.id.delete_region_v)
        messageRegionView = parent.findViewById(R.id.message_region_v)
        bottomRegionView = parent.findViewById(R.id.bottom_region_v)
        deleteStickerButton = parent.findViewById(R.id.delete_sticker_btn)
    }

    private fun setDecorationLayout(post: Boolean) {
        // Only one dimension has to be above zero for both to be applied to the layout params.
        if (viewWidth > 0 || viewHeight > 0) {
            layoutParams?.apply {
                width = viewWidth
                height = viewHeight
                layoutParams = this
            }
        }

        val posX: Int
        val posY: Int
        // Both coordinates at -1 mean no stored position. sitRect then gives screen fractions,
        // e.g. sitRect[0] = 0.25 on a 1080 px wide screen gives posX 270; without at least two
        // entries the view starts at half the width and a third of the height, minus the offsets.
        if (getRoomDecoration().x == -1 && getRoomDecoration().y == -1) {
            if (getRoomDecoration().sitRect != null && getRoomDecoration().sitRect!!.size > 1) {
                posX = (screenWidth * getRoomDecoration().sitRect!![0]).toInt()
                posY = (screenHeight * getRoomDecoration().sitRect!![1]).toInt()
            } else {
                posX = screenWidth / 2 - leftOffset
                posY = screenHeight / 3 - topOffset
            }
        } else {
            // Stored coordinates are scaled from the screen size saved in the model to the current
            // one, e.g. x 540 saved at width 1080 and shown at width 720 gives 540 × 0.667 = 360
            // before leftOffset is taken off; a saved size of zero or less keeps the ratio at 1.
            val wr = if (getRoomDecoration().width > 0) screenWidth.toFloat() / getRoomDecoration().width else 1f
            val hr = if (getRoomDecoration().height > 0) screenHeight.toFloat() / getRoomDecoration().height else 1f

            posX = (getRoomDecoration().x * wr).toInt() - leftOffset
            posY = (getRoomDecoration().y * hr).toInt() - topOffset
        }

        var left = posX
        var top = posY

        // validArea holds the top, bottom, left and right bounds
        val leftRegion = validArea[2]
        val topRegion = validArea[3]
        // Keeps the view inside the horizontal bounds, indexes 2 and 3: it moves right up to the
        // lower bound, or back so its right edge meets the upper bound, e.g. bounds 0 and 1080
        // with width 300 turn left 900 into 780.
        if (left < leftRegion) left = leftRegion else if (left + viewWidth > topRegion) left = topRegion - viewWidth
        val bottomRegion = validArea[0]
        val endRegion = validArea[1]
        // Same clamp vertically with indexes 0 and 1.
        if (top < bottomRegion) top = bottomRegion else if (top + viewHeight > endRegion) top = endRegion - viewHeight

        // a fixed layout centers the view inside the valid area
        if (isFixedLayout) {
            // The centre uses half the spare range, e.g. (1080 - 0 - 300) / 2 = 390, and the top
            // is raised to at least 8 dp; the clamped values are overwritten.
            val fixedLeft = (topRegion - leftRegion - viewWidth) / 2
            var fixedTop = (endRegion - bottomRegion - viewHeight) / 2
            left = fixedLeft
            if (fixedTop < 8.dpToPx()) fixedTop = 8.dpToPxInt()
            top = fixedTop
        }

        x = left.toFloat()
        y = top.toFloat()

        // Runs after the clamp so a snapped x wins; it does nothing unless the safe area flag is
        // on and the scene is 9.
        moveToSide()

        // With post the model receives the clamped position plus offsets; without it, as on
        // attach, the model keeps its old values.
        if (post) {
            getRoomDecoration().x = left + leftOffset
            getRoomDecoration().y = top + topOffset
        }
    }

    /**
     * Listener order is fixed: onDecorationSaved gets the model before onLayoutUpdated. Called
     * when a drag ends on the delete region and when updateValidArea finds the view oversize.
     */
    fun saveDecoration() {
        listener?.onDecorationSaved(getRoomDecoration())
        listener?.onLayoutUpdated()
    }

    fun notifyDraggingState(dragging: Boolean) {
        // Dragging changes reach the listener only in portrait.
        if (listener != null && ScreenUtils2.isPortrait()) {
            listener.onDraggingChanged(dragging)
        }
    }

    fun resetLayoutRegion() {
        layoutRegionView?.let {
            // Hidden with GONE or INVISIBLE depending on the toggle, with alpha restored to 1.
            it.visibility = if (LiveFeatureToggles.isCacheOptEnabled()) GONE else INVISIBLE
            it.alpha = 1f
        }
    }

    /**
     * Adds the id as a string, the current text, the stored x and y, the current screen size and
     * the type, plus the reservation turned into JSON through Gson when the decoration is an
     * appointment. A failing put is printed, and the object is returned with the keys added before
     * it, so the result is never null.
     */
    fun getDecorationInfo(): JSONObject? {
        val roomDecorationObject = JSONObject()
        try {
            roomDecorationObject.put("id", getRoomDecoration().id.toString())
            roomDecorationObject.put("content", content)
            roomDecorationObject.put("x", getRoomDecoration().x)
            roomDecorationObject.put("y", getRoomDecoration().y)
            roomDecorationObject.put("w", screenWidth)
            roomDecorationObject.put("h", screenHeight)
            roomDecorationObject.put("type", getRoomDecoration().type)
            if (getRoomDecoration().isAppointment) {
                roomDecorationObject.put("reservation", JSONObject(JsonUtils.getGson().toJson(getRoomDecoration().reservation)))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return roomDecorationObject
    }

    fun getRoomDecoration(): MicSeat {
        // In editable mode every call stamps the current screen size into the model, so
        // coordinates written while editing are in this screen's pixels and the next
        // setDecorationLayout scales them by 1.
        if (editable) {
            roomDecoration.width = screenWidth
            roomDecoration.height = screenHeight
        }
        return roomDecoration
    }

    fun getType(): Int { return getRoomDecoration().type }

    private val selfRect = Rect()
    private val otherRect = Rect()
    private var selfLocation = IntArray(2)
    private var otherLocation = IntArray(2)

    /**
     * Expects location from getLocationOnScreen and uses measured sizes, not laid-out ones.
     */
    fun setRectFromLocation(
        view: View,
        rect: Rect,
        location: IntArray
    ) {
        rect.left = location[0]
        rect.top = location[1]
        rect.right = rect.left + view.measuredWidth
        rect.bottom = rect.top + view.measuredHeight
    }

    /**
     * Both views are placed in screen coordinates, so views in different parents can be compared;
     * a null other view never overlaps. Rect.intersect shrinks selfRect to the overlap, and both
     * rects are rebuilt on each call.
     */
    fun isOverlapping(
        selfView: View,
        otherView: View?
    ): Boolean {
        otherView?.let {
            selfView.getLocationOnScreen(selfLocation)
            otherView.getLocationOnScreen(otherLocation)
            setRectFromLocation(selfView, selfRect, selfLocation)
            setRectFromLocation(otherView, otherRect, otherLocation)
            return selfRect.intersect(otherRect)
        } ?: return false
    }

    fun moveToSide(anim: Boolean = false) {
        // Snaps to the nearer side by comparing the left edge plus leftOffset with half the
        // screen, e.g. on a 1080 px screen 500 goes to 0 and 600 to 1080 minus viewWidth. The
        // animated form runs translationX for 300 ms, starting from the current x.
        if (helper.isSafeAreaOptimizeEnabled() && helper.isScene9()) {
            val newPosX: Float
            if (this.x + leftOffset <= screenWidth / 2) {
                newPosX = 0.0f
            } else {
                newPosX = (screenWidth - viewWidth).toFloat()
            }
            if (anim) {
                ObjectAnimator.ofFloat(
                    this,
                    "translationX",
                    this.x,
                    newPosX
                ).setDuration(300).start()
            } else {
                x = newPosX
            }
        }
    }

    fun updateValidArea(safeArea: IntArray) {
        // With the safe area flag, the message region is sized from the screen height minus the
        // delete and bottom regions and a fixed margin. In the two special scenes, index 1 of the
        // caller's array, the lower vertical bound, is overwritten before the array is kept.
        if (helper.isSafeAreaOptimizeEnabled()) {
            if (helper.isSceneWithoutRoom()) {
                messageRegionView?.let {
                    val h = screenHeight - (deleteRegionView?.let { deleteRegionView ->
                        deleteRegionView.getLayoutHeight()
                    }?: 0) - (bottomRegionView?.let { loom ->
                        loom.getLayoutHeight()
                    }?: 0)
                    // e.g. a 2000 px screen with a 200 px delete region, a 100 px bottom region
                    // and 157 dp at density 3 gives 2000 - 300 - 471 = 1229 px.
                    it.setLayoutHeight(h - 157.dpToPxInt())
                }
                safeArea[1] = 260.dpToPxInt()
            } else if (helper.isScene9()) {
                messageRegionView?.let {
                    val h = screenHeight - (deleteRegionView?.let { deleteRegionView ->
                        deleteRegionView.getLayoutHeight()
                    }?: 0) - (bottomRegionView?.let { loom ->
                        loom.getLayoutHeight()
                    }?: 0)
                    it.setLayoutHeight(h - 179.dpToPxInt())
                }
                safeArea[1] = 280.dpToPxInt()
            } else {
                // Other scenes only size the message region by orientation and leave the array as
                // given.
                messageRegionView?.let {
                    val orientation = resources.configuration.orientation
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        it.setLayoutHeight(177.dpToPxInt())
                    } else {
                        it.setLayoutHeight(1.dpToPxInt())
                    }
                }
            }
        }

        // The array is kept by reference, so later writes by the caller move the bounds too.
        validArea = safeArea

        // Pulls the view back inside the new bounds, with the same index layout as
        // setDecorationLayout.
        if (x < validArea[2]) {
            x = validArea[2].toFloat()
        } else if (x + viewWidth > validArea[3]) {
            x = (validArea[3] - viewWidth).toFloat()
        }
        if (y < validArea[0]) {
            y = validArea[0].toFloat()
        } else if (y + viewHeight > validArea[1]) {
            y = validArea[1].toFloat() - viewHeight
        }
        if (helper.isSafeAreaOptimizeEnabled()) {
            // An oversize sticker goes to saveDecoration and a toast is shown instead of a snap.
            // Otherwise the view is animated to a side and, when editable, its position is stored
            // and listeners are told.
            if (helper.isOversize(viewHeight)) {
                saveDecoration()
                ToastUtils.showToast(ScreenUtils2.getString(R.string.garvinia_decoration_view_oversize))
            } else {
                moveToSide(true)
                if (editable) {
                    getRoomDecoration().x = (x + leftOffset).toInt()
                    getRoomDecoration().y = (y + topOffset).toInt()
                    listener?.onLayoutUpdated()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Layout and image loading run only when the model has an image with a URL list; otherwise
        // the view keeps its place and shows no image.
        val imageModel = getRoomDecoration().image
        val urls = imageModel?.urls
        if (urls != null) {
            // the result of this scan is not used
            urls.any { it.isBlank() }
            setDecorationLayout(false)
            ImageLoader.showModelWithListener(
                imageView,
                getRoomDecoration().image,
                DecorationImageCallback(this)
            )
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When editable, every touch is taken from the children, so the text and the button get
        // clicks only through performClick on ACTION_UP.
        return editable
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // A fixed layout falls back to plain View handling, and a read-only view returns false so
        // the touch goes elsewhere.
        if (isFixedLayout) return super.onTouchEvent(ev)
        if (!editable) return false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = ev.rawX
                downRawY = ev.rawY
                lastRawX = downRawX
                lastRawY = downRawY
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves inside the slop on both axes are consumed without moving the view, so a
                // tap stays a tap.
                if (abs(ev.rawX - downRawX) < touchSlop && abs(ev.rawY - downRawY) < touchSlop) {
                    return true
                }

                isDragged = true

                val dx = ev.rawX - lastRawX
                val dy = ev.rawY - lastRawY
                // Each axis moves only if the whole view stays in bounds, and lastRaw on that axis
                // advances only then. After hitting a bound, the finger must come back past where
                // it stopped before the view follows again.
                if (x + dx >= validArea[2] && x + viewWidth + dx <= validArea[3]) {
                    lastRawX = ev.rawX
                    x += dx
                }
                if (y + dy >= validArea[0] && y + viewHeight + dy <= validArea[1]) {
                    lastRawY = ev.rawY
                    y += dy
                }

                // The delete button grows to 1.2 when the sticker first overlaps the delete region
                // and returns to 1 when it leaves.
                deleteRegionView?.let {
                    val isOverlapping = isOverlapping(this, it)
                    if (isOverlapping && !isScaled) {
                        isScaled = true
                        deleteStickerButton!!.run {
                            animate().scaleX(1.2f).scaleY(1.2f).setDuration(200).start()
                        }
                    } else if (isScaled && !isOverlapping) {
                        isScaled = false
                        deleteStickerButton!!.run {
                            animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                        }
                    }
                }

                notifyDraggingState(true)

                // The layout guide is shown at full alpha while dragging; resetLayoutRegion hides
                // it again on up or cancel.
                layoutRegionView?.let {
                    it.alpha = 1f
                    if (it.visibility != VISIBLE) it.visibility = VISIBLE
                }
            }

            MotionEvent.ACTION_UP -> {
                // A release over the delete region hands the model to saveDecoration; this check
                // comes before the click and drag branches.
                if (deleteRegionView?.let { isOverlapping(this, it) } == true) {
                    saveDecoration()
                } else if (textView.visibility == VISIBLE && !isDragged) {
                    // The button area is widened by 10 px on each side, e.g. a button at x 100
                    // with width 80 accepts touches from x 90 to 190; any other tap on visible
                    // text clicks the text.
                    val isButtonClicked = ev.x >= buttonView.x - 10 && ev.y >= buttonView.y - 10 &&
                            ev.x <= buttonView.x + buttonView.width + 10 && ev.y <= buttonView.y + buttonView.height + 10
                    if (isButtonClicked) {
                        buttonView.performClick()
                    } else {
                        textView.performClick()
                    }
                } else if (isDragged) {
                    // A finished drag snaps to a side when enabled and stores the position with
                    // offsets before onLayoutUpdated.
                    moveToSide(true)
                    getRoomDecoration().x = (x + leftOffset).toInt()
                    getRoomDecoration().y = (y + topOffset).toInt()
                    listener?.onLayoutUpdated()
                    // isDragged is cleared here and on cancel, so a drag that ends on the delete
                    // region leaves it set and the next tap is not treated as a click.
                    isDragged = false
                }

                resetLayoutRegion()
                notifyDraggingState(false)
            }

            MotionEvent.ACTION_CANCEL -> {
                // Cancel drops the drag state without storing the position.
                isDragged = false
                resetLayoutRegion()
                notifyDraggingState(false)
            }
        }
        return true
    }

    fun setText(text: String?) {
        // content is what getDecorationInfo reports; the model's own content is read only by
        // restoreText.
        content = text
        textView.text = text
    }

    /** Shows the sticker's saved text again (after a text edit failed). */
    fun restoreText() {
        setText(getRoomDecoration().content)
    }

    /**
     * Callbacks from the view to its owner; onDraggingChanged fires only in portrait.
     */
    interface Listener {
        fun onDecorationSaved(roomDecoration: MicSeat)
        fun onLayoutUpdated()
        fun onTextUpdated(text: String?, roomDecoration: MicSeat?)
        fun onDraggingChanged(dragging: Boolean)
    }

    class Helper {
        fun isScene9(): Boolean {
            val interactService: IInteractService = ServiceLocator.getService(IInteractService::class.java)
            // Fetches the interact service from the service locator on each call; nothing is
            // cached.
            return interactService.currentScene == 9
        }

        fun isSceneWithoutRoom(): Boolean {
            val interactService: IInteractService = ServiceLocator.getService(IInteractService::class.java)
            val vm = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
            // True only in scene 5 when the room view model is missing or its current room is not
            // valid.
            return interactService.currentScene == 5 && !Room.isValid(vm?.currentRoom?.value)
        }

        fun isSafeAreaOptimizeEnabled(): Boolean {
            return LiveSettingKeys.LIVE_DECORATION_SAFE_AREA_OPTIMIZE_ENABLE.value
        }

        fun isOversize(viewHeight: Int): Boolean {
            // Half the height goes through dpToPxInt before being compared with the margins
            // updateValidArea reserves, e.g. height 400 gives 200, which at density 2 is 400 px,
            // above the 314 px of 157 dp.
            val h = (viewHeight / 2f).dpToPxInt()
            if (isSceneWithoutRoom() && h > 157.dpToPxInt()) return true
            if (isScene9() && h > 179.dpToPxInt()) return true
            return false
        }

        fun applyColorCallback(colorStr: String, callback: (Int) -> Unit) {
            @ColorInt var color: Int? = null
            // Any Throwable from parsing is caught, so the callback runs only for strings
            // Color.parseColor accepts.
            try {
                color = Color.parseColor(colorStr)
            } catch (ex: Throwable) {
                // an unparsable color leaves color null and is logged below
            }
            if (color == null) {
                LogUtils.error("DecorationView", "parse color failed, from str: $colorStr")
            } else {
                callback(color)
            }
        }
    }

    companion object {
        internal val helper = Helper()

        @JvmStatic
        fun showHasReservedButton(view: DecorationView) {
            // Does nothing without a reservation. Otherwise it marks the reservation as reserved
            // and shows the button as text in the parsed color on a transparent background.
            val decoration = view.getRoomDecoration()
            val reservation = decoration.reservation ?: return
            reservation.isReserved = true
            view.buttonView.setBackgroundColor(Color.TRANSPARENT)
            helper.applyColorCallback(reservation.btnColor, TextColorSetter(view))
            view.buttonView.text = ScreenUtils2.getString(R.string.garvinia_has_reserved)
        }

        @JvmStatic
        fun showReservedButton(view: DecorationView) {
            // The not-reserved state uses a rectangle with 2 dp corners filled through the parsed
            // color, white text and the reserve label.
            val decoration = view.getRoomDecoration()
            val reservation = decoration.reservation ?: return
            reservation.isReserved = false
            val radius = 2.dpToPx()
            val shapeDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = radius
            }
            helper.applyColorCallback(reservation.btnColor, GradientColorSetter(shapeDrawable))
            view.buttonView.setTextColor(Color.WHITE)
            view.buttonView.background = shapeDrawable
            view.buttonView.text = ScreenUtils2.getString(R.string.garvinia_reserve)
        }

        @JvmStatic
        fun updateDecorationLayout(view: DecorationView, post: Boolean) {
            // Lets callers outside the class run the private layout step.
            view.setDecorationLayout(post)
        }

        /** Reports that the reservation button was shown, with its current state (1 reserved, 0 not). */
        @JvmStatic
        fun trackAutoBook(view: DecorationView, isReserved: Boolean) {
            val extra = HashMap<String, String>()
            extra["status"] = if (isReserved) "1" else "0"
            extra["request_page"] = "live_detail"
            extra["subscription_source"] = "ad"
            EventTracker.getInstance().sendLog("livesdk_subscription_show", extra, Room::class.java, EventParams())
        }

        @JvmStatic
        fun onSubscribeClick(view: DecorationView, id: Long, isReserved: Boolean) {
            // Editable stickers never send subscription requests.
            if (view.editable) return

            // A logged-out user is first sent through loadCurrentUser, bound to the view with
            // AutoDisposeHelper, and id and state are passed on to TimedWidgetConsumer; no request
            // or click event is sent from this branch.
            if (!ServiceLocator.getService(IUserService::class.java).user().isLogin) {
                ServiceLocator.getService(IUserService::class.java).user().loadCurrentUser(
                    view.context, GiftViewModelManager.newBuilder().build()
                ).`as`(AutoDisposeHelper.bind(view)).subscribe(
                    TimedWidgetConsumer(view, id, isReserved),
                    LoggerErrorConsumer.INSTANCE
                )
            } else {
                // isReserved picks the call: false books and true cancels. Requests run on the io
                // scheduler, and results arrive on the main thread.
                if (!isReserved) {
                    LiveUtils.createApi(AppointmentApi::class.java).makeAppointment(id)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            ReserveResultConsumer(view),
                            ReserveErrorConsumer
                        )
                } else {
                    LiveUtils.createApi(AppointmentApi::class.java).cancelAppointment(id)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                            CancelReserveConsumer(view),
                            ReserveErrorLogConsumer
                        )
                }
                // The click event is sent right after the request starts, whatever its result.
                EventTracker.getInstance().sendLog("livesdk_subscription_click", LiveUtils.mapOfTwo("request_page", "live_detail", "subscription_source", "ad") as Map<String, String?>, Room::class.java, EventParams())
            }
        }
    }
}
