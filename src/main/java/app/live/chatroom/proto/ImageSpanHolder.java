/*
 * Pairs a Spannable with a list of image entries, both starting empty and non-null rather than
 * null.
 */
package app.live.chatroom.proto;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.bytedance.android.live.base.model.ImageModel;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class ImageSpanHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Spannable text = new SpannableString("");
    public List<ImageSpanEntry> images = new ArrayList<>();

    public static class ImageSpanEntry {
        public ImageSpan span;
        public int index;
        public ImageModel image;

        /**
         * Only index and image are set here, so span stays null until something assigns it.
         */
        public ImageSpanEntry(int i, ImageModel imageModel) {
            this.index = i;
            this.image = imageModel;
        }
    }
}
