package app.live.room.chat;

import com.google.gson.JsonObject;

/** A message as JSON: its method name and its payload object. */
public class MessageModel {
    public String method;
    public JsonObject payload;

    public MessageModel(String method, JsonObject payload) {
        this.method = method;
        this.payload = payload;
    }
}
