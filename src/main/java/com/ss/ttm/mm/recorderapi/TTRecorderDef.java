/*
 * Collects the recorder's integer constants: setting keys, encoder and audio format values,
 * notification and operation codes, camera, media format and flash values. Numbers repeat across
 * groups; for example 1 is KeyIsEncoderType, EncoderType_HardwareEncoder,
 * NotifyerIsExportingFinished, OperationIsRemoveAllSegOperationInt, AudioEncFormatOpus and more. A
 * value therefore only has meaning when read against the group it belongs to.
 */
package com.ss.ttm.mm.recorderapi;

/**
 * Holds only static constants; being abstract, it cannot be instantiated directly.
 */
public abstract class TTRecorderDef {
    public static final int KeyIsEncoderType = 1;

    public static final int EncoderType_SoftwareEncoder = 0;
    public static final int EncoderType_HardwareEncoder = 1;

    public static final int KeyIsVideoBitRate = 2;

    public static final int KeyIsReadBufferFlag = 3;

    public static final int KeyIsAudioEncFormat = 4;
    public static final int KeyIsAppLogInfoString = 5;
    /**
     * The notification codes declared from here on (every Notifyer, Notifer and Notifier name) are
     * distinct: 0, 1, 6, 7, 9 to 13 and 15 to 19; none of them uses 2 to 5, 8 or 14.
     */
    public static final int NotifyerIsError = 0;
    public static final int NotifyerIsExportingFinished = 1;
    public static final int OperationIsRemoveAllSegOperationInt = 1;
    public static final int OperationIsGetAppLogInt = 2;
    public static final int NotiferIsRecorderFinished = 9;
    public static final int NotiferIsCameraSwitchFinish = 10;
    public static final int NotiferIsFilterAddFinish = 11;
    public static final int NotiferIsFilterRemoveFinish = 12;
    public static final int NotiferIsRecorderStartFinish = 13;
    public static final int NotiferIsRemoveAllSegFinish = 15;
    public static final int NotiferIsUploadAppLog = 16;
    public static final int NotifierIsPCMData = 17;
    public static final int NotifierIsRecordProgress = 18;
    public static final int NotifierIsDirNotExistErr = 19;
    public static final int NotifyerIsOpenFinished = 6;
    public static final int NotifyerIsOpenFailed = 7;

    public static final int AudioEncFormatAAC = 0;
    public static final int AudioEncFormatOpus = 1;

    public static final int FilterIsFaceBeautyInt = 1;

    public static final int CameraFaceBack = 0;
    public static final int CameraFaceFront = 1;

    /**
     * The SI keys sit in the 2000 range (2015, 2016, 2018, 2020), apart from the keys 1 to 5
     * above.
     */
    public static final int KeyIsTargetFileFormatSI = 2020;

    public static final int KeyIsDisableVideoSourceSI = 2015;
    public static final int KeyIsEnablePCMWriterSI = 2016;
    public static final int KeyIsProgressNotifyIntervalMsSI = 2018;

    public static final int TTRECORDER_MEDIA_FORMAT_OGG = 0;
    public static final int TTRECORDER_MEDIA_FORMAT_MP3 = 1;
    public static final int TTRECORDER_MEDIA_FORMAT_MP4 = 2;
    public static final int TTRECORDER_MEDIA_FORMAT_M4A = 3;
    /**
     * 摄像头相关
     **/
    public static final int TVRCameraOrientationPortrait = 0;
    /**
     * Orientation values are the quarter-turn multiples 0, 90, 180 and 270, declared out of
     * numeric order.
     */
    public static final int TVRCameraOrientationUpsideDown = 180;
    public static final int TVRCameraOrientationLandscapeRight = 90;
    public static final int TVRCameraOrientationLandscapeLeft = 270;

    /**
     *
     * Flash model
     */
    public static final int FlashOff = 0;
    public static final int FlashOn = 1;
}
