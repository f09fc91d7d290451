/*
 * Passes each non-null value from an observed source to the bottom bar widget's setLyricsSelected.
 */
package app.ktv.musicpanel

import com.bytedance.android.livesdk.ktvimpl.base.tuning.KtvComponentMusicControllerBottomBarWidget
import androidx.lifecycle.Observer

/**
 * 底部操作栏状态观察者
 * 用于监听底部操作栏依赖的状态变化，并将其更新到 Widget 中
 */
internal class BottomBarStateObserver<T : Any>(
    private val widget: KtvComponentMusicControllerBottomBarWidget,
) : Observer<T> {

    override fun onChanged(t: T?) {
        // Values are cast to Boolean, so T must be Boolean in practice.
        val value = t as Boolean? ?: return
        widget.setLyricsSelected(value)
    }
}
