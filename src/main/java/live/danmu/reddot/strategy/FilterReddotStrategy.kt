package live.danmu.reddot.strategy

import android.view.View
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * 过滤小红点策略接口
 *
 * 每种功能实现此接口，提供：
 * 1. 判断功能是否启用（决定是否显示红点）
 * 2. 更新用户点击状态（动态设置红点可见性）
 * 3. 处理点击后的红点隐藏
 */
interface FilterReddotStrategy {

    /**
     * 判断该功能是否启用
     *
     * @return true: 功能启用，需要考虑显示红点; false: 功能未启用，不显示红点
     */
    fun isActive(): Boolean

    /**
     * 更新用户点击状态并返回可见性
     *
     * @param dataCenter 数据中心，用于写入对应的红点键值（如 vsRoleDanmuReddot）
     * @return true: 未点击，应该显示红点; false: 已点击，不应显示红点
     */
    fun updateClickState(dataCenter: DataCenter?): Boolean

    /**
     * 隐藏红点并更新点击状态
     *
     * @param dataCenter 数据中心
     * @param context 红点 View，隐藏后置为 GONE
     */
    fun hideReddot(dataCenter: DataCenter?, context: View?)
}
