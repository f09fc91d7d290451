package g.l.b.b;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A mutable network built with the settings of a {@link NetworkBuilder}: nodes, and edges each
 * joining two nodes (from the first to the second when directed).
 */
public class l_2<N, E> {
    private final boolean directed;
    private final boolean allowsParallelEdges;
    private final boolean allowsSelfLoops;
    private final Set<N> nodes = new LinkedHashSet<>();
    private final Map<E, Object[]> edges = new LinkedHashMap<>();

    public l_2(NetworkBuilder<N, E> builder) {
        this.directed = builder.directed;
        this.allowsParallelEdges = builder.b;
        this.allowsSelfLoops = builder.e;
    }

    public boolean isDirected() {
        return directed;
    }

    public Set<N> nodes() {
        return Collections.unmodifiableSet(nodes);
    }

    public Set<E> edges() {
        return Collections.unmodifiableSet(edges.keySet());
    }

    /** Adds the node; false when it was there already. */
    public boolean addNode(N node) {
        return nodes.add(node);
    }

    /**
     * Adds the edge between the two nodes (adding the nodes too); false when the same edge already
     * joins them. A self loop or a parallel edge that the settings forbid is refused with an
     * IllegalArgumentException.
     */
    public boolean addEdge(N from, N to, E edge) {
        Object[] existing = edges.get(edge);
        if (existing != null) {
            if (sameEnds(existing, from, to)) {
                return false;
            }
            throw new IllegalArgumentException("edge already joins other nodes: " + edge);
        }
        if (!allowsSelfLoops && from.equals(to)) {
            throw new IllegalArgumentException("self loops are not allowed: " + from);
        }
        if (!allowsParallelEdges) {
            for (Object[] ends : edges.values()) {
                if (sameEnds(ends, from, to)) {
                    throw new IllegalArgumentException("parallel edges are not allowed: " + from + " - " + to);
                }
            }
        }
        nodes.add(from);
        nodes.add(to);
        edges.put(edge, new Object[]{from, to});
        return true;
    }

    /** Removes the edge; false when it was not there. */
    public boolean removeEdge(E edge) {
        return edges.remove(edge) != null;
    }

    private boolean sameEnds(Object[] ends, N from, N to) {
        if (ends[0].equals(from) && ends[1].equals(to)) {
            return true;
        }
        return !directed && ends[0].equals(to) && ends[1].equals(from);
    }
}
