package app.live.room.chat;

/**
 * The official comment config of a show's chat message; its content is the text that the
 * official comment carries.
 */
public class MessageExtra {
    public String content;
}
