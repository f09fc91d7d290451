package app.keyframes.model;

/**
 * A parsed keyframes image; its weights tell how heavy it is to keep in memory.
 */
public class KFImage {
    public float[] weights;

    public KFImage(float[] weights) {
        this.weights = weights;
    }
}
