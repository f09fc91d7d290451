package kit.core.graphics;

public final class ColorHelper {

    private ColorHelper() {
    }

    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }
}
