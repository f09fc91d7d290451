package g.a.t.a;

/**
 * What an image loader's load(url) gives back; null from a loader that loads nothing. The first
 * commit calls none of its members.
 */
public class ImageLoadRequest {
}
