/*
 * Replays a toolbar image animation on a repeating timer until its tag is marked as shown for the
 * current room. Setters store the renderer, icon, image, tag, play limit and room, and start() or
 * setDuration() pushes the icon to the renderer and begins ticking if nothing is scheduled. Each
 * tick reaches the listener and, while the tag is unmarked, hands the image to the renderer.
 * reset() marks the tag, stop() cancels ticking, and dispose() ends the instance.
 */
package app.live.broadcast.toolbar

import android.graphics.drawable.Drawable
import app.ui.util.IntervalTimer
import app.overlay.ui.ImageLoadCallback
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.config.LiveSettingKeys
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import live.util2.LiveUtils
import java.util.concurrent.TimeUnit

class LoopAnimator(
    private val startDelay : Long = 5L,
    private val period : Long = (LiveUtils.getSettingKeyValue(LiveSettingKeys.LIVE_EC_SHOP_CART_LOOP_TIME, "LIVE_EC_SHOP_CART_LOOP_TIME", "LIVE_EC_SHOP_CART_LOOP_TIME.value") as Number).toLong(),
    private val disposables: CompositeDisposable = CompositeDisposable()
) : ToolbarItem, Disposable by disposables {

    // tags already marked as shown, per room id
    private val shownTagsByRoom = mutableMapOf<Long, MutableSet<String>>()

    private var tag: String = ""

    /**
     * 0 means no room has been set yet.
     */
    private var roomId: Long = 0

    private var callback: ( (ToolbarItem, Boolean) -> Unit )? = null

    private var renderer: ImageLoadCallback? = null

    private var drawable: Drawable? = null

    private var image: ImageModel? = null

    private var maxCount: Int = 0

    /**
     * This restarts at 1 on each scheduling and rises only on an actual hand-off. With maxCount 3,
     * the plays at 1, 2 and 3 bring it to 4, and every later tick is filtered out; a maxCount of 0
     * or less never limits plays.
     */
    private var tickCount: Int = 1

    private fun scheduleTick(seconds: Long) {
        tickCount = 1
        disposables.add(
            IntervalTimer.interval(seconds, period, TimeUnit.SECONDS)
                .filter { maxCount <= 0 || tickCount <= maxCount }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { tryPlayAnimation() }
        )
    }

    private fun tryPlayAnimation() {
        // plays only while the current tag is not yet marked as shown for this room
        val wasEmpty = shownTagsByRoom[roomId]?.contains(tag) != true
        // The listener hears each tick that passes the filter, with false once the tag is marked.
        callback?.invoke(this, wasEmpty)
        if (wasEmpty) {
            renderer?.let { loader ->
                image?.let { src ->
                    loader.onImageModelLoaded(src)
                    tickCount++
                }
            }
        }
    }


    override fun setLevel(level : Int) {
        this.maxCount = level
    }

    override fun setTag(tag : String) {
        this.tag = tag
    }

    override fun setDuration(start : Long) {
        renderer?.let { loader ->
            drawable?.let { src ->
                loader.onDrawableLoaded(src)
            }
        }

        // This works like start(), but with a caller-given delay and no check for a negative
        // delay.
        if (disposables.size() == 0) {
            scheduleTick(start)
            System.currentTimeMillis()
        }
    }

    override fun setModel(model : ImageLoadCallback?) {
        renderer = model
    }

    override fun setIcon(icon : Drawable?) {
        drawable = icon
    }

    override fun setTimeout(roomId : Long) {
        // Only the first nonzero id is kept, and after dispose() no id is accepted.
        if (isDisposed().not() && this.roomId == 0L && roomId != 0L) {
            this.roomId = roomId
        }
    }

    override fun setListener(listener : ( (ToolbarItem, Boolean) -> Unit )?) {
        callback = listener
    }

    override fun reset() {
        // Once the tag is marked, later ticks report false and stop playing in this room.
        shownTagsByRoom.getOrPut(roomId) { mutableSetOf() }.add(tag)
    }

    override fun start() {
        if (startDelay < 0) {
            return
        }

        renderer?.let { loader ->
            drawable?.let { src ->
                loader.onDrawableLoaded(src)
            }
        }

        if (disposables.size() == 0) {
            scheduleTick(startDelay)
            System.currentTimeMillis()
        }
    }

    override fun stop() {
        // clear() leaves the composite usable, so size() drops to 0 and start() can reschedule.
        disposables.clear()
    }

    override fun setImage(image: ImageModel?) {
        this.image = image
    }

    override fun dispose() {
        roomId = 0
        renderer = null
        drawable = null
        image = null
        callback = null
        // A disposed composite disposes anything added to it later, so ticking cannot restart.
        disposables.dispose()
    }

    override fun isDisposed() = disposables.isDisposed
}
