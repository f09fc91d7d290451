/*
 * Event naming an audio file to send, its sender and extra arguments, compared by value. equals
 * checks all three fields. hashCode folds them in the same order with multiplier 31, so equal
 * events hash equally, and the args map counts through its own equals.
 */
package app.chat.event

class SendAudioEvent(
    val filePath: String,
    val sender: EventSubject.Sender,
    val args: Map<String, Any>
) : EventSubject {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendAudioEvent) return false

        if (other.filePath != filePath) return false
        if (other.sender != sender) return false
        if (other.args != args) return false
        return true
    }

    override fun hashCode(): Int {
        var result = filePath.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + args.hashCode()
        return result
    }

    override fun toString(): String {
        return "SendAudioEvent(filePath=" + filePath + ", sender=" + sender + ", args=" + args + ")"
    }

}
