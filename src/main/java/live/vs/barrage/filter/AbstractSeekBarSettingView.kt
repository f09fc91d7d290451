/*
 * Builds a settings row with a title, a range seek bar and a hint for one barrage style value,
 * using the portrait or landscape layout depending on whether the stream is vertical. Subclasses
 * supply the title, an optional step count, a mapping from a BarrageStyle to a bar value, the hint
 * text for a value, and a reaction to user changes. On construction the bar is seeded from the
 * current barrage setting and subscribed to later setting changes through ProgressConsumer.
 * saveSetting writes an edited style to the preference key and event that match the orientation.
 */
package live.vs.barrage.filter

import app.prefs.LiveSettingKeys2
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.events.EventBus
import app.live.config2.BarrageStyle
import app.prefs.LivePluginProperties
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.setting.seekbar.RangeSeekBar
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class AbstractSeekBarSettingView : ConstraintLayout {

    abstract val title : String

    var titleView: TextView? = null
    var seekBar: RangeSeekBar? = null
    var hintView: TextView? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The orientation is read only here, so the layout chosen at construction stays in use for
        // this view's lifetime.
        val resLayoutId = if (VSBarrageSettingDataContext.getInstance()?.isVerticalStream?.value == true) {
            R.layout.garvinia_layout_vs_barrage_setting_seek_portrait
        } else {
            R.layout.garvinia_layout_vs_barrage_setting_seek
        }
        // Inflating with this as the root attaches the layout's children to this view, which the
        // findViewById calls below depend on.
        View.inflate(context, resLayoutId, this)
        // The body runs only when PatchProxy does not report the call as supported; otherwise the
        // view stays inflated but its fields remain null.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 50686).isSupported) {
            titleView = findViewById(R.id.title)
            seekBar = findViewById(R.id.seek_bar)
            hintView = findViewById(R.id.hintContent)
            // title and stepCount are read from the base constructor, so overrides must not rely
            // on subclass fields, which are not yet initialised.
            titleView?.text = title
            seekBar?.stepCount = stepCount
            seekBar?.setOnRangeChangedListener(SeekBarChangeListener(this))
            val dataContext = VSBarrageSettingDataContext.getInstance()
            val barrageStyle = dataContext?.barrageSetting?.value
            // With no current setting, the bar and hint keep their layout defaults.
            if (barrageStyle != null) {
                val stepProgress = progressOf(barrageStyle)
                // The elvis operator binds before the comparison, so a missing seek bar counts as
                // 0 steps. With the default stepCount of 0, the value is applied with setProgress;
                // with a positive count it is applied as a step index.
                if (seekBar?.stepCount ?: 0 > 0) {
                    seekBar?.setStep(stepProgress)
                } else {
                    seekBar?.setProgress(stepProgress)
                }
                hintView?.text = formatHint(stepProgress)
            }
            // The subscription is disposed together with the data context's disposables.
            val disposable = dataContext?.barrageSetting?.asObservable()
                ?.subscribe(ProgressConsumer<Any>(this))
            // The subscription is registered only when one was created and PatchProxy does not
            // claim the call.
            if (disposable != null &&
                !PatchProxy.proxy(arrayOf<Any?>(disposable), this, changeQuickRedirect, false, 50688).isSupported
            ) {
                VSBarrageSettingDataContext.getInstance()?.compositeDisposable?.value?.add(disposable)
            }
        }
    }

    /**
     * A return value of 0 sends the constructor down the setProgress path. Subclasses return a
     * positive count to work in steps.
     */
    open val stepCount: Int
        get() = 0

    /**
     * Its return value is both placed on the bar and passed to formatHint, so it must use the same
     * unit, a step index or a progress value, that stepCount selects.
     */
    abstract fun progressOf(barrageStyle: BarrageStyle): Int
    abstract fun formatHint(progress: Int): String
    abstract fun onProgressChanged(progress: Int)

    /**
     * The orientation is read again at save time rather than taken from construction. A portrait
     * save goes to the portrait key with a SettingHolder event; any other save goes to the
     * landscape key with a BarrageSettingEvent.
     */
    fun saveSetting(setting: BarrageStyle) {
        if (PatchProxy.proxy(arrayOf<Any?>(setting), this, changeQuickRedirect, false, 50690).isSupported) {
            return
        }
        val isVerticalStream = VSBarrageSettingDataContext.getInstance()?.isVerticalStream?.value == true
        if (isVerticalStream) {
            LiveSettingKeys2.VS_BARRAGE_PORTRAIT_SETTING.set(setting)
            EventBus.getInstance().post(SettingHolder(setting))
        } else {
            LiveSettingKeys2.VS_BARRAGE_SETTING.set(setting)
            EventBus.getInstance().post(BarrageSettingEvent(setting))
        }
    }

    companion object {
        /**
         * Shared by every instance and null until assigned.
         */
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null
    }
}
