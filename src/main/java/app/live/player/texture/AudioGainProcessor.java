/*
 * Multiplies every float PCM sample in each non-null channel buffer by gain and writes the
 * products back into the same buffers through float views; the open, close and release callbacks
 * keep no state.
 */
package app.live.player.texture;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ttm.player.AudioProcessor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

// Scales the float PCM samples of each channel buffer in place by gain
public class AudioGainProcessor extends AudioProcessor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float gain = 1.0f;

    @Override
    public void audioOpen(int channel, int sampleRate, int bit_per_channel, int numOfChannel) {
    }

    @Override
    public void audioProcess(ByteBuffer[] buffer, int sample, long timestamp) {
        // Returns early when a patch handles the call or no buffer array is given; null entries
        // inside the array are skipped below.
        if (PatchProxy.proxy(new Object[]{buffer, new Integer(sample), new Long(timestamp)}, this, changeQuickRedirect, false, 64644).isSupported || buffer == null) {
            return;
        }
        FloatBuffer[] floatBuffers = new FloatBuffer[buffer.length];
        for (int i = 0; i < buffer.length; i++) {
            if (buffer[i] != null) {
                // order() sets the original buffer's own byte order to native, so the float view
                // reads and writes its bytes in place; sample must not exceed the floats left in
                // that view, or get and put throw IndexOutOfBoundsException.
                floatBuffers[i] = buffer[i].order(ByteOrder.nativeOrder()).asFloatBuffer();
                for (int j = 0; j < sample; j++) {
                    float data = floatBuffers[i].get(j);
                    // With gain 0.5, a sample of 0.8 is written back as 0.4; the default gain of
                    // 1.0 leaves the data unchanged.
                    floatBuffers[i].put(j, data * gain);
                }
            }
        }
    }

    @Override
    public void audioClose() {

    }

    @Override
    public void audioRelease(int i) {

    }
}
