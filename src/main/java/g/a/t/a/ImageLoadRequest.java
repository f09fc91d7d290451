package g.a.t.a;

/**
 * What an image loader's load(url) gives back; null from a loader that loads nothing. No code
 * calls any of its members.
 */
public class ImageLoadRequest {
}
