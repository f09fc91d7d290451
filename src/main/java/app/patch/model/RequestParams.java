/*
 * Holds a tag, a map of string parameters and a player source type together; the constructor
 * stores each value as given.
 */
package app.patch.model;

import java.util.Map;

import app.live.player.k3.VideoPlayer.SourceType;

public class RequestParams {

    public String tag;
    public Map<String, String> params;
    public SourceType target;

    public RequestParams(String tag, Map<String, String> params, SourceType target) {
        this.tag = tag;
        this.params = params;
        this.target = target;
    }
}
