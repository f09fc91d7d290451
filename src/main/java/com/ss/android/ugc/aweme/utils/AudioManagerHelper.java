/*
 * Manages system audio focus for video playback through one shared instance. requestAudioFocus
 * sends a focus request through the injected helper and records the result in mPlaybackDelayed,
 * mIsLossTransient and the static isGainFocus. On API 26+ the request allows a delayed grant. If
 * focus is refused and an address was passed, it keeps that address for later. The focus change
 * listener built in the constructor pauses the player on losses. On a full gain it restarts
 * playback through playbackNow, but only when a delayed grant or a resume was pending. Both paths
 * then notify focusStatusListeners. A helper must be injected before requests can reach the
 * system.
 */
package com.ss.android.ugc.aweme.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;

import appnav.AudioFocusHelperImpl;
import app.event4.VoiceEvent;
import app.ads.flavor.PlatformFlavor;
import app.player.flow.PlayerController2;
import app.feed.ready.PlayAddr;
import app.thread2.ForegroundTracker;

import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.EventBus;

/**
 * 此类用来管理系统的音频焦点
 */
public class AudioManagerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held around the flag updates that requestAudioFocus and the focus callback make.
     */
    public final Object mFocusLock = new Object();
    /**
     * Set when a request returns AUDIOFOCUS_REQUEST_DELAYED. The next AUDIOFOCUS_GAIN sees it and
     * restarts playback.
     */
    public boolean mPlaybackDelayed = false;
    /**
     * Sampled from isStartRequested on a transient loss, or set by demandResumeByUser. A full
     * AUDIOFOCUS_GAIN uses it to decide whether to resume.
     */
    public boolean mResumeOnFocusGain = false;
    /**
     * True from AUDIOFOCUS_LOSS_TRANSIENT until a gain or a granted or delayed request. While
     * true, listeners get no onFocusLost and isPlaybackNotAuthorized returns true.
     */
    public boolean mIsLossTransient = false;
    /**
     * Address kept from a request that was not granted. playbackNow plays it once and then clears
     * it.
     */
    public PlayAddr currentUrlModel;
    /**
     * Applied only to the audio attributes of API 26+ requests.
     */
    public int defaultUsage = AudioAttributes.USAGE_MEDIA;
    public int defaultContentType = AudioAttributes.CONTENT_TYPE_MUSIC;
    /**
     * Created on the first add. The copy-on-write list lets notifyAudioFocusListener iterate while
     * listeners are added or removed.
     */
    public CopyOnWriteArrayList<AudioFocusStatusListener> focusStatusListeners;
    public AudioFocusHelper audioFocusHelper;
    public AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    /**
     * Tag of the latest request. playbackNow compares it with REQUEST_AUDIO_FOCUS_FLAG_START.
     */
    public String lastRequestAudioFocusFrom;

    public static final String REQUEST_AUDIO_FOCUS_FLAG_START = "FLAG_START";
    public static final String REQUEST_AUDIO_FOCUS_FLAG_RESUME = "FLAG_RESUME";

    /**
     * Built from GlobalContext when the class loads, so its focus listener keeps that context for
     * playbackNow.
     */
    public static final AudioManagerHelper INSTANCE = new AudioManagerHelper(GlobalContext.getContext());
    /**
     * Starts true, so callers see focus as held until the first request or focus change says
     * otherwise.
     */
    public static volatile boolean isGainFocus = true;
    /**
     * Set only on a full AUDIOFOCUS_LOSS in this code.
     */
    public static volatile boolean pausedBeforeExit = false;

    /**
     * Leaves mAudioFocusChangeListener null, so requests below API 26 made through such an
     * instance return without asking the system.
     */
    public AudioManagerHelper() {}

    public static AudioManagerHelper getInstance(){
        return INSTANCE;
    }

    public void demandPauseByUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 142281).isSupported) {
            return;
        }
        Logger.d("VideoPlayFlow","mResumeOnFocusGain: " + mResumeOnFocusGain);
        Logger.d("VideoPlayFlow","mPlaybackDelayed: " + mPlaybackDelayed);
        // Clears both pending flags so a later focus gain does not restart playback that the user
        // paused.
        mResumeOnFocusGain = false;
        mPlaybackDelayed = false;
    }

    public void demandResumeByUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 142279).isSupported) {
            return;
        }
        // The next full gain resumes playback unless PlayerController2.shouldPauseAwemeOnExit is
        // set.
        mResumeOnFocusGain = !PlayerController2.shouldPauseAwemeOnExit;
        Logger.d("VideoPlayFlow","demandResumeByUser mResumeOnFocusGain: " + mResumeOnFocusGain);
    }

    private boolean isFront(AmeSSActivity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 142290);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // On the Bux10 flavor, foreground state comes from ForegroundTracker instead of from the
        // activity.
        if (PlatformFlavor.isBux10()) {
            Logger.d("VideoPlayFlow","bux10 isFront value is "+!ForegroundTracker.INSTANCE.getInBackground());
            return !ForegroundTracker.INSTANCE.getInBackground();
        }
        return activity.isFront();
    }

    private void playbackNow(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 142286).isSupported) {
            return;
        }
        // Acts only when the current activity is an AmeSSActivity in the foreground. It then does
        // exactly one thing, in this order: play the saved address, post a resume event for a
        // FLAG_START request, or resume the player.
        Activity realActivity = AwemeApplication.getInstance().getCurrentActivity();
        if (realActivity instanceof AmeSSActivity) {
            AmeSSActivity currentActivity = (AmeSSActivity) realActivity;
            Logger.d("VideoPlayFlow","audiofocus gain before front check");
            if (!isFront(currentActivity)) {
                Logger.d("VideoPlayFlow","ameSSActivity is not in front");
                return;
            }
            if (currentUrlModel != null) {
                Logger.d("VideoPlayFlow","audiofocus gain tryplay");
                PlayerController2.INSTANCE.tryPlay(currentUrlModel);
                // The address is cleared so that a later gain does not play it again.
                currentUrlModel = null;
                return;
            }
            if (lastRequestAudioFocusFrom != null && lastRequestAudioFocusFrom.equals(REQUEST_AUDIO_FOCUS_FLAG_START)) {
                // For a request tagged FLAG_START, resuming goes out as a "resume_play" VoiceEvent
                // with status 0 on the default EventBus, not as a direct resumePlay call.
                VoiceEvent event = new VoiceEvent(null);
                event.setAction("resume_play");
                event.status = 0;
                EventBus.getDefault().post(event);
                return;
            }
            Logger.d("VideoPlayFlow","audiofocus gain resumeplay");
            PlayerController2.INSTANCE.resumePlay(true, false);
        }

    }

    public void injectAudioFocusHelper(AudioFocusHelper magicFocus) {
        if (PatchProxy.proxy(new Object[]{magicFocus}, this, changeQuickRedirect, false, 142277).isSupported) {
            return;
        }
        Logger.d("VideoPlayFlow","injectAudioFocusHelper : " + magicFocus.toString());
        audioFocusHelper = magicFocus;
    }


    private void handleAudioFocusResult(int result,PlayAddr urlModel){
        if (PatchProxy.proxy(new Object[]{new Integer(result), urlModel}, this, changeQuickRedirect, false,
                142282).isSupported) {
            return;
        }
        // Only AUDIOFOCUS_REQUEST_GRANTED counts as focus held. A delayed or failed result sets
        // isGainFocus to false and keeps a non-null urlModel for playbackNow.
        isGainFocus = (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
        if(!isGainFocus && urlModel != null){
            currentUrlModel = urlModel;
        }
        notifyAudioFocusListener();
    }

    public boolean requestAudioFocus(String from) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 142291);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Passes a null address, so a refused request saves nothing to play later.
        return requestAudioFocus(null, from);
    }

    public AudioManager.OnAudioFocusChangeListener getAudioFocusChangeListener() {
        return mAudioFocusChangeListener;
    }

    public boolean requestAudioFocus(PlayAddr urlModel, String from) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{urlModel, from}, this,
                changeQuickRedirect, false, 142278);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            Logger.i("VideoPlayFlow","value of mIsLossTransient is  "+mIsLossTransient+" urlModel is "+urlModel);
            // The tag is stored before the request, so playbackNow sees it when a delayed grant
            // arrives later.
            lastRequestAudioFocusFrom = from;
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(defaultUsage)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .setContentType(defaultContentType)
                        .build();
                // Requests full AUDIOFOCUS_GAIN and accepts a delayed grant. With
                // setWillPauseWhenDucked(false), the system may lower the volume itself instead of
                // asking the app to pause.
                AudioFocusRequest.Builder builder = new AudioFocusRequest.Builder(AudioManager
                        .AUDIOFOCUS_GAIN)
                        .setAudioAttributes(audioAttributes)
                        .setAcceptsDelayedFocusGain(true)
                        .setWillPauseWhenDucked(false)
                        .setOnAudioFocusChangeListener(mAudioFocusChangeListener);

                // The helper is cast to AudioFocusHelperImpl. A null or different helper throws
                // here, which the catch turns into isGainFocus false.
                result = ((AudioFocusHelperImpl) audioFocusHelper).requestAudioFocus(builder.build());
                Logger.d("VideoPlayFlow","new requestAudioFocus, result : " + result);
                synchronized (mFocusLock) {
                    // A failed result clears only mPlaybackDelayed and leaves a transient loss in
                    // place. A granted or delayed result also ends the transient loss.
                    if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                        mPlaybackDelayed = false;
                    } else if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        mPlaybackDelayed = false;
                        mIsLossTransient = false;
                    } else if (result == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
                        mPlaybackDelayed = true;
                        mIsLossTransient = false;
                    }
                }
                Logger.d("VideoPlayFlow","new requestAudioFocus, mPlaybackDelayed : " + mPlaybackDelayed);
                handleAudioFocusResult(result,urlModel);
                // A delayed result returns false here, even though focus may still arrive later
                // through AUDIOFOCUS_GAIN.
                return isGainFocus;
            }
            // Below API 26, the request needs both a helper and a listener. Without them it
            // returns the last known isGainFocus and changes no flags.
            if (audioFocusHelper == null || mAudioFocusChangeListener == null)
                return isGainFocus;
            result = ((AudioFocusHelperImpl) audioFocusHelper).requestAudioFocus(mAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            Logger.d("VideoPlayFlow","requestAudioFocus, result : " + result);
            handleAudioFocusResult(result,urlModel);
        } catch (Exception e) {
            // Any exception is reported as focus not held, and listeners are not notified.
            isGainFocus = false;
            e.printStackTrace();
        }
        return isGainFocus;
    }

    public void abandonAudioFocus(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 142289).isSupported) {
            return;
        }
        // Does nothing without an injected helper and leaves all flags unchanged.
        if(audioFocusHelper != null){
            ((AudioFocusHelperImpl) audioFocusHelper).abandonAudioFocus();
            Logger.d("VideoPlayFlow","abandonAudioFocus");
        }
    }


    public void addAudioFocusStatusListener(AudioFocusStatusListener audioFocusStatusListener) {
        if (PatchProxy.proxy(new Object[]{audioFocusStatusListener}, this, changeQuickRedirect, false,
                142287).isSupported) {
            return;
        }
        // Null listeners are ignored and are never added to the list.
        if (audioFocusStatusListener == null) {
            return;
        }
        if (focusStatusListeners == null)
            focusStatusListeners = new CopyOnWriteArrayList<>();
        focusStatusListeners.add(audioFocusStatusListener);
    }

    public void removeAudioFocusStatusListener(AudioFocusStatusListener audioFocusStatusListener) {
        if (PatchProxy.proxy(new Object[]{audioFocusStatusListener}, this, changeQuickRedirect, false,
                142285).isSupported) {
            return;
        }
        if (audioFocusStatusListener == null) return;
        if (focusStatusListeners != null) {
            focusStatusListeners.remove(audioFocusStatusListener);
        }
    }

    private void notifyAudioFocusListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 142284).isSupported) {
            return;
        }
        if (focusStatusListeners != null) {
            for (AudioFocusStatusListener audioFocusStatusListener : focusStatusListeners) {
                audioFocusStatusListener.onFocusChanged(isGainFocus);
                // Each listener gets onFocusChanged first. It then gets onFocusLost only when
                // focus is not held and the loss is not transient, for example after a refused
                // request or an AUDIOFOCUS_LOSS.
                if(!mIsLossTransient && !isGainFocus){
                    audioFocusStatusListener.onFocusLost();
                }
            }
        }
    }


    public boolean isPlaybackNotAuthorized(){
        // True while waiting for a delayed grant or during a transient loss.
        return mPlaybackDelayed || mIsLossTransient;
    }

    public void resetAudioStatus(){
        // Clears the same two flags as demandPauseByUser, without logging. isGainFocus and
        // mIsLossTransient are left as they are.
        mResumeOnFocusGain = false;
        mPlaybackDelayed = false;
    }

    public boolean isWaitingForAudioFocus() {
        return mPlaybackDelayed;
    }

    public boolean isAudioFocusLossTransient() {
        return mIsLossTransient;
    }


    /**
     * Affects only later API 26+ requests.
     */
    public void setAttributeUsageAndContentType(int usage, int contentType) {
        this.defaultContentType = contentType;
        this.defaultUsage = usage;
    }

    public void clearAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 142288).isSupported) {
            return;
        }
        Logger.d("VideoPlayFlow","AudioManagerHelper clear all");
        mResumeOnFocusGain = false;
        mPlaybackDelayed = false;
        // Unlike its starting value, isGainFocus becomes false here, so callers see no focus until
        // a grant or a gain arrives.
        isGainFocus = false;
        mIsLossTransient = false;
    }

    public AudioManagerHelper(final Context context) {
        mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAudioFocusChange(int audioFocusChange) {
                if (PatchProxy.proxy(new Object[]{new Integer(audioFocusChange)}, this, changeQuickRedirect, false,
                        142276).isSupported) {
                    return;
                }
                switch (audioFocusChange) {
                    // Transient gains only end a transient loss. Playback restarts only on
                    // AUDIOFOCUS_GAIN.
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                        Logger.d("VideoPlayFlow","audiofocus gain transient");
                        synchronized (mFocusLock) {
                            mIsLossTransient = false;
                        }
                        break;
                    // A loss that allows ducking changes no state and does not pause, but
                    // listeners are still notified.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        Logger.d("VideoPlayFlow","audiofocus loss transient can duck");
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        // A permanent loss clears every resume flag so no later gain restarts
                        // playback, and it marks pausedBeforeExit before pausing.
                        synchronized (mFocusLock) {
                            pausedBeforeExit = true;
                            mResumeOnFocusGain = false;
                            mPlaybackDelayed = false;
                            isGainFocus = false;
                            mIsLossTransient = false;
                        }

                        PlayerController2.INSTANCE.pause(true);
                        Logger.d("VideoPlayFlow","audiofocus loss, pauseplay");
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        synchronized (mFocusLock) {
                            // Only the first transient loss in a row samples isStartRequested. A
                            // second loss before any gain keeps the earlier value.
                            if(!mIsLossTransient) {
                                mResumeOnFocusGain = PlayerController2.INSTANCE.isStartRequested();
                            }
                            Logger.i("VideoPlayFlow", "isPrepared mResumeOnFocusGain:" + mResumeOnFocusGain);
                            // On Bux platforms, mPlaybackDelayed survives only when a pause is
                            // requested, focus is not held and playback was already delayed. Other
                            // flavors always clear it.
                            if (PlatformFlavor.isBuxPlatform()) {
                                if (!PlayerController2.INSTANCE.isPauseRequested() || isGainFocus || !mPlaybackDelayed) {
                                    mPlaybackDelayed = false;
                                }
                            } else {
                                mPlaybackDelayed = false;
                            }
                            mIsLossTransient = true;
                        }

                        PlayerController2.INSTANCE.pause(true);
                        Logger.d("VideoPlayFlow","audiofocus loss transient");
                        // Set outside the lock, after the player has been told to pause.
                        isGainFocus = false;
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN:
                        Logger.d("VideoPlayFlow","audiofocus gain, playback: " + mPlaybackDelayed + "  resumeOnFocusGain: " +
                                mResumeOnFocusGain);
                        // Focus is marked held and the transient loss ends first. Playback
                        // restarts only when a delayed grant or a resume was pending. Both flags
                        // are cleared before playbackNow, so one gain restarts playback once.
                        isGainFocus = true;
                        PlayerController2.INSTANCE.tryToClearPauseWhenPrepared();
                        synchronized (mFocusLock) {
                            mIsLossTransient = false;
                        }
                        if (mPlaybackDelayed || mResumeOnFocusGain) {
                            synchronized (mFocusLock) {
                                mPlaybackDelayed = false;
                                mResumeOnFocusGain = false;
                                mIsLossTransient = false;
                            }
                            playbackNow(context);
                        }
                        break;
                    default:
                        Logger.d("VideoPlayFlow","audiofocus default : " + audioFocusChange);
                        break;

                }
                // Runs after every callback, including transient and unknown changes.
                notifyAudioFocusListener();
            }
        };
    }


    /**
     * Declares no methods. This class casts the helper to AudioFocusHelperImpl to request and
     * abandon focus.
     */
    public interface AudioFocusHelper {

    }

    public interface AudioFocusStatusListener{

        /**
         * Called when audio focus is lost for good, not just transiently.
         */
        void onFocusLost();

        /**
         * @param isGranted 是否获得音频焦点
         */
        void onFocusChanged(boolean isGranted);
    }
}
