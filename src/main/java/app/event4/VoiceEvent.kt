package app.event4

class VoiceEvent {
    var action: String = ""
    var schema: String = ""
    var type: Int = 1
    var params: Map<String, String>? = null
    var source: String = ""

    /**
     * Whether the action is reported to the voice guide: 1 for a voice command, 0 for the
     * "resume_play" that regained audio focus posts.
     */
    @JvmField
    var status: Int = 1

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
