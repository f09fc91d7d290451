package com.ss.ugc.live.sdk.message.wrsc

import com.ss.ugc.live.sdk.message.wrsc.data.WebcastRoomDataSyncKeyValue

/**
 * Turns the payload of one room-data sync entry into the object registered for its key;
 * WRDSMessagePlugin hands each received entry to it. Null when the payload can't be decoded.
 */
interface IWRDSDecoder {
    fun decode(key: String, value: WebcastRoomDataSyncKeyValue): Any?
}
