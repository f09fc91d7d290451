package image.listener;

import java.io.File;

/**
 * Reports a downloaded image file or the error.
 */
public interface FileResultCallback {
    /**
     * Success event
     *
     * @param image the image file
     */
    void onSuccess(File image);

    /**
     * Failure event
     *
     * @param t the throwable
     */
    void onFailure(Throwable t);
}
