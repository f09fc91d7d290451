/*
 * Task type for decoding websocket payload items into a FetchResult.
 */
package app.message.task

import app.cache.message.FetchResult

object WsPayloadItemDecodeTask : TaskType<FetchResult>("ws_payload_item_decode")
