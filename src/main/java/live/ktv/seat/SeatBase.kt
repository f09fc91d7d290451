package live.ktv.seat

/**
 * 麦位的顶层接口。
 */
interface SeatBase
