package g.a.t.a;

/**
 * The image request a download callback is told the start and finish of. The first commit calls
 * none of its members.
 */
public class BarrageLayout2 {
}
