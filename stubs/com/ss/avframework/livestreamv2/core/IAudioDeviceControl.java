// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// control of the audio device and its tracks.
package com.ss.avframework.livestreamv2.core;

public interface IAudioDeviceControl {
    /** One audio track played by the device. */
    interface IAudioTrack {
    }
}
