package image.listener;

import g.a.t.a.BarrageLayout2;

/**
 * Start and finish both receive the same request and marker.
 */
public interface DownloadCallback {
    /**
     * 下载开始回调
     * @param request request
     * @param marker marker
     */
    void onStart(BarrageLayout2 request, Marker marker);

    /**
     * 下载完成回调
     * @param request request
     * @param marker marker
     */
    void onFinish(BarrageLayout2 request, Marker marker);

    /**
     * 下载取消回调
     */
    void cancel();
}
