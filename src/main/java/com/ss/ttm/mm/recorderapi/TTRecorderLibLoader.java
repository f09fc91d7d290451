/*
 * Hands native library loading to a replaceable static listener; loadLibrary returns false when
 * none is set, otherwise the listener's result.
 */
package com.ss.ttm.mm.recorderapi;

import java.util.List;

public class TTRecorderLibLoader {

    public interface TTRecorderLibLoaderListener {
        boolean onLoadLibrary(List<String> libraryList);

    }

    /**
     * Shared by every caller; setting it to null makes later loads return false.
     */
    public static TTRecorderLibLoaderListener mListener;

    public static boolean loadLibrary(List<String> libraryList) {
        boolean result =false;
        if (mListener != null) {
            result = mListener.onLoadLibrary(libraryList);

        }
        return result;
    }

    public static void setListener(TTRecorderLibLoaderListener listener) {
        mListener = listener;
    }

}
