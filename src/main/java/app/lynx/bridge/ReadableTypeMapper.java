/*
 * Holds two ReadableType lookup tables, both filled identically in the static block when the class
 * initializes. Each slot index stands for a ReadableType position, and each value is a case number
 * from 1 to 7.
 */
package app.lynx.bridge;

import com.lynx.react.bridge.ReadableType;

// Ordinal lookup tables for switching over ReadableType values.
public final class ReadableTypeMapper {
    /**
     * Sized to the number of ReadableType constants; the fixed indices reach 6, so initialization
     * throws ArrayIndexOutOfBoundsException if there are fewer than seven constants, and any slot
     * left unassigned stays 0.
     */
    public static final int[] $SwitchMap$com$lynx$react$bridge$ReadableType = new int[ReadableType.values().length];
    public static final int[] $SwitchMap$com$lynx$react$bridge$ReadableType$;

    static {
        ReadableType type = ReadableType.Boolean;
        $SwitchMap$com$lynx$react$bridge$ReadableType[1] = 1;
        // Only the Long slot is located by calling ordinal(); every other slot uses a fixed index,
        // and Long's case number is 2.
        $SwitchMap$com$lynx$react$bridge$ReadableType[ReadableType.Long.ordinal()] = 2;
        ReadableType type1 = ReadableType.Number;
        $SwitchMap$com$lynx$react$bridge$ReadableType[3] = 3;
        ReadableType type2 = ReadableType.String;
        $SwitchMap$com$lynx$react$bridge$ReadableType[4] = 4;
        ReadableType type3 = ReadableType.Map;
        $SwitchMap$com$lynx$react$bridge$ReadableType[5] = 5;
        ReadableType type4 = ReadableType.Array;
        $SwitchMap$com$lynx$react$bridge$ReadableType[6] = 6;
        ReadableType type5 = ReadableType.Null;
        $SwitchMap$com$lynx$react$bridge$ReadableType[0] = 7;
        // The second table is created only here, after the first is complete, and receives the
        // same values.
        $SwitchMap$com$lynx$react$bridge$ReadableType$ = new int[ReadableType.values().length];
        ReadableType type6 = ReadableType.Boolean;
        $SwitchMap$com$lynx$react$bridge$ReadableType$[1] = 1;
        $SwitchMap$com$lynx$react$bridge$ReadableType$[ReadableType.Long.ordinal()] = 2;
        ReadableType type7 = ReadableType.Number;
        $SwitchMap$com$lynx$react$bridge$ReadableType$[3] = 3;
        ReadableType type8 = ReadableType.String;
        $SwitchMap$com$lynx$react$bridge$ReadableType$[4] = 4;
        ReadableType type9 = ReadableType.Map;
        $SwitchMap$com$lynx$react$bridge$ReadableType$[5] = 5;
        ReadableType type10 = ReadableType.Array;
        $SwitchMap$com$lynx$react$bridge$ReadableType$[6] = 6;
        ReadableType type11 = ReadableType.Null;
        $SwitchMap$com$lynx$react$bridge$ReadableType$[0] = 7;
    }
}
