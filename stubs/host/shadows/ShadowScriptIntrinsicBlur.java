package shadows;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;

/**
 * Host stand-in for RenderScript's blur, which Robolectric leaves undone: a box blur of the given
 * radius over the input allocation's bitmap, written into the output allocation's bitmap (the
 * same object or not, mutable or not, as bitmap-backed allocations are on the device).
 */
@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {

    private int radius;
    private Allocation input;

    @Implementation
    protected void setRadius(float radius) {
        this.radius = Math.round(radius);
    }

    @Implementation
    protected void setInput(Allocation input) {
        this.input = input;
    }

    @Implementation
    protected void forEach(Allocation output) {
        Bitmap in = ReflectionHelpers.getField(input, "mBitmap");
        Bitmap out = ReflectionHelpers.getField(output, "mBitmap");
        int w = in.getWidth();
        ByteBuffer buffer = ByteBuffer.allocate(in.getByteCount());
        in.copyPixelsToBuffer(buffer);
        int[] a = new int[buffer.capacity()];
        int[] b = new int[a.length];
        for (int i = 0; i < a.length; i++) {
            a[i] = buffer.get(i) & 0xff;
        }
        pass(a, b, w, in.getHeight(), 4, 4 * w);
        pass(b, a, in.getHeight(), w, 4 * w, 4);
        for (int i = 0; i < a.length; i++) {
            buffer.put(i, (byte) a[i]);
        }
        buffer.rewind();
        out.copyPixelsFromBuffer(buffer);
    }

    /** Averages each of the 4 channels over 2 radius + 1 pixels (edges repeated) along lines of n pixels. */
    private void pass(int[] src, int[] dst, int n, int lines, int step, int lineStep) {
        int size = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            for (int c = 0; c < 4; c++) {
                int o = line * lineStep + c;
                int sum = 0;
                for (int i = -radius; i <= radius; i++) {
                    sum += src[o + Math.max(0, Math.min(n - 1, i)) * step];
                }
                for (int i = 0; i < n; i++) {
                    dst[o + i * step] = (sum + radius) / size;
                    sum += src[o + Math.min(n - 1, i + radius + 1) * step] - src[o + Math.max(0, i - radius) * step];
                }
            }
        }
    }
}
