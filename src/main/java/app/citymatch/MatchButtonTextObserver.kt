package app.citymatch

import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.renberex.R
import app.common.util.ScreenUtils2

/**
 * CityMatchFragment 进入房间按钮文案更新观察者
 *
 * 每当有新的计数时重新设置 match_go_btn 的文字:
 *   - 计数为 null 时为空字符串
 *   - 否则为 ScreenUtils2.getFormattedString(R.string.garvinia_city_match_enter_room_auto, 计数)
 *
 * 实现 androidx.lifecycle.Observer，泛型为 Integer。
 *
 * @param dialog 对 CityMatchFragment 的引用
 */
class MatchButtonTextObserver(
    private val dialog: CityMatchFragment
) : Observer<Int?> {

    /**
     * LiveData 数据变化回调。
     *
     * @param integer 当前计数（可能为 null）
     */
    override fun onChanged(integer: Int?) {
        val textView = dialog.getCachedView(R.id.match_go_btn) as TextView
        // A null count clears the button text instead of formatting "null" into the string.
        val autoText = if (integer == null) "" else
            ScreenUtils2.getFormattedString(R.string.garvinia_city_match_enter_room_auto, integer)
        textView.setText(autoText)
    }
}
