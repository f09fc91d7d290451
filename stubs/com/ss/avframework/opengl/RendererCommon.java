// Replaces the stream engine's GL helpers (com.ss.avframework.opengl.RendererCommon): only the
// conversion of a GL texture matrix into an android.graphics.Matrix, which the app calls.
package com.ss.avframework.opengl;

import android.graphics.Matrix;

public class RendererCommon {
    /** A 4x4 column-major GL matrix as the 3x3 2D transform it holds; null gives the identity. */
    public static Matrix convertMatrixToAndroidGraphicsMatrix(float[] matrix4x4) {
        Matrix result = new Matrix();
        if (matrix4x4 == null || matrix4x4.length < 16) return result;
        result.setValues(new float[] {
                matrix4x4[0], matrix4x4[4], matrix4x4[12],
                matrix4x4[1], matrix4x4[5], matrix4x4[13],
                matrix4x4[3], matrix4x4[7], matrix4x4[15]});
        return result;
    }

    /** The 2D transform as a 4x4 column-major GL matrix (the reverse of the conversion above). */
    public static float[] convertMatrixFromAndroidGraphicsMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return new float[] {
                values[0], values[3], 0, values[6],
                values[1], values[4], 0, values[7],
                0, 0, 1, 0,
                values[2], values[5], 0, values[8]};
    }
}
