/*
 * Enumerates selection kinds, each carrying a fixed integer code.
 */
package live.room.category;

public enum SelectionType {
    Undefined(0),
    BaseSelection(101),
    BrandStore(106),
    POI(10001);

    /**
     * The codes are not contiguous, so match on value rather than ordinal.
     */
    public final int value;

    SelectionType(int value) {
        this.value = value;
    }

}
