/*
 * Links a model of type T to a view of type K and ties that link to the view's Android lifecycle.
 * attachView stores the model and registers the presenter as its listener. bindView stores the
 * view and observes its Lifecycle, so onDestroy runs unbindView, which drops the view, stops
 * observing and detaches the model. dispatchEvent forwards arguments to the model's sendRequest
 * only when a model is attached and not loading, and the model reports back through onSuccess and
 * onFailed.
 */
package com.ss.android.ugc.aweme.common;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.log2.BaseModel;
import app.log2.BaseView;
import app.log2.CommentListener;
import app.feed.util.FragmentLifecycleGetter;
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;
import app.base.fragment.AbsFragmentBase;

/**
 * 连接数据模型与View的Presenter基类
 */
public class BasePresenter<T extends BaseModel, K extends BaseView> implements CommentListener, DefaultLifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Holds the model set by attachView (type T), not the view; it is null before attachView and
   * after detachView.
   */
  public T view;
  public K boundView;

  /**
   * 已绑定View对应的生命周期
   */
  public Lifecycle lifecycle = null;

  /**
   * 初始化数据模型
   */
  public void attachView(T t) {
      if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 131458).isSupported) {
          return;
      }
    this.view = t;
    t.addListener(this);
  }

  /**
   * 初始化数据View
   */
  public void bindView(K k) {
      if (PatchProxy.proxy(new Object[]{k}, this, changeQuickRedirect, false, 131457).isSupported) {
          return;
      }
    boundView = k;
    // The presenter leaves the previous lifecycle before it observes the new one, so a rebind does
    // not leave it registered on the old lifecycle, whose destroy would otherwise unbind the new
    // view.
    Lifecycle tmpLifecycle = lifecycle;
    if (tmpLifecycle != null) {
      tmpLifecycle.removeObserver(this);
    }
    lifecycle = getLifecycle(k);
    if (lifecycle != null) {
      lifecycle.addObserver(this);
    }
  }

  public boolean isAttached() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131460);
      if (proxyResult.isSupported) {
          return (Boolean)proxyResult.result;
      }
    // True only when a model is attached and its loading flag is set; dispatchEvent treats that
    // state as busy.
    return view != null && view.loading;
  }

  public boolean isBound() {
    return boundView != null;
  }

  /**
   * Gets the lifecycle object associated with the view, or null if none can be found.
   *
   */
  private Lifecycle getLifecycle(K k) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{k}, this, changeQuickRedirect, false, 131459);
      if (proxyResult.isSupported) {
          return (Lifecycle)proxyResult.result;
      }
    if (k == null) {
      return null;
    }
    Lifecycle lifecycle = null;
    // LifecycleOwner is checked first, so a K that is one uses its own lifecycle even if it is
    // also an AbsFragmentBase or an AmeSSActivity; any other type yields null and nothing is
    // observed.
    if (k instanceof LifecycleOwner) {
        LifecycleOwner owner = (LifecycleOwner) k;
        lifecycle = owner.getLifecycle();
    } else if (k instanceof AbsFragmentBase) {
        AbsFragmentBase fragmentV4 = (AbsFragmentBase)k;
        lifecycle = FragmentLifecycleGetter.getLifecycle(fragmentV4);
        // Once the fragment is at least CREATED, the view lifecycle owner's lifecycle replaces the
        // fragment's. Before that, the fragment's own lifecycle is kept and an error is logged.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
              LifecycleOwner lifecycleOwner = FragmentLifecycleGetter.getViewLifecycleOwner(fragmentV4);
              lifecycle = lifecycleOwner.getLifecycle();
        } else {
          Logger.e("BasePresenter", "you need call bindView at least onCreateView");
        }
    } else if (k instanceof AmeSSActivity) {
        AmeSSActivity activity = (AmeSSActivity)k;
        lifecycle = FragmentLifecycleGetter.getLifecycle(activity);
    }
    return lifecycle;
  }

  /**
   * 派发事件 数据模型未绑定或正在加载时 无法进行派发
   */
  public boolean dispatchEvent(Object... objs) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{objs}, this, changeQuickRedirect, false, 131456);
      if (proxyResult.isSupported) {
          return (Boolean)proxyResult.result;
      }
    // Short-circuit order means sendRequest is not called when no model is attached or it is
    // loading. Example: a model that is present and not loading, with sendRequest returning true,
    // gives onEventHandled and true; if sendRequest returns false, the result is false and there
    // is no callback.
    if (view == null || isAttached() || !view.sendRequest(objs)) {
      return false;
    }

    onEventHandled();
    return true;
  }

  /**
   * Event处理后回掉
   */
  public void onEventHandled() {

  }

  /**
   * 解除绑定数据模型
   */
  public void detachView() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131455).isSupported) {
          return;
      }
    if (view != null) {
      view.removeListener(this);
      view = null;
    }
  }

  public void unbindView() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131462).isSupported) {
          return;
      }
    // Clears the view and its lifecycle observation, then also detaches the model, so afterwards
    // the presenter holds neither.
    boundView = null;
    if (lifecycle != null) {
        lifecycle.removeObserver(this);
    }
    lifecycle = null;
    detachView();
  }

  @Override
  public void onSuccess() {
  }

  /** The model's request failed: the failure goes to {@link #onError}, which subclasses override. */
  @Override
  public void onFailed(Exception e) {
    onError(e);
  }

  public void onError(Exception e) {
  }


    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 131461).isSupported) {
            return;
        }
        unbindView();
        // Also removes itself from the destroyed owner's lifecycle, which covers an owner that
        // differs from the stored lifecycle already nulled by unbindView.
        Lifecycle lifecycle = owner.getLifecycle();
        lifecycle.removeObserver(this);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}
