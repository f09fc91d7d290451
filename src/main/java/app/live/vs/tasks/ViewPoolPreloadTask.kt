/*
 * Fills an activity's view pool with the layouts keyed in viewClasses before they are needed. Each
 * layout maps to an optional view class that is handed to prefetchView, and layoutCounts raises
 * the per-round count above the default of one. The pool comes from ViewPoolManager for the
 * activity, and its poolSize sets both how many rounds run and the cap on pooled copies.
 */
package app.live.vs.tasks

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.live.settings.VsOptConfig
import app.viewpool.ViewPoolManager
import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.live.core.tetris.layout.ViewPool
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import live.vs.room.task.TaskBase

class ViewPoolPreloadTask(@JvmField val context: Context) : TaskBase() {
    /**
     * Only these keys are iterated in execute; each value, null included, goes unchanged to
     * prefetchView.
     */
    @JvmField
    val viewClasses: MutableMap<Int, Class<out View>?> =
        mutableMapOf<Int, Class<out View>?>(
            R.layout.garvinia_tetris_cast_screen to null,
            R.layout.garvinia_vs_audience_operate_layout to null,
            R.layout.garvinia_tetris_video_player to null,
            R.layout.garvinia_view_toolbar_common to LinearLayout::class.java,
            R.layout.garvinia_vs_layout_tap_count_text to null,
            R.layout.garvinia_layout_toolbar_gift to LinearLayout::class.java,
            R.layout.garvinia_vs_paid_block_widget_layout to FrameLayout::class.java,
            R.layout.garvinia_vs_video_loading_widget_layout to FrameLayout::class.java,
            R.layout.garvinia_vs_animation_layer_tetris to null
        )
    /**
     * Per-layout multiplier for prefetch calls and the pooled-count cap; layouts absent here use
     * one.
     */
    @JvmField
    val layoutCounts: Map<Int, Int> =
        mapOf<Int, Int>(
            R.layout.garvinia_vs_end_loading_switch_view to 2,
            R.layout.garvinia_view_toolbar_common to 3
        )

    override fun execute(extra: Map<String, *>) {
        val isAppCompat = context is AppCompatActivity
        val key: SettingKey<VsOptConfig> = LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT
        if (key.value.vsCastScreenOpt) {
            this.viewClasses.remove(R.layout.garvinia_layout_cast_screen_connect)
        }
        // The cast throws ClassCastException unless context is an AppCompatActivity.
        val pool: ViewPool = ViewPoolManager.getViewPool(context as AppCompatActivity)
        // Prefetch each layout once per pool slot, as many times as its configured count.
        var j: Int = pool.poolSize - 1
        while (j >= 0) {
            for (i in viewClasses.keys) {
                val max: Int = if (this.layoutCounts.get(i) != null) layoutCounts.get(i)!!.toInt() else 1
                var k = max - 1
                while (k >= 0) {
                    // Worked example: with poolSize 2, the common toolbar layout (count 3) gets up
                    // to 2 × 3 = 6 prefetch calls, each made only while its pooled count is at
                    // most 6. A count-one layout gets at most 2 calls, capped at 2.
                    if (pool.getPooledCount(i.toInt()) <= pool.poolSize * max) {
                        pool.prefetchView(i, viewClasses[i])
                    }
                    k--
                }
            }
            j--
        }
    }
}
