/*
 * Abstract task contract: start takes a media id, string parameters and a listener, with a
 * separate cancel operation.
 */
package vod.base;

import java.util.Map;

public abstract class VodTask {

    public interface Listener {
    }

    public abstract void cancel();

    public abstract void start(String mediaId, Map<String, String> params, Listener listener);
}
