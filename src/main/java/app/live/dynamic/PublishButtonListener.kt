/*
 * Handles taps on the publish button. For a banned item with a non-empty notice, it asks the
 * holder for the notice dialog and logs the notice event. Otherwise it opens the fixed publish
 * schema through the host action service.
 */
package app.live.dynamic

import android.os.Bundle
import android.view.View
import app.core.ServiceLocator
import app.dynamic.model.PreviewGuide
import com.bytedance.android.livehostapi.platform.IHostAction

// 发布按钮的点击监听器
class PublishButtonListener(
    private val holder: PublishAdapter.PublishViewHolder,
    private val item: PreviewGuide,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A banned item whose notice is null or empty still goes on to the publish schema.
        if (item.banned && !item.bannedToast.isNullOrEmpty()) {
            // 有提示文案时弹窗提示
            holder.showBannedToast(item.bannedToast!!)
            // 埋点
            holder.traceToastShow()
            return
        }
        // 跳转到发布地址
        ServiceLocator.getService(IHostAction::class.java)
            .handleSchema(holder.itemView.context, PUBLISH_SCHEMA, Bundle())
    }

    companion object {
        // 发布作品的地址
        private const val PUBLISH_SCHEMA =
            "aweme://studio/create?shoot_enter_from=live_page&type=normal&shoot_way=personal_homepage&staus=normal"
    }
}
