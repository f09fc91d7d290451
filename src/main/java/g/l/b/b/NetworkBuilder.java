package g.l.b.b;

/**
 * Settings of a network (a graph whose edges are objects of their own): whether it is directed,
 * whether parallel edges ({@link #b}) and self loops ({@link #e}) are allowed.
 */
public class NetworkBuilder<N, E> {
    public final boolean directed;

    /** Whether two edges may join the same pair of nodes. */
    public boolean b;

    /** Whether an edge may join a node to itself. */
    public boolean e;

    public NetworkBuilder(boolean directed) {
        this.directed = directed;
    }
}
