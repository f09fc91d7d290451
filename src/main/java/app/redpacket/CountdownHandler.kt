package app.redpacket

/**
 * The owner of one packet's rush request, handed to [RushResultConsumer] and [RushErrorConsumer]:
 * the repository view model (for its room) and the packet's store (to move its state).
 */
class CountdownHandler(val outer: RedPacketViewModel, val store: RedPacketStore)
