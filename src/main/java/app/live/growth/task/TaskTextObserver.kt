/*
 * Observer that makes the subtitle view visible and shows each non-null string posted to it.
 */
package app.live.growth.task

import android.view.View
import com.bytedance.android.livesdk.gift.platform.core.ui.growth.LiveGrowthTaskWidget
import androidx.lifecycle.Observer

/**
 * 设置文本数据.
 */
internal class TaskTextObserver(private val widget: LiveGrowthTaskWidget) : Observer<String?> {
    override fun onChanged(t: String?) {
        // Null posts are ignored, so the previous text stays.
        t ?: return
        widget.subTitleView.run {
            visibility = View.VISIBLE
            text = t
        }
    }
}
