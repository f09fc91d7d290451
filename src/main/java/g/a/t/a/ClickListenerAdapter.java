package g.a.t.a;

/**
 * An image request as an image loader displays, downloads or decodes it. No code calls
 * any of its members.
 */
public class ClickListenerAdapter {
}
