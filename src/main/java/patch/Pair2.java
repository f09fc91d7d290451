/*
 * Immutable pair of two values with null-safe value equality.
 */
package patch;

public final class Pair2<A, B> {
    public final A first;
    public final B second;

    public Pair2(final A first, final B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair2<A, B> of(final A first, final B second) {
        return new Pair2<A, B>(first, second);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Exact class comparison, so a subclass instance never equals a Pair2.
        if (Pair2.class != obj.getClass()) {
            return false;
        }

        final Pair2<A, B> other = (Pair2<A, B>) obj;

        if (first == null) {
            if (other.first != null) return false;
        } else if (!first.equals(other.first)) return false;

        if (second == null) {
            if (other.second != null) return false;
        } else if (!second.equals(other.second)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;

        // Null members hash to 0; for example, first null and second hashing to 5 gives 31*1+0=31,
        // then 31*31+5=966.
        result = prime * result + ((first == null) ? 0 : first.hashCode());
        result = prime * result + ((second == null) ? 0 : second.hashCode());

        return result;
    }
}
