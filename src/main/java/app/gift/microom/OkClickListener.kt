/*
 * Dialog button listener that answers the callback with false and then dismisses the dialog.
 */
package app.gift.microom

import android.content.DialogInterface
import app.common.util.OptionalHelpers.ResultCallback

/**
 * 实现DialogInterface.OnClickListener接口<br></br>
 * 用于处理对话框中确定按钮的点击事件
 */
class OkClickListener
/**
 * 构造函数，创建一个新的OkClickListener实例<br></br>
 *
 * @param callback 回调接口，用于在确定按钮被点击后执行相应操作，传递布尔值表示选项状态<br></br>
 */
    (private val callback: ResultCallback<Boolean>?) : DialogInterface.OnClickListener {
    // A null callback only dismisses, and the button index is ignored.
    override fun onClick(di: DialogInterface, i: Int) {
        callback?.accept(false)
        di.dismiss()
    }
}
