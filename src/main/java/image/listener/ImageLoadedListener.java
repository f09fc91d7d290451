/*
 * Reports whether loading a url succeeded, with extra details in a JSONObject.
 */
package image.listener;

import org.json.JSONObject;

public interface ImageLoadedListener {
    void onImageLoaded(boolean isSuccess, String url, JSONObject extra);
}
