/*
 * Mutable one-int holder whose value any holder of the reference may reassign.
 */
package live.backtrack;

public class IntValueBox {
    public int value;

    public IntValueBox(int value) {
        this.value = value;
    }
}
