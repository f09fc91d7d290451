/*
 * Holder for a single value; the result code argument is accepted but not stored.
 */
package app.challenge.model;

public class ResultWrapper {
    public Object value;

    public ResultWrapper(int resultCode, Object value) {
        this.value = value;
    }
}
