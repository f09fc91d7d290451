package app.download.callback;

import app.download.error.DownloadRequestException;

/**
 * 错误处理器接口
 */
public interface ErrorHandler {

    /**
     * 获取错误码
     *
     * @param throwable 异常
     * @return 错误码
     */
    int getErrorCode(Throwable throwable);

    /**
     * 创建错误
     *
     * @param throwable 异常
     * @param addInfo   附加信息
     * @return 错误
     */
    DownloadRequestException createError(Throwable throwable, String addInfo);

    /**
     * 空错处理
     */
    class NoOpErrorHandler implements ErrorHandler {
        @Override
        public int getErrorCode(Throwable throwable) {
            return -1;
        }

        @Override
        public DownloadRequestException createError(Throwable throwable, String addInfo) {
            // Callers must handle a null result from this handler.
            return null;
        }
    }
}
