/*
 * Tracks the capture lifecycle as a single integer and reports changes to an
 * EffectCapturerObserver. Each public to* method requests a transition, and the private toStatus
 * checks it against the current state, throwing AndroidRuntimeException on a forbidden move.
 * toError notifies before changing state. The start and stop methods change state first, so a
 * forbidden move throws before any event is sent. Once the state is RELEASE, later requests are
 * only logged and leave the state unchanged, though the to* methods still send their events.
 */
package com.ss.avframework.livestreamv2.modularization.effectcapturer;

import android.util.AndroidRuntimeException;

import com.ss.avframework.utils.AVLog;

public class Status {
    public final int STAT_IDLE = 0;
    public final int STAT_STARTING = 1;
    public final int STAT_STARTED = 2;
    public final int STAT_STOPPING = 3;
    public final int STAT_STOPPED = 4;
    public final int STAT_ERROR = 5;
    public final int STAT_RELEASE = 6;

    public int mStatus = STAT_IDLE;

    public EffectCapturerObserver mObserver;

    public Status(EffectCapturerObserver observer) {
        mObserver = observer;
    }

    public void toError(int error, Exception e) {
        // Passes a null capturer. The error code goes in arg1, and the exception is forwarded as
        // given.
        mObserver.onEffectCaptureError(null, IEffectCaptureObserver.CodeType.kEventVideoCaptureError, error, 0, e);
        toStatus(STAT_ERROR);
    }

    public void toStarting() {
        toStatus(STAT_STARTING);
        mObserver.onEffectCaptureInfo(null, IEffectCaptureObserver.CodeType.kEventVideoCaptureStarting, 0, 0, null);
    }

    public void toStarted() {
        toStatus(STAT_STARTED);
        mObserver.onEffectCaptureInfo(null, IEffectCaptureObserver.CodeType.kEventVideoCaptureStarted, 0, 0, null);
    }

    public void toStopping() {
        toStatus(STAT_STOPPING);
        mObserver.onEffectCaptureInfo(null, IEffectCaptureObserver.CodeType.kEventVideoCaptureStopping, 0, 0, null);
    }

    public void toStopped() {
        toStatus(STAT_STOPPED);
        mObserver.onEffectCaptureInfo(null, IEffectCaptureObserver.CodeType.kEventVideoCaptureStopped, 0, 0, null);
    }

    public void toIdle() {
        toStatus(STAT_IDLE);
    }

    public void toRelease() {
        toStatus(STAT_RELEASE);
    }

    private void toStatus(int status) {
        // The exception is built up front so that its message records both states. For example,
        // asking for STARTED while IDLE throws "Change status 0->2BUG".
        AndroidRuntimeException e = new AndroidRuntimeException("Change status " + status() + "->" + status + "BUG");
        if (isRelease()) {
            AVLog.logKibana(6, Status.class.getName(), "status exception" + e.getMessage(), e);
            return;
        }
        // Allowed moves: IDLE from any state except STARTING; STARTING only from IDLE; STARTED
        // only from STARTING; STOPPING, STOPPED and ERROR from any state; RELEASE only from IDLE,
        // ERROR or STOPPED.
        switch (status) {
            case STAT_IDLE: {
                if (!isStarting()) {
                    mStatus = status;
                } else {
                    throw e;
                }
                break;
            }
            case STAT_STARTING: {
                if (isIdle()) {
                    mStatus = status;
                } else {
                    throw e;
                }
                break;
            }
            case STAT_STARTED:
                if (isStarting()) {
                    mStatus = status;
                } else {
                    throw e;
                }
                break;
            case STAT_STOPPING:
            case STAT_STOPPED:
                mStatus = status;
                break;
            case STAT_ERROR:
                mStatus = status;
                break;
            case STAT_RELEASE:
                if (isIdle() || isError() || isStopped()) {
                    mStatus = status;
                } else {
                    throw e;
                }
                mStatus = status;
                break;
            // Any requested value outside 0 to 6 is rejected with its own exception.
            default:
                throw new AndroidRuntimeException("Status " + status + " bug");
        }
    }

    public boolean isError() {
        return mStatus == STAT_ERROR;
    }

    public boolean isStopped() {
        return mStatus == STAT_STOPPED;
    }

    public boolean isStopping() {
        return mStatus == STAT_STOPPING;
    }

    public boolean isStarted() {
        return mStatus == STAT_STARTED;
    }

    public boolean isStarting() {
        return mStatus == STAT_STARTING;
    }

    public boolean isIdle() {
        return mStatus == STAT_IDLE;
    }

    public boolean isRelease() {
        return mStatus == STAT_RELEASE;
    }

    public int status() {
        return mStatus;
    }

}
