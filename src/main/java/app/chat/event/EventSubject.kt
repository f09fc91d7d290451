/*
 * Marks chat events that can be the subject of a send result, and names four kinds of Sender.
 */
package app.chat.event

interface EventSubject : ChatEvent {

    enum class Sender {
        Unknown, CommentWidget, Lottery,

        VsPlusOne
    }
}
