/*
 * Mutable one-int holder whose value any holder of the reference may reassign.
 */
package live.backtrack;

public class IntValueHolder {
    public int value;

    public IntValueHolder(int value) {
        this.value = value;
    }
}
