/*
 * Hosts either a WebView-based browser page or a Lynx page supplied by the live service, chosen by
 * the "intent_type" extra. onCreate first sets default status bar styling and registers an
 * external JS bridge factory tied to the activity's lifecycle. It then applies status bar extras,
 * inflates the layout and swaps the chosen fragment into fragment_container. Every lifecycle
 * override here catches exceptions from super and reports them rather than letting them propagate.
 * The browser page is kept in liveBrowser so back presses can walk its WebView history.
 */
package app.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdkapi.service.ILiveService;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;

import app.common.statusbar.StatusBarUtils;
import app.common.util.rx.AutoDisposeHelper;
import crash.ExceptionReporter;
import app.live.room3.LiveServiceProvider;
import app.bridge.jsb.ComponentRegistry;
import app.bridge.jsb.JsbHost;
import app.ui.callback.HybridMarker;
import app.ui.callback.HybridPage;
import app.overlay.ui.Popup;
import jsbridge.permission.BridgeContext;
import jsbridge.permission.CommandMethod;

import java.util.Collections;
import java.util.Map;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * h5 和 lynx统一入口 activity
 */
public class LiveWebViewActivity extends AmeSSActivity implements HybridMarker {

  /**
   * Set only by showLiveBrowser, so it stays null when the Lynx page is shown and back presses
   * then go straight to super.
   */
  public HybridPage liveBrowser;

  @Override
  public void onBackPressed() {
    // While the browser page has history, back goes back in it; otherwise it leaves the activity.
    View hybridView = liveBrowser != null ? liveBrowser.getHybridView() : null;
    if (hybridView instanceof WebView && ((WebView) hybridView).canGoBack()) {
      ((WebView) hybridView).goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    try {
      super.onCreate(savedInstanceState);
      StatusBarUtils.updateStatusBarStyle(getWindow());
      StatusBarUtils.clearFullscreenFlag(this);
      // Registers the "vTest" factory, whose single handler "functionOne" only logs and returns
      // null; binding the subscription with AutoDisposeHelper ties its disposal to this activity's
      // lifecycle.
      LiveServiceProvider.getLiveService().addExternalJsBridgeFactory("vTest", new ComponentRegistry() {
        @Override
        public Map<String, CommandMethod<?, ?>> getHandlers(JsbHost manager) {
          return Collections.singletonMap("functionOne", new CommandMethod<Object, Object>() {
            @Override
            public Object invoke(Object params, BridgeContext bridgeContext) {
              Logger.d("call ext_vTest_functionOne");
              return null;
            }
          });
        }
      }).as(AutoDisposeHelper.bind(this)).subscribe();
      // Runs after the default status bar calls above, so the extras-driven styling is applied
      // last.
      applyStatusBarStyle();
      setContentView(R.layout.live_webview_layout);
      Intent intent = getIntent();
      // A missing extra yields 0, which like any value other than 1 or 2 finishes the activity.
      int type = intent.getIntExtra("intent_type", 0);
      if (type == 1) {
        showLiveBrowser(intent.getExtras());
      } else if (type == 2) {
        showLiveLynx(intent.getExtras());
      } else {
        finish();
      }
    } catch (Exception e) {
      // Any exception, including from super.onCreate, is reported and swallowed, and the remaining
      // setup steps are skipped.
      ExceptionReporter.report(e);
    }
  }

  @Override
  public void onDestroy() {
    try {
      super.onDestroy();
    } catch (Exception e) {
      ExceptionReporter.report(e);
    }
  }

  @Override
  public void onPause() {
    try {
      super.onPause();
    } catch (Exception e) {
      ExceptionReporter.report(e);
    }
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    try {
      super.onPostCreate(savedInstanceState);
    } catch (Exception e) {
      // Retries once with an AppCompat theme; if the retry also fails, both exceptions are
      // reported.
      setTheme(R.style.Theme_AppCompat_Light);
      try {
        super.onPostCreate(savedInstanceState);
      } catch (Exception ignorae) {
        ExceptionReporter.report(ignorae);
      }
      ExceptionReporter.report(e);
    }
  }

  @Override
  public void onResume() {
    try {
      super.onResume();
    } catch (Exception e) {
      ExceptionReporter.report(e);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    try {
      super.onSaveInstanceState(outState);
    } catch (Exception e) {
      ExceptionReporter.report(e);
    }
  }

  @Override
  public void onStart() {
    try {
      super.onStart();
    } catch (Exception e) {
      ExceptionReporter.report(e);
    }
  }

  @Override
  public void onStop() {
    try {
      super.onStop();
    } catch (Exception e) {
      ExceptionReporter.report(e);
    }
  }

  public final void showLiveBrowser(Bundle args) {
    ILiveService service = LiveServiceProvider.getLiveService();
    if (service != null) {
      // The page is stored in the field even when its fragment turns out to be null.
      liveBrowser = service.createLiveBrowserFragment(args);
      if (liveBrowser != null) {
        Fragment fragment = liveBrowser.getFragment();
        if (fragment != null) {
          fragment.setArguments(args);
          FragmentManager fm = getSupportFragmentManager();
          FragmentTransaction ts = fm.beginTransaction();
          // replace removes whatever fragment already sits in the container, so a second call
          // swaps pages instead of stacking them.
          ts.replace(R.id.fragment_container, fragment);
          ts.commit();
        }
      }
    }
  }

  public final void showLiveLynx(Bundle args) {
    final ILiveService service = LiveServiceProvider.getLiveService();
    if (service != null) {
      // The Lynx fragment is not stored anywhere, so onBackPressed never consults it.
      Fragment fragment =
          service.createLiveLynxFragment(
              this,
              args);
      fragment.setArguments(args);
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction ts = fm.beginTransaction();
      ts.replace(R.id.fragment_container, fragment);
      ts.commit();
    }
  }

  /**
   * Returns "h5" whichever of the two page kinds is showing.
   */
  public String getPageType() {
    return "h5";
  }

  public final void applyStatusBarStyle() {
    Intent intent = this.getIntent();
    if (intent == null || intent.getExtras() == null) {
      return;
    }
    Bundle bundle = intent.getExtras();
    // Both keys default to "", so missing extras skip both branches below; only the exact strings
    // "white" and "black" change the light status bar setting.
    String style = bundle.getString("status_bar_color", "");
    String bgColor = bundle.getString("status_bar_bg_color", "");
    if ("white".equals(style)) {
      StatusBarUtils.clearLightStatusBar(this.getWindow());
    } else if ("black".equals(style)) {
      StatusBarUtils.setLightStatusBar(this.getWindow());
    }
    if (!StringUtils.isEmpty(bgColor)) {
      Window window = this.getWindow();
      // 透明状态栏，内容延伸到状态栏下方
      if (window != null) {
        // A status bar color of 0 is fully transparent, and the two layout flags let content draw
        // behind the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(0);
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(systemUiVisibility
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      }
      try {
        // For example "#FF0000" parses to 0xFFFF0000; a string parseColor rejects throws, the
        // exception is swallowed, and the transparent status bar set above remains.
        int color = Color.parseColor(bgColor);
        StatusBarUtils.applyStatusBarColor(this.getWindow(), color);
      } catch (Exception e) {

      }
    }
  }

  public boolean isCancelable() {
    // Constant, so callers always see this page as cancelable.
    return true;
  }

  @Override
  public boolean isActive() {
    // Constant; this activity always reports itself as inactive to HybridMarker callers.
    return false;
  }
}
