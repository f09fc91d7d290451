package app.live.room.chat;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A server-formatted text: a pattern, looked up by key or given as defaultPattern, whose
 * placeholders are filled by the pieces (users, gifts, strings ...), with a default style.
 */
public class RichText {
    @SerializedName("key")
    public String key;

    @SerializedName("default_pattern")
    public String defaultPattern;

    @SerializedName("default_format")
    public TextFormat defaultFormat;

    @SerializedName("pieces")
    public List<TextPiece> pieces = new ArrayList<>();

    public String getKey() {
        return key;
    }

    public String getDefaultPattern() {
        return defaultPattern;
    }

    public TextFormat getDefaultFormat() {
        return defaultFormat;
    }

    public List<TextPiece> getPieces() {
        return pieces;
    }

    @Override
    public String toString() {
        return "RichText{key='" + key + "', defaultPattern='" + defaultPattern + "', defaultFormat="
                + defaultFormat + ", pieces=" + pieces + '}';
    }
}
