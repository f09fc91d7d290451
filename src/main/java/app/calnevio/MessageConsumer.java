package app.calnevio;

public interface MessageConsumer {
    // Returns true when this consumer takes the message.
    boolean consume(PriorityMessage message);
}
