package live.challenge;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The song of a challenge (the "song" object of {@link Challenge2}); no caller reads its fields.
 */
public class Song {
    public static ChangeQuickRedirect changeQuickRedirect;
}
