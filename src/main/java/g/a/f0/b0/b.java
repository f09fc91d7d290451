package g.a.f0.b0;

/**
 * One HTTP header of a request or response: a is the name, b the value.
 */
public final class b {
    public final String a;
    public final String b;
    /** The same as a and b. */
    public final String name;
    public final String value;

    public b(String name, String value) {
        this.a = name;
        this.b = value;
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return a;
    }

    public String getValue() {
        return b;
    }

    @Override
    public String toString() {
        return a + ": " + b;
    }
}
