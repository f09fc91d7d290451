package g.a.t.a;

/**
 * An image request as an image loader displays, downloads or decodes it. The first commit calls
 * none of its members.
 */
public class ClickListenerAdapter {
}
