/*
 * Scales a base design size to cover a container and derives a tile width, margins and line
 * spacing as fixed fractions of the scaled size.
 */
package app.live.sytato.util;

public class ScaledSizes {
    public int tileWidth;
    public int topMargin;
    public int bottomMargin;
    public int sideMargin;
    public int lineSpacing;
    public ScaledSizes(int width, int height, int baseWidth, int baseHeight) {
        // The larger ratio is used, so the scaled base covers the container in both directions.
        // For example, 720x1280 against a 360x640 base gives scale 2, tileWidth 150, topMargin
        // 150, bottomMargin 112, sideMargin 20 and lineSpacing 900.
        float scale = Math.max(((float) width) / ((float) baseWidth), ((float) height) / ((float) baseHeight));
        double scaledWidth = scale * ((float) baseWidth);

        // 视频图块宽度为缩放后宽度的 75/360
        this.tileWidth = (int) (75.0 / 360.0 * scaledWidth);

        // 上边距为缩放后高度的 45/384
        double scaledHeight = scale * ((float) baseHeight);
        double exactTopMargin = 45.0 / 384.0 * scaledHeight;
        this.topMargin = (int) exactTopMargin;
        this.bottomMargin = (int) (scaledHeight * 0.0875);

        // 左右边距为缩放后宽度的 10/360
        this.sideMargin = (int) (scaledWidth * 10.0 / 360.0);
        // 行距为未取整上边距的 6 倍
        this.lineSpacing = (int) (exactTopMargin * 6.0);
    }
}
