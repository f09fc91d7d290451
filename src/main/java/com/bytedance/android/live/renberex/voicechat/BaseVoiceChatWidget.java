/*
 * Base for voice-chat widgets that takes live-stream and interaction events through
 * LiveStreamListener on top of BaseLinkWidget, and adds a helper that turns a numeric match type
 * into a text label.
 */
package com.bytedance.android.live.renberex.voicechat;

import android.view.SurfaceView;
import android.view.TextureView;

import com.bytedance.android.live.renberex.api.BaseLinkWidget;
import com.ss.avframework.livestreamv2.core.ILayerControl;
import com.ss.avframework.livestreamv2.core.LiveCore;

import app.sytato.queue.LiveStreamListener;

/**
 * Adapter that gives every LiveStreamListener callback an empty body, so subclasses override
 * only the events they handle; any callback left alone is silently ignored.
 */
public abstract class BaseVoiceChatWidget extends BaseLinkWidget implements LiveStreamListener {
  /**
   * Maps 9 to "multi_ktv" and 10 to "share_video"; every other value, including 0 and negatives,
   * falls through to "fm", so a new type reported here as "fm" needs its own branch.
   */
  public String getMatchTypeName(int type) {
    return type == 9 ? "multi_ktv" : (type == 10 ? "share_video" : "fm");
  }

  @Override
  public void onInteractReset() {
  }

  @Override
  public void onInteractClosed(String id) {
  }

  @Override
  public void onInteractConfig(LiveCore.InteractConfig interactConfig) {
  }

  @Override
  public void onInteractId(String id) {
  }

  @Override
  public void onInteractOpened(String id) {
  }

  @Override
  public void onInteractToggle(String id, Boolean flag) {
  }

  @Override
  public void onStreamIdle() {
  }

  @Override
  public void onStreamReady() {
  }

  @Override
  public void onStreamStart(long value) {
  }

  @Override
  public void onStreamStop() {
  }

  /**
   * The three arrays arrive together and this base never reads them, so any pairing of their
   * lengths is up to the override.
   */
  @Override
  public void onArraysChanged(String[] ids, boolean[] flags, int[] values) {
  }

  @Override
  public void onInteractEnabled(String id, Boolean flag) {
  }

  @Override
  public void onLayerAdded(String id, ILayerControl.ILayer layer, int width, int height) {
  }

  @Override
  public void onLayerChanged(String id, ILayerControl.ILayer layer, int width, int height) {
  }

  @Override
  public void onSizeChanged(String id, int width, int height) {
  }

  /**
   * Errors come through three separate callbacks, each with a code and the exception; overriding
   * one leaves the other two ignored.
   */
  @Override
  public void onStreamErrorA(long code, Exception exception) {
  }

  @Override
  public void onStreamErrorB(long code, Exception exception) {
  }

  @Override
  public void onStreamErrorC(long code, Exception exception) {
  }

  @Override
  public void onStreamStats(long current, long total) {
  }

  /**
   * Surface and texture views come through separate added and changed callbacks, so a subclass
   * that renders video must override the pair that matches its view type.
   */
  @Override
  public void onSurfaceAdded(String id, SurfaceView surfaceView, int width, int height) {
  }

  @Override
  public void onSurfaceChanged(String id, SurfaceView surfaceView, int width, int height) {
  }

  @Override
  public void onTextureAdded(String id, TextureView textureView, int width, int height) {
  }

  @Override
  public void onTextureChanged(String id, TextureView textureView, int width, int height) {
  }

  @Override
  public void onTimeChanged(String id, long time) {
  }
}
