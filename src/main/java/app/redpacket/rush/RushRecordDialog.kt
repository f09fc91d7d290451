package app.redpacket.rush

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.rx.RxUtils
import app.network.api.NetworkManager
import app.redpacket.RedPacketRushRecord
import app.redpacket.RushRecordListMapper
import com.bytedance.android.live.profit.impl.R
import com.bytedance.android.livesdk.official.red.OfficialLuckyBoxApi
import io.reactivex.disposables.CompositeDisposable

/**
 * The red packet's rush record ("lucky record") dialog, opened from the result card's record
 * button (by RushRecordDialogConsumer). It loads the users who rushed the
 * packet of [viewModel] with the lucky-box rushed-list request (the one request of the code that
 * answers the RushResult list RushRecordListMapper reads), for the room and packet that the
 * result card handed to the view model's rush panel, and lists them with their rewards.
 */
internal class RushRecordDialog(
    private val viewModel: RedPacketRushViewModel,
    context: Context
) : Dialog(context) {

    private val adapter = RecordAdapter()

    private val disposables = CompositeDisposable()

    private var emptyView: View? = null

    private var loadingText: View? = null

    private var records: List<RedPacketRushRecord> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.garvinia_red_packet_rush_record_dialog)
        setCanceledOnTouchOutside(true)
        findViewById<RecyclerView>(R.id.rush_record_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RushRecordDialog.adapter
        }
        emptyView = findViewById(R.id.rush_record_empty_view)
        loadingText = findViewById(R.id.rush_record_loading_text)
    }

    override fun onStart() {
        super.onStart()
        val room = viewModel.rushPanel.room
        val info = viewModel.rushPanel.info ?: viewModel.redPacket.state.info
        if (room == null) {
            showRecords(emptyList())
            return
        }
        loadingText?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        disposables.add(
            RxUtils.applySchedulers(
                NetworkManager.getInstance().getService(OfficialLuckyBoxApi::class.java)
                    .fetchRushedList(RUSHED_LIST_URL, info.id, room.id, info.type)
                    .map(RushRecordListMapper)
            ).subscribe({ showRecords(it) }, { showRecords(emptyList()) })
        )
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    private fun showRecords(list: List<RedPacketRushRecord>) {
        records = list
        adapter.notifyDataSetChanged()
        loadingText?.visibility = View.GONE
        emptyView?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    private class RecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.iv_user_avatar)
        val name: TextView = itemView.findViewById(R.id.tv_user_name)
        val rewardIcon: ImageView = itemView.findViewById(R.id.iv_reward_icon)
        val rewardQuantity: TextView = itemView.findViewById(R.id.tv_reward_quantity)
    }

    private inner class RecordAdapter : RecyclerView.Adapter<RecordHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordHolder =
            RecordHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.garvinia_red_packet_rush_record_item, parent, false)
            )

        override fun getItemCount(): Int = records.size

        override fun onBindViewHolder(holder: RecordHolder, position: Int) {
            val record = records[position]
            ImageLoader.showModel(holder.avatar, record.user.avatarThumb)
            holder.name.text = record.user.nickName
            ImageLoader.showModel(holder.rewardIcon, record.rewardImage)
            holder.rewardQuantity.text = record.rewardQuantity
        }
    }

    companion object {
        /** The rushed-list address that OfficialLuckyBoxPresenter uses for a lucky box. */
        private const val RUSHED_LIST_URL = "https://api.example/webcast/luckybox/box/rushed_list/"
    }
}
