package app.event4

class VoiceEvent {
    var action: String = ""
    var schema: String = ""
    var type: Int = 1
    var params: Map<String, String>? = null
    var source: String = ""

    /** The state the event reports, 0 for the "resume_play" that regained audio focus posts. */
    @JvmField
    var status: Int = 0

    /**
     * With no snapshot every field keeps its default: empty strings, type 1 and null params.
     */
    constructor(event: EventSnapshot? = null) {
        // Only schema, action and params come from the snapshot; type and source keep their
        // defaults.
        if (event != null) {
            this.schema = event.schema
            this.action = event.action
            this.params = event.params
        }
    }
}
