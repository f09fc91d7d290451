package g.a.t.a;

/**
 * The image request a download callback is told the start and finish of. No code calls
 * any of its members.
 */
public class BarrageLayout2 {
}
