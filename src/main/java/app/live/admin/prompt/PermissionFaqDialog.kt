/*
 * Bottom dialog that lists fixed FAQ entries about room admin permissions, one numbered row per
 * entry. When the dialog is attached to the window, it wires a FaqAdapter to the layout's
 * RecyclerView and makes the back view dismiss the dialog. Each lookup is skipped without error if
 * its view is missing from the layout.
 */
package app.live.admin.prompt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.R
import app.live.ui2.BaseBottomDialog
import app.lifecycle.holder.BaseViewHolder

class PermissionFaqDialog(context: Context) : BaseBottomDialog(context) {

    override fun getLayoutId(): Int = R.layout.garvinia_dialog_admin_permission_faq

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            adapter = FaqAdapter().apply { notifyDataSetChanged() }
        }

        findViewById<View>(R.id.back)?.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * Shared by every adapter instance; list order sets each entry's displayed number.
         */
        private val faqItems = listOf(
            "直播间管理员可协助你进行直播间人员生态管理和操作部分功能，具备一定特权，请合理添加",
            "管理员的每个权限支持独立设置，且至少拥有一项权限",
            "通用权限为管理员基本权限，不限人数；高级权限可使用对应功能完善直播内容，有人数限制，请谨慎添加",
            "主播的公会经纪人默认拥有高级权限“提词”，可自行修改；如果经纪人无提词权限，请查看提词功能授予人数、经纪人管理员身份和抖音账号绑定情况是否正常"
        )
    }

    class FaqAdapter : RecyclerView.Adapter<BaseViewHolder>() {

        override fun getItemCount(): Int = faqItems.size

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // Position 0 shows "1."; the item layout must contain both android.R.id.text1 and
            // text2.
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = "${position + 1}."
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = faqItems[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.garvinia_item_faq_text, parent, false)
            return BaseViewHolder(view)
        }
    }
}
