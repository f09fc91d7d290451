package app.gift.microom

import android.content.DialogInterface
import app.common.util.OptionalHelpers.ResultCallback

/**
 * 取消按钮点击监听器，实现 DialogInterface.OnClickListener 接口<br></br>
 * 用于处理对话框中取消按钮的点击事件
 */
class CancelClickListener
/**
 * 构造函数，创建一个新的 CancelClickListener 实例<br></br>
 *
 * @param callback 回调接口，用于在取消按钮被点击后执行相应操作，传递布尔值表示选项状态<br></br>
 */
    (private val callback: ResultCallback<Boolean>?) : DialogInterface.OnClickListener {
    /**
     * 当对话框中的取消按钮被点击时调用此方法<br></br>
     *
     * @param di 对话框接口
     * @param i  被点击的按钮索引
     */
    override fun onClick(di: DialogInterface, i: Int) {
        // Passing true blocks the gift send, because the interceptor treats true as intercepted.
        callback?.accept(true)
        di.dismiss()
    }
}
