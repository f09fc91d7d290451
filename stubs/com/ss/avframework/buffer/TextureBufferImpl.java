// Replaces the stream engine's texture buffer (com.ss.avframework.buffer.TextureBufferImpl): a GL
// texture with its size; the given task runs once when the buffer is released. The type, transform
// and I420 converter are taken as given; nothing here draws or converts.
package com.ss.avframework.buffer;

import android.graphics.Matrix;

public class TextureBufferImpl implements VideoFrame.TextureBuffer {
    /** Converts a texture buffer to I420; null when it can't. */
    public interface ToI420Interface {
        VideoFrame.I420Buffer toI420(VideoFrame.TextureBuffer buffer);
    }

    private final int width;
    private final int height;
    private final int id;
    private final Type type;
    private final Matrix transformMatrix;
    private final ToI420Interface converter;
    private Runnable releaseCallback;

    public TextureBufferImpl(int width, int height, Type type, int id, Matrix transformMatrix,
                             ToI420Interface converter, Runnable releaseCallback) {
        this.width = width;
        this.height = height;
        this.id = id;
        this.type = type;
        this.transformMatrix = transformMatrix;
        this.converter = converter;
        this.releaseCallback = releaseCallback;
    }

    @Override
    public Type getType() {
        return type;
    }

    public Matrix getTransformMatrix() {
        return transformMatrix;
    }

    /**
     * The same texture seen through the crop region and given the scaled size; the transform maps
     * the crop onto the whole texture. The new buffer releases nothing; this one keeps the texture.
     */
    public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight,
                                          int scaleWidth, int scaleHeight) {
        Matrix cropAndScaleMatrix = new Matrix();
        int cropYFromBottom = height - (cropY + cropHeight);
        cropAndScaleMatrix.preTranslate(cropX / (float) width, cropYFromBottom / (float) height);
        cropAndScaleMatrix.preScale(cropWidth / (float) width, cropHeight / (float) height);
        Matrix newMatrix = transformMatrix == null ? new Matrix() : new Matrix(transformMatrix);
        newMatrix.preConcat(cropAndScaleMatrix);
        return new TextureBufferImpl(scaleWidth, scaleHeight, type, id, newMatrix, converter, null);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getTextureId() {
        return id;
    }

    @Override
    public synchronized void release() {
        Runnable callback = releaseCallback;
        releaseCallback = null;
        if (callback != null) {
            callback.run();
        }
    }
}
