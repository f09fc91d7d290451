package app.sticker;

import java.io.Serializable;

/** The sticker a comment carries (its "sticker" field); no member of it is read yet. */
public class GifEmojiStruct implements Serializable {
}
