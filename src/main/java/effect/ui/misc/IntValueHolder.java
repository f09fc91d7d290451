package effect.ui.misc;

/**
 * Holds no state; the constructor keeps nothing.
 */
public class IntValueHolder {

    // The argument is not kept
    public IntValueHolder(int value) {
    }
}
