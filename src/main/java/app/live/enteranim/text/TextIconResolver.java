package app.live.enteranim.text;

import com.bytedance.android.live.base.model.ImageModel;

import java.util.List;

/**
 * Resolves the url the special entry banner loads for its text icon: the image's first url.
 */
public class TextIconResolver {
    public static final Helper HELPER = new Helper();

    public static class Helper {
        /** The first url of the image, or null when it has none. */
        public String resolveUrl(ImageModel image) {
            if (image == null) {
                return null;
            }
            List<String> urls = image.getUrls();
            return urls == null || urls.isEmpty() ? null : urls.get(0);
        }
    }
}
