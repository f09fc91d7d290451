/*
 * Immutable string pair with null-tolerant value equality, matching hashing and a "key: value"
 * text form.
 */
package app.core2;

public final class KeyValue {

    public final String key;

    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Uses an exact class check rather than instanceof, so only KeyValue instances can compare
        // equal.
        if (o == null || KeyValue.class != o.getClass()) return false;

        KeyValue data = (KeyValue) o;

        //noinspection SimplifiableIfStatement
        if (key != null ? !key.equals(data.key) : data.key != null) return false;

        return value != null ? value.equals(data.value) : data.value == null;
    }

    @Override
    public int hashCode() {
        // A null key hashes as 0, so (null, "a") hashes to 31*0 + "a".hashCode(), consistent with
        // equals treating two nulls as equal.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Nulls print as empty text, so new KeyValue(null, "x") gives ": x".
        return new StringBuilder(key == null ? "" : key)
                .append(": ").append(value == null ? "" : value).toString();
    }
}
