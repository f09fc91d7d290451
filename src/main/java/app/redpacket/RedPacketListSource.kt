/*
 * Exposes a stream of lists whose items are RedPacketStateSource instances.
 */
package app.redpacket

import app.state.rx.Stream2

interface RedPacketListSource {
    val redPackets: Stream2<out List<RedPacketStateSource>>
}
