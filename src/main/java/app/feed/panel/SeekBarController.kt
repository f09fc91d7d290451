/*
 * Lets components attach seek bar listeners and read the current progress; the nested holder's
 * only member is a static changeQuickRedirect.
 */
package app.feed.panel

import android.widget.SeekBar
import com.meituan.robust.ChangeQuickRedirect

interface SeekBarController {

    fun addSeekBarListener(listener: SeekBar.OnSeekBarChangeListener?)

    fun setSeekBarListener(listener: SeekBar.OnSeekBarChangeListener?, enable: Boolean)

    val progress: Int

    class SeekBarHolder {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
