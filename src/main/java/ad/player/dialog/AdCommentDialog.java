/*
 * Shows an ad's web page in a side dialog fragment, keeping at most one instance per fragment
 * manager under a fixed tag. show checks the activity, the Aweme and the app state, then either
 * creates and shows the fragment or rebinds the existing one and reshows its dialog. Once the
 * views exist, bindData fills the title and report button from the Aweme's raw ad and, when the ad
 * has a web URL, starts the load now or parks a callback in AppStartState until startup ends.
 * loadWebUrl builds a Rifle container whose extras come from buildArguments. Each method first
 * calls PatchProxy and, when it reports isSupported, returns its result instead of running the
 * body.
 */
package ad.player.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.carplay.report.AdShowEvent;
import app.bootstrap.AppStartState;
import app.common.util.ScreenUtils2;
import app.feed.ready.AwemeRawAd;
import appnav.AdFeatureFlags;
import appnav.GsonHelper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import rifle.host.Rifle;
import rifle.container.RifleContainer;
import rifle.container.RifleLoaderConfig;

import java.util.List;

public class AdCommentDialog extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ad being shown. show replaces it when the fragment is reused, and bindData and the report
     * click read it.
     */
    public Aweme aweme;
    /**
     * Called by closeDialog just before dismissing; may be null.
     */
    public CloseListener closeListener;
    /**
     * Called from onDismiss after the window is hidden; may be null.
     */
    public DismissListener dismissListener;
    /**
     * The view fields are set in onViewCreated. bindData dereferences titleView and reportView, so
     * it must run after that.
     */
    public ImageView backView;
    public ImageView reportView;
    public FrameLayout webUrlContainer;
    public TextView titleView;

    public interface CloseListener {
        void onClose();
    }

    public interface DismissListener {
        void onDismissed();
    }

    /**
     * Returns null when the activity is null or finishing, when the Aweme is missing, not a raw ad
     * or has no raw ad data, when AdFeatureFlags.isEnabled() is true, or when AppStartState is not
     * yet initialized. The activity must be a FragmentActivity, because it is cast without a
     * check.
     */
    public static AdCommentDialog show(Activity activity, Aweme aweme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, aweme}, null, changeQuickRedirect, true,
                129384);
        if (result.isSupported) {
            return (AdCommentDialog) result.result;
        } else if ((activity == null || aweme == null || !aweme.isRawAd() || aweme.getAwemeRawAd() == null) || activity.isFinishing() || AdFeatureFlags.isEnabled()) {
            return null;
        } else {
            if (!AppStartState.initialized) {
                return null;
            }
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            // A fragment already held under the tag is reused, so a second instance is never added
            // to the same manager.
            AdCommentDialog adCommentDialogFragment = (AdCommentDialog) supportFragmentManager.findFragmentByTag("ad_show_fragment_tag");
            if (adCommentDialogFragment == null) {
                adCommentDialogFragment = new AdCommentDialog();
                adCommentDialogFragment.aweme = aweme;
                // bindData is not called here because the views do not exist yet;
                // onActivityCreated binds once they do.
                adCommentDialogFragment.show(supportFragmentManager, "ad_show_fragment_tag");
            } else {
                adCommentDialogFragment.aweme = aweme;
                // The reused fragment already has its views, so it is rebound at once to show the
                // new Aweme's title, report target and web page.
                adCommentDialogFragment.bindData();
                // Reshowing has its own patch point, separate from the one at the top of show.
                // When a patch handles it, the dialog is left as it is.
                if (!PatchProxy.proxy(new Object[0], adCommentDialogFragment, changeQuickRedirect, false, 129376).isSupported) {
                    Dialog dialog = adCommentDialogFragment.getDialog();
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
            return adCommentDialogFragment;
        }
    }

    /**
     * Hides the window but keeps the fragment, so show can later redisplay the same dialog. Does
     * nothing when there is no dialog.
     */
    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129383).isSupported) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.hide();
        }
    }

    /**
     * The argument must not be null. closeListener is notified before dismiss(), and dismissing
     * then reaches onDismiss and dismissListener.
     */
    public static void closeDialog(AdCommentDialog adCommentDialogFragment) {
        if (PatchProxy.proxy(new Object[]{adCommentDialogFragment}, null, changeQuickRedirect, true, 129377).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], adCommentDialogFragment, changeQuickRedirect, false, 129380).isSupported) {
            CloseListener listener = adCommentDialogFragment.closeListener;
            if (listener != null) {
                listener.onClose();
            }
            adCommentDialogFragment.dismiss();
        }
    }

    /**
     * Does nothing when aweme is null. The title line relies on getAwemeRawAd() being non-null,
     * which show checks before storing the Aweme.
     */
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129372).isSupported) {
            return;
        }
        Aweme currentAweme = this.aweme;
        if (currentAweme != null) {
            this.titleView.setText(currentAweme.getAwemeRawAd().getSource());
            this.reportView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 129370).isSupported) {
                        return;
                    }
                    // The field is read at click time, so a reused dialog posts the event for its
                    // current ad rather than the one bound first.
                    EventBus.getDefault().post(new AdShowEvent(AdCommentDialog.this.aweme, 1));
                }
            });
            // Without a raw ad or a web URL, no load is started.
            if (currentAweme.getAwemeRawAd() != null && currentAweme.getAwemeRawAd().getWebUrl() != null) {
                Aweme adAweme = currentAweme;
                if (!PatchProxy.proxy(new Object[]{adAweme}, this, changeQuickRedirect, false, 129379).isSupported) {
                    AwemeRawAd awemeRawAd = adAweme.getAwemeRawAd();
                    if (awemeRawAd != null) {
                        WebUrlLoadCallback callback = new WebUrlLoadCallback(this, awemeRawAd, adAweme);
                        // Load now if the app has finished starting, otherwise keep the callback for later
                        if (!PatchProxy.proxy(new Object[]{callback}, null, AppStartState.changeQuickRedirect, true, 138478).isSupported) {
                            if (AppStartState.initialized) {
                                callback.invoke();
                            } else {
                                // Only one pending callback is held, so a later bind before
                                // startup finishes replaces an earlier one.
                                AppStartState.pendingCallback = callback;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the web URL into a Rifle container placed by a FragmentContainerStrategy tied to this
     * dialog. The container is destroyed with the activity and receives the ad's extras before
     * loadHandler starts it. Returns null after starting the load.
     */
    public Unit loadWebUrl(AwemeRawAd awemeRawAd, Aweme aweme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{awemeRawAd, aweme}, this, changeQuickRedirect, false, 129378);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        RifleContainer load = Rifle.newLoadBuilder(awemeRawAd.getWebUrl(), new FragmentContainerStrategy(this));
        load.destroyContainerWhenActivityDestroy = true;
        load.loaderConfig = RifleLoaderConfig.DEFAULT;
        load.setExtras(buildArguments(aweme));
        load.loadHandler();
        return null;
    }

    /**
     * getCreativeId() must be non-null, because it is both converted to a string and unboxed into
     * a long.
     */
    public final Bundle buildArguments(Aweme aweme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 129382);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        Bundle bundle = new Bundle();
        bundle.putString("creative_id", aweme.getAwemeRawAd().getCreativeId().toString());
        bundle.putLong("ad_id", aweme.getAwemeRawAd().getCreativeId());
        bundle.putString("bundle_download_app_log_extra", aweme.getAwemeRawAd().getLogExtra());
        // Track URLs are optional: a missing holder or a null list leaves the key out of the
        // bundle.
        if (aweme.getAwemeRawAd().getTrackUrlList() != null) {
            List<String> urlList = aweme.getAwemeRawAd().getTrackUrlList().getUrlList();
            if (urlList != null) {
                bundle.putString("track_url_list", GsonHelper.toJson(urlList));
            }
        }
        return bundle;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129381).isSupported) {
            return;
        }
        super.onResume();
        // the dialog must already exist here; only the window call is guarded against null.
        Window window = getDialog().getWindow();
        int screenWidth = ScreenUtils2.getSystemScreenWidth();
        if (window != null) {
            // Gravity.TOP | Gravity.END, 40% of the screen width, full height
            window.setGravity(8388661);
            // The width is 40% of the screen, truncated by the int cast. For example, a width of
            // 1920 gives 768, and 1081 gives 432 from 432.4.
            window.setLayout((int) (screenWidth * 0.4), -1);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 129385);
        // The default dialog is used unless a patch supplies one.
        return result.isSupported ? (Dialog) result.result : super.onCreateDialog(bundle);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect,
                false, 129374);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The transparent background means only the inflated layout is drawn. DialogFragment
        // creates the dialog before onCreateView, which is why getDialog() is not checked here.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.carplay_ad_comment_dialog, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 129373).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        // View lookup has its own patch point, separate from the lifecycle call above.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 129375).isSupported) {
            this.titleView = (TextView) view.findViewById(R.id.title_ad);
            this.backView = (ImageView) view.findViewById(R.id.back_nav);
            this.reportView = (ImageView) view.findViewById(R.id.report_ad);
            this.backView.setOnClickListener(new CloseClickListener(this));
            this.webUrlContainer = (FrameLayout) view.findViewById(R.id.web_url_container);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 129386).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        // Binding is done here, after onViewCreated has set the views, so a newly created fragment
        // shows the Aweme that show gave it.
        bindData();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 129387).isSupported) {
            return;
        }
        super.onDismiss(dialogInterface);
        // The window is hidden before dismissListener runs; hide does nothing when there is no
        // dialog.
        hide();
        DismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 129371).isSupported) {
            return;
        }
        super.onAttach(context);
    }
}
