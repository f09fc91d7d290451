/*
 * Builds a horizontal list of linked rooms inside the given container, backed by a
 * RelevantRoomAdapter. Callers set linkedRoomInfo first and then call setupRecyclerView. That call
 * attaches the item decoration, layout manager and adapter, then copies the non-null rooms into
 * the adapter's roomNodes.
 */
package app.live.relevant.vs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.vs.linkedroom.OverScrollRecyclerView
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSLinkedRoomInfo
import com.bytedance.ies.sdk.widgets.DataCenter

class LinkedRoomPanel(
    val container: ViewGroup,
    val dataCenter: DataCenter,
    val dismissAction: () -> Unit,
) {

    var linkedRoomInfo: VSLinkedRoomInfo? = null

    /**
     * Inflated without attaching to the container; the cast throws if the layout's root is not an
     * OverScrollRecyclerView.
     */
    val recyclerView: OverScrollRecyclerView = (container.context.run {
        LayoutInflater.from(this).inflate(R.layout.garvinia_layout_vs_linked_room_panel_list, container, false)
    } as OverScrollRecyclerView)
    val presenter: RelevantRoomAdapter = RelevantRoomAdapter(dataCenter, dismissAction)

    /** Sets the list's margins, layout and data: a horizontal row of the linked rooms. */
    fun setupRecyclerView() {
        recyclerView.addItemDecoration(LinkedRoomItemDecoration(this))
        recyclerView.layoutManager = LinearLayoutManager(container.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = presenter
        // Cleared first so a repeat call replaces the rooms rather than appending; with no info or
        // no rooms the list ends empty.
        presenter.roomNodes.clear()
        linkedRoomInfo?.rooms?.filterNotNull()?.let { presenter.roomNodes.addAll(it) }
        presenter.notifyDataSetChanged()
    }
}
