package app.interact.model;

import com.bytedance.android.live.base.model.ImageModel;

/**
 * An image in a chat message as ChatImageDecoder reads it: field 1 (an int64, kept in url) and
 * field 2, the image itself.
 */
public class ChatImage {
    public long url;

    public ImageModel image;
}
