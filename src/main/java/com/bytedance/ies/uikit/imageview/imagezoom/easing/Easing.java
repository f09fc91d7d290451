package com.bytedance.ies.uikit.imageview.imagezoom.easing;

/**
 * A timing curve: the value at {@code time} of a move from {@code start} by {@code change} that
 * lasts {@code duration}, easing in, out, or both.
 */
public interface Easing {
    double easeIn(double time, double start, double change, double duration);

    double easeOut(double time, double start, double change, double duration);

    double easeInOut(double time, double start, double change, double duration);
}
