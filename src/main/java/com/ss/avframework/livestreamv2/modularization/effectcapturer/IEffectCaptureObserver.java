/*
 * Defines the callback contract for an effect capturer. Errors arrive with an exception and info
 * events with an optional string, each tagged with a CodeType and two integer arguments. CodeType
 * pairs each event with a numeric key: non-negative for lifecycle and first-frame events, negative
 * for the two error kinds. Status sends the start, stop and capture-error codes through
 * EffectCapturerObserver.
 */
package com.ss.avframework.livestreamv2.modularization.effectcapturer;

public interface IEffectCaptureObserver {

    enum CodeType {
        kEventVideoCaptureStarting(0, "kEventVideoCaptureStarting"),
        kEventVideoCaptureStarted(1, "kEventVideoCaptureStarted"),
        kEventVideoCaptureStopping(2, "kEventVideoCaptureStopping"),
        kEventVideoCaptureStopped(3, "kEventVideoCaptureStopped"),
        kEventVideoCaptureFirstFrame(4, "kEventVideoCaptureFirstFrame"),
        kEventVideoFirstRender(5, "kEventVideoFirstRender"),
        kEventVideoSwitchCapture(6, "kEventVideoSwitchCapture"),
        kEventAudioFirstRender(7, "kEventAudioFirstRender"),
        kEventVideoCaptureError(-1, "kEventVideoCaptureError"),
        kEventVideoEffectError(-2, "kEventVideoEffectError");

        public int mKey;
        public String mName;

        CodeType(int mKey, String mName) {
            this.mKey = mKey;
            this.mName = mName;
        }

        /**
         * Prints both the key and the name. EffectCapturerObserver puts this text into its log
         * lines.
         */
        @Override
        public String toString() {
            return "CodeType{" +
                    "mKey=" + mKey +
                    ", mName='" + mName + '\'' +
                    '}';
        }
    }

    void onEffectCaptureError(IEffectCapturer effectCapture, CodeType code, int arg1, int arg2, Exception e);

    void onEffectCaptureInfo(IEffectCapturer effectCapture, CodeType code, int arg1, int arg2, String arg3);
}
