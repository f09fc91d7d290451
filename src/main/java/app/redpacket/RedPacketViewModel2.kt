/*
 * Drives a red packet UI from the repository's packet list. The init subscription publishes the
 * list size to packetCount and calls applyState on every list change. applyState chooses the first
 * packet that is not in a terminal state. If that packet differs from the one already shown, it
 * drops the old per-packet subscription and then either sends IDLE or subscribes to the new
 * packet's state stream. Because packetDisposables sits inside disposables, onCleared tears down
 * both.
 */
package app.redpacket

import com.bytedance.android.live.base.model.ImageModel

import androidx.lifecycle.ViewModel
import app.common.util.rx.addTo
import app.state.rx.ReducerStream
import app.state.rx.Stream2
import app.state.rx.withLatest
import app.state.rx.awaitValue
import com.bytedance.android.live.profit.redpacket.RedPacketState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

internal class RedPacketViewModel2(
    val repository: RedPacketListSource
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Nested inside disposables, so clearing this set drops only the current packet's subscription
     * while the list subscription keeps running.
     */
    private val packetDisposables = CompositeDisposable().addTo(disposables)

    val uiState = ReducerStream<RedPacketUiState>(RedPacketUiState.IDLE)
    val uiStateObservable: Stream2<RedPacketUiState> = uiState

    private val packetCount = ReducerStream(0)
    val packetCountObservable: Stream2<Int> = packetCount

    fun computeRushScore(): Int {
        // Takes the list's current value and sums the counts from each packet's info.
        val redPackets = repository.redPackets.awaitValue()
        return RedPacketAvatars.sumCounts(redPackets.map { it.state.info })
    }

    /** The sender avatars of the packets in the list, in list order (the new entry's avatars). */
    fun packetInfos(): List<ImageModel?> =
        repository.redPackets.awaitValue().map { it.state.info.censorSenderAvatar() }

    sealed class RedPacketUiState {
        object IDLE : RedPacketUiState()

        interface HasPacket {
            val packet: RedPacketStateSource
        }

        data class WaitingState(override val packet: RedPacketStateSource) : RedPacketUiState(), HasPacket {
            override fun toString(): String = "Wait(packet=$packet)"
        }

        data class AvailableState(override val packet: RedPacketStateSource) : RedPacketUiState(), HasPacket {
            override fun toString(): String = "Available(packet=$packet)"
        }

        data class EmptyState(
            override val packet: RedPacketStateSource,
            val onAnimFinish: () -> Unit
        ) : RedPacketUiState(), HasPacket {
            override fun toString(): String = "Empty(packet=$packet, onAnimFinish=$onAnimFinish)"
        }
    }

    init {
        repository.redPackets.withLatest()
            .subscribe(Consumer { list ->
                packetCount.onNext(list.size)
                applyState()
            })
            .addTo(disposables)
    }

    /**
     * 计算UI状态：取列表中第一个不处于终止状态的红包，并订阅它的状态变化
     */
    internal fun applyState(showEmptyAnim: Boolean = true) {
        val packet = firstAvailablePacket()
        val prevPacket = (uiState.value as? RedPacketUiState.HasPacket)?.packet
        // This also matches when both are null, so the existing packet subscription is left
        // untouched.
        if (packet == prevPacket) {
            return
        }
        val prevState = (uiState.value as? RedPacketUiState.HasPacket)?.packet?.state
        // 已经显示了一个无内容的状态，无需更新
        if (prevState is RedPacketState.Empty && showEmptyAnim) {
            return
        }
        // Cleared before subscribing again, so only one packet's stream reaches
        // PacketStateConsumer at a time.
        packetDisposables.clear()
        if (packet == null) {
            uiState.send(RedPacketUiState.IDLE)
            return
        }
        packet.observeState()
            .map(PacketStateMapper)
            // 要把第一个状态发下去
            .startWith(packet.state)
            .subscribe(PacketStateConsumer(this, packet))
            .addTo(packetDisposables)
    }

    /**
     * Returns null when the list is empty or every packet is terminal, which leads to IDLE.
     */
    private fun firstAvailablePacket() =
        repository.redPackets.awaitValue().firstOrNull { !it.state.isTerminalState() }

    override fun onCleared() = disposables.dispose()
}
