/*
 * Builds the red-packet entry view by picking up to three sender avatars, summing coin counts and
 * filling a layout chosen by avatar count. The object keeps no state between calls.
 */
package app.redpacket

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.common.image.ImageLoader
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.profit.impl.R

internal object RedPacketAvatars {

    /**
     * Returns at most three avatars: the earliest sender first, then the two other senders with
     * the largest coin totals, with the largest last. For example, totals A 50, B 30 and C 10 with
     * earliest sender D give [D, B, A], and an empty list gives [].
     */
    fun collectAvatars(infoList: List<RedPacketInfo>): List<ImageModel?> {
        // minBy yields null on an empty list, so sender and senderAvatar may be null.
        val sender = infoList.minBy { info -> info.availableAt }
        val senderAvatar = sender?.let { info -> info.censorSenderAvatar() }

        // Up to two other senders, grouped per user, followed by the earliest sender
        return infoList.groupBy { it.sender.id }
            .values
            .asSequence()
            .map { userPackets -> PacketGroup(userPackets) }
            .sortedWith(compareByDescending<PacketGroup> { it.total })
            .filter { it.earliest.sender.id != sender?.sender?.id }
            .take(2)
            .map { it.earliest.censorSenderAvatar() }
            .toList()
            .plus(listOfNotNull(senderAvatar))
            .reversed()
    }

    /**
     * Total coins across all packets; 0 for an empty list.
     */
    fun sumCounts(infoList: List<RedPacketInfo>): Int {
        return infoList.fold(0) { acc, info -> acc + info.coinCount }
    }

    fun bindView(rootView: ViewGroup, coinCount: Int, avatars: List<ImageModel?>) {
        val countView = rootView.findViewById<TextView>(R.id.coin_count)
        countView.text = coinCount.toString()

        val avatarContainer = rootView.findViewById<ViewGroup>(R.id.avatar_container)
        val inflater = LayoutInflater.from(rootView.context)
        // Zero avatars also falls to the three-slot layout.
        when (avatars.size) {
            1 -> inflater.inflate(R.layout.garvinia_red_packet_new_sti_entry_avatar_1, avatarContainer)
            2 -> inflater.inflate(R.layout.garvinia_red_packet_new_sti_entry_avatar_2, avatarContainer)
            else -> inflater.inflate(R.layout.garvinia_red_packet_new_sti_entry_avatar_3, avatarContainer)
        }

        if (avatars.size >= 1) {
            ImageLoader.showModelHS(avatarContainer.findViewById<HSImageView>(R.id.avatar1), avatars[0])
        }
        if (avatars.size >= 2) {
            ImageLoader.showModelHS(avatarContainer.findViewById<HSImageView>(R.id.avatar2), avatars[1])
        }
        if (avatars.size >= 3) {
            ImageLoader.showModelHS(avatarContainer.findViewById<HSImageView>(R.id.avatar3), avatars[2])
        }
    }

    /**
     * Per-sender aggregate used to rank senders by coin total.
     */
    private class PacketGroup(packets: List<RedPacketInfo>) {
        val total: Int = packets.sumBy { info -> info.coinCount }
        /**
         * groupBy never yields an empty group, so minBy finds a packet and !! does not throw.
         */
        val earliest: RedPacketInfo = packets.minBy { info -> info.availableAt }!!
    }
}
