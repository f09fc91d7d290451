package live.sdk.backtrace

/**
 * The audience backtrace (replay) service of a room, kept in the room's DataCenter under
 * "data_audience_backtrace_service"; released when the room stops.
 */
interface AudienceBacktraceService {
    fun release()
}
