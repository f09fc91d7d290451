package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@link UrlChangeMessageDecoder}. */
public class UrlChangeMessage extends BaseMessage {
}
