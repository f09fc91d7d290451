/*
 * Holds the schema, action and the same params map reference taken from a VoiceEvent at
 * construction, and VoiceEvent's constructor can rebuild an event from it.
 */
package app.event4

class EventSnapshot {
    var schema: String = ""
    var action: String = ""
    var params: Map<String, String>? = null

    constructor(event: VoiceEvent) {
        this.schema = event.schema
        this.action = event.action
        this.params = event.params
    }
}
