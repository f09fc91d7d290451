/*
 * Integer status codes for the recorder: zero is success, -1 is a general failure, and S_Skip
 * marks an ignored call. Camera errors run from -2 to -9 and audio errors from -20 to -22, so a
 * code's range shows which group it belongs to.
 */
package com.ss.ttm.mm.recorder;

/**
 * Common return and error codes of the recorder.
 */
public interface TTRecorderInterDef {
    int S_OK                                          = 0; // API正常返回
    int S_Fail                                        = -1; // 一般错误返回值
    /**
     * S_Skip is positive, so a caller that treats only a result below zero as failure counts a
     * skipped call as success.
     */
    int S_Skip                                        = 6; // 表示该次调用被忽略


    // 摄像头相关的错误码
    int CameraAuthorizationDenied                     = -2;
    int CameraParamaterError                          = -3;
    int CameraStartError                              = -4;
    int CameraSwtichError                             = -5;
    int CameraFlashError                              = -6;
    int CameraAutoFocusError                          = -7;
    int CameraFPSError                                = -8;
    int CameraStateError                              = -9;

    // 音频相关的错误码
    int AudioParamaterError                           = -20;
    int AudioStartError                               = -21;
    int AudioAuthorizationDenied                      = -22;

}
