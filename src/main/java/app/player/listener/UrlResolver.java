/*
 * Builds a URL string for a VideoSource from a map of base parameters and an int.
 */
package app.player.listener;

import app.video.model.VideoSource;

import java.util.Map;

public interface UrlResolver {

    String resolveUrl(VideoSource item, Map<String, String> base, int enc);
}
