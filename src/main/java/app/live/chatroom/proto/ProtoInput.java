package app.live.chatroom.proto;

/**
 * Empty class with no fields or methods.
 */
public class ProtoInput {
}
