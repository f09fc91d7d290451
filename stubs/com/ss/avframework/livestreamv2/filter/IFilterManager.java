// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the video filter chain, which can only be switched on and off here, and its contour finder.
package com.ss.avframework.livestreamv2.filter;

public interface IFilterManager {
    boolean isEnable();

    void setEnable(boolean enable);

    /** Starts (true) or stops (false) finding people's contours with the given node graph; 0 on success. */
    int enableFindContour(boolean enable, String config);

    /** How found contours are sent on: 1 as points, 2 as a binary mask. */
    void setSendContourInfoType(int type);

    /** Sends found contours on every [interval]th frame. */
    void setContourDataSendInterval(int interval);

    void setContourDataCallBack(ContourDataCallBack callBack);

    /** Hears errors of the filter chain. */
    interface ErrorListener {
        void onError(int errorCode, String errorMsg);
    }

    /** Hears the contours found in the local picture and those received from the remote side. */
    interface ContourDataCallBack {
        void onReceivedLocalData(FindContourInfo info);

        void onReceivedRemoteData(FindContourInfo info);
    }
}
