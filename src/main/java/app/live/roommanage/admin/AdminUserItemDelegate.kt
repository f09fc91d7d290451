/*
 * Shared base for admin user rows. It inflates one layout, binds each AdminUserInfo through
 * ManageUserViewHolder, and leaves the colors to subclasses through bindStyle. The presenter
 * passed in is handed to every holder and is reset whenever a row is recycled.
 */
package app.live.roommanage.admin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.live.admin.model.AdminUserInfo
import app.live.admin.prompt.AdminPromptPresenter
import app.common.adapter.ItemViewDelegate
import com.bytedance.android.livesdk.R

@Suppress("SameParameterValue")
abstract class AdminUserItemDelegate(
    val presenter: AdminPromptPresenter
) : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {
    /**
     * Any recycled row clears the presenter's state, whichever user that row showed.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        presenter.clearState()
    }

    abstract fun bindStyle(holder: ManageUserViewHolder, item: AdminUserInfo)

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.garvinia_viewholder_live_room_admin, group, false)
        return ManageUserViewHolder(v, presenter)
    }

    /**
     * bindStyle runs after bind, so the subclass styling is the last thing applied to the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, o: Any) = (holder as ManageUserViewHolder).let { h ->
        val orderAdminInfo = o as AdminUserInfo
        h.bind(orderAdminInfo)
        bindStyle(h, orderAdminInfo)
    }
}
