/*
 * Cubic easing curves that map elapsed time to a value moving from start at time 0 to start +
 * change at time = duration.
 */
package com.bytedance.ies.uikit.imageview.imagezoom.easing;

public class Cubic implements Easing {
    @Override
    public double easeIn(double time, double start, double change, double duration) {
      return change * (time /= duration) * time * time + start;
    }

    @Override
    public double easeOut(double time, double start, double change, double duration) {
      return change * ((time = time / duration - 1) * time * time + 1) + start;
    }

    @Override
    public double easeInOut(double time, double start, double change, double duration) {
        // Half the duration scales to 1, so at that point the second branch gives start +
        // change/2.
        if ((time /= duration / 2) < 1)
            return change / 2 * time * time * time + start;

        return change / 2 * ((time -= 2) * time * time + 2) + start;
    }
}
