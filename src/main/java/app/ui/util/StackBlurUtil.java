/*
 * Blurs bitmaps with a stack blur, an approximation of Gaussian blur built from two
 * one-dimensional passes with triangular weights. blurBitmap shrinks the source, makes a mutable
 * ARGB_8888 copy and passes both to stackBlur, which reads pixels from the first bitmap and writes
 * the result into the second. stackBlur first blurs every row into separate red, green and blue
 * arrays, then blurs every column of those arrays back into the packed pixel array, keeping each
 * pixel's alpha. A ring of 2·radius+1 entries and running sums keep the cost per pixel the same
 * for any radius.
 */
package app.ui.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Array;

/**
 * Stack Blur 模糊实现（近似高斯模糊）
 */
@SuppressLint("NewApi")
public class StackBlurUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A blurred copy of bitmap, scaled down by scale first (so 3 gives a third of each side), then
     * stack-blurred with radius.
     */
    public static Bitmap blurBitmap(Bitmap bitmap, int radius, float scale) {
        // Example: a 300x150 bitmap with scale 3 becomes 100x50; the floor of 1 keeps a very large
        // scale from giving a zero-sized bitmap.
        int width = Math.max(1, Math.round(bitmap.getWidth() / scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() / scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // The copy is mutable because stackBlur writes into it with setPixels while only reading
        // the scaled bitmap; when radius is below 1 this copy comes back unblurred.
        Bitmap out = small.copy(Bitmap.Config.ARGB_8888, true);
        stackBlur(small, out, radius);
        return out;
    }

    public static void stackBlur(Bitmap bitmap, Bitmap out, int radius) {
        if (PatchProxy.proxy(new Object[]{bitmap, out, new Integer(radius)}, null, changeQuickRedirect, true, 85565).isSupported || radius < 1) {
            return;
        }
        // Dimensions come from out, so bitmap is read with out's size; blurBitmap makes both
        // bitmaps the same size.
        int width = out.getWidth();
        int height = out.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int maxX = width - 1;
        int maxY = height - 1;
        int divisor = radius + radius + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        int[] edgeIndex = new int[Math.max(width, height)];
        // The weights run 1, 2, …, radius+1, …, 2, 1 and add up to (radius+1) squared, which is
        // weightSum, so divTable turns any weighted sum of 8-bit values into its average without a
        // division per pixel. Example: radius 2 gives divisor 5, weights 1,2,3,2,1, weightSum 9
        // and a 2304-entry table, enough for the largest sum 255*9 = 2295.
        int halfDivisor = (divisor + 1) >> 1;
        int weightSum = halfDivisor * halfDivisor;
        int tableSize = weightSum * 256;
        int[] divTable = new int[tableSize];
        for (int n = 0; n < tableSize; n++) {
            divTable[n] = n / weightSum;
        }
        // One slot per window position, each holding the red, green and blue of one pixel.
        int[][] stack = (int[][]) Array.newInstance(int.class, new int[]{divisor, 3});
        int radiusPlusOne = radius + 1;
        int pixelIndex = 0;
        int rowOffset = 0;
        // 水平方向模糊
        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            // Fills the window for the row's first pixel: positions left of the row repeat pixel 0
            // and those past the end repeat the last pixel, by the clamp. Pixels at k <= 0 go into
            // the out sums and those at k > 0 into the in sums.
            for (int k = -radius; k <= radius; k++) {
                int pixel = pixels[Math.min(maxX, Math.max(k, 0)) + pixelIndex];
                int[] entry = stack[k + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int weight = radiusPlusOne - Math.abs(k);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                if (k > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                // Alpha is dropped here and restored from the packed pixels in the vertical pass.
                reds[pixelIndex] = divTable[redSum];
                greens[pixelIndex] = divTable[greenSum];
                blues[pixelIndex] = divTable[blueSum];
                // Sliding one pixel lowers every left-side weight by one, so the out sums are
                // subtracted; then the oldest slot, at stackPointer - radius, is refilled with the
                // pixel entering at x + radius + 1.
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[(stackPointer - radius + divisor) % divisor];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                // The entering column depends only on x and is clamped to the last column, so it
                // is computed on the first row and reused for the rest.
                if (y == 0) {
                    edgeIndex[x] = Math.min(x + radius + 1, maxX);
                }
                int pixel = pixels[rowOffset + edgeIndex[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                // Adding the in sums raises every right-side weight by one; the pointer then moves
                // to the new centre, whose values pass from the in sums to the out sums.
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer = (stackPointer + 1) % divisor;
                entry = stack[stackPointer % divisor];
                redOutSum += entry[0];
                greenOutSum += entry[1];
                blueOutSum += entry[2];
                redInSum -= entry[0];
                greenInSum -= entry[1];
                blueInSum -= entry[2];
                pixelIndex++;
            }
            rowOffset += width;
        }
        // 垂直方向模糊
        for (int x = 0; x < width; x++) {
            // Same window set-up down a column, over the horizontal results; offset starts radius
            // rows above the top and is clamped to row 0 while negative.
            int k = -radius;
            int offset = k * width;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            for (; k <= radius; k++) {
                int sampleIndex = Math.max(0, offset) + x;
                int[] entry = stack[k + radius];
                entry[0] = reds[sampleIndex];
                entry[1] = greens[sampleIndex];
                entry[2] = blues[sampleIndex];
                int weight = radiusPlusOne - Math.abs(k);
                redSum += reds[sampleIndex] * weight;
                greenSum += greens[sampleIndex] * weight;
                blueSum += blues[sampleIndex] * weight;
                if (k > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                // Once offset reaches the last row it stops advancing, so a column shorter than
                // the window repeats its bottom row.
                if (k < maxY) {
                    offset += width;
                }
            }
            int stackPointer = radius;
            int targetIndex = x;
            for (int y = 0; y < height; y++) {
                // The alpha byte already in pixels is kept and only the red, green and blue bytes
                // are replaced.
                pixels[targetIndex] = pixels[targetIndex] & ~0xffffff | divTable[redSum] << 16 | divTable[greenSum] << 8 | divTable[blueSum];
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[(stackPointer - radius + divisor) % divisor];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                // Entering rows are cached on the first column, as in the horizontal pass, and
                // stored already multiplied by width.
                if (x == 0) {
                    edgeIndex[y] = Math.min(y + radiusPlusOne, maxY) * width;
                }
                int sourceIndex = edgeIndex[y] + x;
                entry[0] = reds[sourceIndex];
                entry[1] = greens[sourceIndex];
                entry[2] = blues[sourceIndex];
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer = (stackPointer + 1) % divisor;
                entry = stack[stackPointer];
                redOutSum += entry[0];
                greenOutSum += entry[1];
                blueOutSum += entry[2];
                redInSum -= entry[0];
                greenInSum -= entry[1];
                blueInSum -= entry[2];
                targetIndex += width;
            }
        }
        // Writes the whole result in one call, which requires out to be mutable.
        out.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
