/*
 * Turns accelerometer readings into shake callbacks. The constructor registers the object on the
 * default sensor of type 1 (accelerometer) at delay 2 (UI rate). For a FragmentActivity it also
 * observes the lifecycle, so ON_DESTROY calls stop(). onSensorChanged keeps at most one sample per
 * 55 ms and turns the change from the previous sample into a per-second rate. It compares that
 * rate with a threshold picked by whether playback is paused, and spaces callbacks at least 1024
 * ms apart.
 */
package com.bytedance.android.live.renberex.voicechat.match.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.player.state2.PlayStateHolder;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class ShakeUtils implements SensorEventListener, LifecycleObserver {
  public static ChangeQuickRedirect changeQuickRedirect;
  public int alternateShakeThreshold;
  /**
   * Holds the previous accepted sample. Because this starts at zero and lastSampleTime starts at
   * 0, the first sample's elapsed time is the whole epoch-millis value, so its rate is near zero
   * and it cannot count as a shake.
   */
  public float lastX;
  public float lastY;
  public float lastZ;
  public long lastSampleTime;
  public long lastShakeTime;
  /**
   * Starts null and is set directly by the caller; while it is null, shakes still update
   * lastShakeTime but notify no one.
   */
  public ShakeListener listener;
  public int minSampleInterval;
  public int minShakeInterval;
  public SensorManager sensorManager;
  public int shakeThreshold;
  public boolean stopped;

  public interface ShakeListener {
    void onShake();
  }

  public ShakeUtils(Context context, int threshold) {
    this.listener = null;
    this.stopped = false;
    this.minShakeInterval = 1024;
    this.lastShakeTime = 0L;
    this.lastSampleTime = 0L;
    this.shakeThreshold = 400;
    this.alternateShakeThreshold = 400;
    this.minSampleInterval = 55;
    this.lastX = 0.0f;
    this.lastY = 0.0f;
    this.lastZ = 0.0f;
    // Watches the lifecycle only when the context is a FragmentActivity; for any other context, stop()
    // must be called by hand.
    if (context instanceof FragmentActivity) {
      ((FragmentActivity) context).getLifecycle().addObserver(this);
    }
    this.sensorManager = (SensorManager) context.getSystemService("sensor");
    this.shakeThreshold = threshold;
    PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25836);
    this.alternateShakeThreshold = LiveSettingKeys.LIVE_SHAKE_MATCH_CONFIG.getValue().getThreshold();
    // Only the caller's threshold is clamped: 150 becomes 200, while the configured alternate
    // value is used as given.
    if (this.shakeThreshold < 200) {
      this.shakeThreshold = 200;
    }
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25833).isSupported) {
      SensorManager sensorManager = this.sensorManager;
      sensorManager.registerListener(this, sensorManager.getDefaultSensor(1), 2);
    }
    PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 25838);
  }

  public void stop() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25840).isSupported) {
      return;
    }
    this.sensorManager.unregisterListener(this);
    // Clearing the manager lets onHostDestroy see that stop() already ran and skip unregistering
    // again.
    this.sensorManager = null;
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  private void onHostDestroy() {
    if (this.sensorManager != null) {
      stop();
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  @Override
  public void onSensorChanged(SensorEvent sensorEvent) {
    if (PatchProxy.proxy(new Object[]{sensorEvent}, this, changeQuickRedirect, false, 25835).isSupported || this.stopped || sensorEvent == null || sensorEvent.values == null || sensorEvent.values.length < 3) {
      return;
    }
    long currentTimeMillis = System.currentTimeMillis();
    long elapsed = currentTimeMillis - this.lastSampleTime;
    // Early samples are dropped without touching lastSampleTime, so the gap is measured from the
    // last accepted sample, and with the default 55 the elapsed time here is never zero.
    if (elapsed < this.minSampleInterval) {
      return;
    }
    this.lastSampleTime = currentTimeMillis;
    float[] values = sensorEvent.values;
    float x = values[0];
    float y = values[1];
    float z = values[2];
    float deltaX = x - this.lastX;
    float deltaY = y - this.lastY;
    float deltaZ = z - this.lastZ;
    this.lastX = x;
    this.lastY = y;
    this.lastZ = z;
    // Change of acceleration per second over the sample interval
    double speed = Math.sqrt(deltaZ * deltaZ + (deltaY * deltaY + deltaX * deltaX)) * 1000.0d / elapsed;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Double(speed)}, this, changeQuickRedirect, false, 25832);
    // For example, deltas (24, 32, 0) over 100 ms give 40 * 1000 / 100 = 400, which meets the
    // default 400 threshold; while paused, the configured alternate threshold applies instead.
    boolean isShake = result.isSupported ? ((Boolean) result.result).booleanValue()
        : (PlayStateHolder.getInstance().isPaused() ? speed >= this.alternateShakeThreshold : speed >= this.shakeThreshold);
    if (!isShake) {
      return;
    }
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25837).isSupported) {
      return;
    }
    long now = System.currentTimeMillis();
    // A shake within 1024 ms of the last reported one is ignored and does not restart the window.
    if (now - this.lastShakeTime < this.minShakeInterval) {
      return;
    }
    this.lastShakeTime = now;
    ShakeListener shakeListener = this.listener;
    if (shakeListener == null || this.stopped) {
      return;
    }
    shakeListener.onShake();
  }
}
