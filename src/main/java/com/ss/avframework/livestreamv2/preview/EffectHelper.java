/*
 * Sets up the audio device module and the video effect filter manager that preview uses, and later
 * tears them down. init must run first: it creates the audio module, then hands that module and
 * the GL handler to FilterManager.create, then configures and enables the effect for the given
 * frame size. Until init runs, both component fields are null. Starting and stopping the player,
 * and release, are posted to the work-thread handler, so they run in order with other work queued
 * there, and the caller gets 0 before anything has happened.
 */
package com.ss.avframework.livestreamv2.preview;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;

import com.ss.avframework.engine.AudioDeviceModule;
import com.ss.avframework.engine.AudioTrack;
import com.ss.avframework.livestreamv2.IInputAudioStream;
import com.ss.avframework.livestreamv2.filter.FilterManager;
import com.ss.avframework.mixer.AudioMixer;
import com.ss.avframework.utils.AVLog;
import com.ss.avframework.utils.TEBundle;

import gen.base.common.app.widget.BidPanel;

import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class EffectHelper {
    public static final String TAG = "effectHelper";

    /**
     * Null until init runs; getVideoFilterMgr returns this field as is.
     */
    public FilterManager mFilterManager;
    public AudioMixer.AudioMixerDescription mAudioMixerDescription;
    public AudioDeviceModule mAudioDeviceModule;

    /**
     * Queue for audio player control and for teardown; the GL handler below is handed only to
     * FilterManager.create.
     */
    public Handler mWorkThreadHandler;
    public Handler mGlHandler;
    public Context mContext;
    public final String mEffectPath;
    public AssetManager mAssetMgr;
    public Object mResourceFinder;

    public EffectHelper(Handler workThreadHandler, Handler glHandler, Context context, String effectPath, AssetManager assetMgr, Object resourceFinder)
    {
        mWorkThreadHandler = workThreadHandler;
        mGlHandler = glHandler;
        mContext = context;
        mEffectPath = effectPath;
        mAssetMgr = assetMgr;
        mResourceFinder = resourceFinder;
    }

    /**
     * Creates the module, turns echo mode off, enables the render mixer and registers a headset
     * listener. It then writes the same sample rate and channel count into the capture, VoIP-mode
     * capture and player keys, so all three paths share one format. For example, LivePreview
     * passes 2 and 44100, so every one of those keys gets 44100 Hz stereo. The bundle is released
     * only after setParameter has applied it.
     */
    private void initAdm(int channels, int sampleRate) {
        mAudioDeviceModule = new AudioDeviceModule(BidPanel.expandedWidth, mContext, mWorkThreadHandler);

        mAudioDeviceModule.enableEchoMode(false);
        mAudioDeviceModule.getRenderMixer().setEnable(true);
        mAudioDeviceModule.setupHeadsetListener();

        TEBundle bundle = mAudioDeviceModule.getParameter();
        bundle.setInt("audio_sample", sampleRate);
        bundle.setInt("audio_channels", channels);
        bundle.setInt("adm_audio_cap_sample_voip_mode", sampleRate);
        bundle.setInt("adm_audio_cap_channel_voip_mode", channels);
        bundle.setInt("adm_audio_player_sample", sampleRate);
        bundle.setInt("adm_audio_player_channel", channels);

        bundle.setDouble("adm_aec_volume_coeff", 2.0);
        bundle.setBool("VoIPMode", true);
        bundle.setInt("audio_bit_width", 16);
        bundle.setInt("audio_aec_auto_switch", 0);

        mAudioDeviceModule.setParameter(bundle);
        bundle.release();
    }

    public FilterManager getVideoFilterMgr() {
        return mFilterManager;
    }

    public Handler getWorkThreadHandler() {
        return mWorkThreadHandler;
    }

    public void init(final int width, final int height, int channels, int sampleRate) {
        initAdm(channels, sampleRate);

        mAudioMixerDescription = new AudioMixer.AudioMixerDescription();
        // The audio stream given to the filter manager is a stub. It reports 0 channels and a 0
        // sample rate, has no track, and accepts frames without doing anything. Only
        // getMixerDescription returns a real object, the description created just above.
        mFilterManager = (FilterManager) FilterManager.create(new IInputAudioStream() {
            @Override
            public String name() {
                return "test-1";
            }

            @Override
            public int getChannel() {
                return 0;
            }

            @Override
            public int getSample() {
                return 0;
            }

            @Override
            public void setMixerDescription(AudioMixer.AudioMixerDescription desc) {
            }

            @Override
            public AudioMixer.AudioMixerDescription getMixerDescription() {
                return mAudioMixerDescription;
            }

            @Override
            public AudioTrack getAudioTrack() {
                return null;
            }

            @Override
            public int pushAudioFrame(ByteBuffer buffer, int capacity, int bits, int sample, int num_data_frames, long buffer_ms) {
                return 0;
            }

            @Override
            public int start() {
                return 0;
            }

            @Override
            public int stop() {
                return 0;
            }

            @Override
            public void release() {

            }
        }, mContext, mGlHandler, null, mAudioDeviceModule);

        JSONObject params = new JSONObject();
        try {
            params.put("enable_melveren_in_effect", false);
        } catch(JSONException e) {
            return;
        }

        // Sets the effect up for the capture size, the effect resource path and the device model;
        // the two false flags and the empty string are passed as they are.
        mFilterManager.configEffect(
                width,
                height,
                mEffectPath,
                Build.MODEL,
                false,
                false,
                "",
                 mAssetMgr, mResourceFinder);

        mFilterManager.enable(true);
        mFilterManager.composerSetMode(1, 0);
    }

    public void release() {
        // Teardown runs on the work thread: the filter manager is released if it exists, and the
        // audio module stops playback, then recording, before it is released.
        mWorkThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mFilterManager != null) {
                    mFilterManager.release();
                }
                mAudioDeviceModule.stopPlayer();
                mAudioDeviceModule.stopRecording();
                mAudioDeviceModule.release();
            }
        });
    }

    public int startAudioPlayer() {
        // The player starts asynchronously, so the 0 returned below never reflects the result. A
        // nonzero result from startPlayer is only logged.
        mWorkThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAudioDeviceModule != null) {
                    int ret = mAudioDeviceModule.startPlayer();
                    if (ret != 0) {
                        AVLog.ioe(TAG, "mAudioDeviceModule.startPlayer has error");
                    }
                }
            }
        });
        return 0;
    }

    public int stopAudioPlayer() {
        // Asynchronous like startAudioPlayer: the caller always gets 0, and a stopPlayer failure
        // only shows up in the log.
        mWorkThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mAudioDeviceModule != null) {
                    int ret = mAudioDeviceModule.stopPlayer();
                    if (ret != 0) {
                        AVLog.ioe(TAG, "mAudioDeviceModule.stopPlayer has error");
                    }
                }
            }
        });
        return 0;
    }
}
