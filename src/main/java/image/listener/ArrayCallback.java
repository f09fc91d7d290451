/*
 * Callback that receives an int array together with an index.
 */
package image.listener;

public interface ArrayCallback {
    void onDataReady(int index, int[] data);
}
