/*
 * Wraps DialogFragment so that each overridden lifecycle callback and both show methods first ask
 * PatchProxy whether a patch handles the call, and run the normal body only when it reports no
 * support. Listeners in listeners are told of resume, pause, stop and destroy after the framework
 * callback runs, and the container is emptied on destroy. The resumed flag tracks whether the
 * fragment is between onResume and onStop. A cancel dismisses the dialog. Releasing the back key
 * goes to onBackPressed, which returns false here, so the key is not consumed unless a subclass
 * overrides it.
 */
package app.lifecycle;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.bytedance.common.utility.collection.WeakContainer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.base.robust.ReflectiveDialogFragment;

import g.a.a.n.a.lifecycle.LifecycleInfo;
import lifecycle.LifecycleListener;

import java.util.Iterator;
import java.util.Map;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 基础DialogFragment
 */
public class BaseDialogFragment extends ReflectiveDialogFragment implements LifecycleInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Notified from onPause, onResume, onStop and onDestroy; null entries the iterator yields are
     * skipped, and the container is cleared only in onDestroy.
     */
    public WeakContainer<LifecycleListener> listeners = new WeakContainer();
    /**
     * Set true in onResume and false in onCreate and onStop; onPause leaves it unchanged, so it
     * stays true between onPause and onStop.
     */
    public boolean resumed;

    /**
     * 显示Dialog安全
     *
     * @param activity 宿主Activity
     * @param dialog   要显示的对话框
     */
    public static void showDialogSafely(FragmentActivity activity, DialogFragment dialog) {
        // The dialog must be non-null, since its class supplies the tag before the activity is
        // checked; a null activity shows nothing. Because the tag is the canonical class name,
        // every instance of one dialog class gets the same tag, and for anonymous or local classes
        // the tag is null. A second PatchProxy check, which is also given the tag, can still take
        // over before show runs.
        if (!PatchProxy.proxy(new Object[]{activity, dialog}, null, changeQuickRedirect, true, 10421).isSupported) {
            String tag = dialog.getClass().getCanonicalName();
            if (!PatchProxy.proxy(new Object[]{activity, dialog, tag}, null, changeQuickRedirect, true, 10420).isSupported) {
                if (activity != null) {
                    dialog.show(activity.getSupportFragmentManager(), tag);
                }

            }
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        if (!PatchProxy.proxy(new Object[]{fragmentManager, tag}, this, changeQuickRedirect, false, 10429).isSupported) {
            super.show(fragmentManager, tag);
        }
    }

    @Override
    public Map<String, Object> getExtras() {
        return null;
    }

    /**
     * 是对话框显示
     *
     * @return boolean
     */
    public boolean isDialogShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10427);
        // Returns false whenever the dialog is null, without calling isShowing.
        return result.isSupported ? (Boolean)result.result : getDialog() != null && getDialog().isShowing();
    }

    @Override
    public boolean isSilent() {
        return false;
    }

    /**
     * 取消时关闭对话框，状态异常时改走备用处理
     *
     * @param dialogInterface 对话框
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 10416).isSupported) {
            try {
                // If dismiss throws IllegalStateException, dismissAllowingStateLoss runs instead; any other exception
                // propagates.
                this.dismiss();
            } catch (IllegalStateException e) {
                this.dismissAllowingStateLoss();
            }

        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10414).isSupported) {
            super.onCreate(bundle);
            // Reset here so a recreated fragment counts as not resumed until onResume runs.
            this.resumed = false;
        }
    }

    /**
     * 销毁，通知并清空监听器
     */
    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10428).isSupported) {
            // super.onDestroy runs first, then each listener gets onDestroy, then the container is
            // cleared so no listener is called again after destruction.
            super.onDestroy();
            if (!this.listeners.isEmpty()) {
                Iterator iterator = this.listeners.iterator();

                while (iterator.hasNext()) {
                    LifecycleListener listener = (LifecycleListener) iterator.next();
                    if (listener != null) {
                        listener.onDestroy();
                    }
                }

                this.listeners.clear();
            }

        }
    }

    /**
     * 销毁视图
     */
    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10433).isSupported) {
            super.onDestroyView();
        }
    }

    /**
     * 关闭
     *
     * @param dialogInterface 对话框
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 10432).isSupported) {
            super.onDismiss(dialogInterface);
        }
    }

    /**
     * 暂停
     */
    @Override
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10431).isSupported) {
            // Listeners are notified after the framework has paused the fragment; unlike onStop,
            // the resumed flag is not touched.
            super.onPause();
            if (!this.listeners.isEmpty()) {
                Iterator iterator = this.listeners.iterator();

                while (iterator.hasNext()) {
                    LifecycleListener listener = (LifecycleListener) iterator.next();
                    if (listener != null) {
                        listener.onPause();
                    }
                }
            }

        }
    }

    /**
     * 继续
     */
    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10426).isSupported) {
            super.onResume();
            // The flag is set before listeners run, so a listener that reads resumed already sees
            // true.
            this.resumed = true;
            if (!this.listeners.isEmpty()) {
                Iterator iterator = this.listeners.iterator();

                while (iterator.hasNext()) {
                    LifecycleListener listener = (LifecycleListener) iterator.next();
                    if (listener != null) {
                        listener.onResume();
                    }
                }
            }

        }
    }

    /**
     * 保存实例状态
     *
     * @param bundle bundle
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 10419).isSupported) {
            // The boolean key is written only into a non-null bundle, and before
            // super.onSaveInstanceState, so a given bundle always holds at least this entry.
            if (bundle != null) {
                bundle.putBoolean("WORKAROUND_FOR_BUG_19917_KEY", true);
            }

            super.onSaveInstanceState(bundle);
        }
    }

    /**
     * 停止
     */
    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10413).isSupported) {
            super.onStop();
            // Cleared before listeners are told, so they see resumed as false during onStop.
            this.resumed = false;
            if (!this.listeners.isEmpty()) {
                Iterator iterator = this.listeners.iterator();

                while (iterator.hasNext()) {
                    LifecycleListener listener = (LifecycleListener) iterator.next();
                    if (listener != null) {
                        listener.onStop();
                    }
                }
            }

        }
    }

    /**
     * 视图创建后，为对话框设置返回键处理
     *
     * @param view   视图
     * @param bundle bundle
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 10418).isSupported) {
            super.onViewCreated(view, bundle);
            // The dialog is used without a null check, so it must exist once the view is created.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog, keyCode, event}, this, changeQuickRedirect, false, 10423);
                if (result.isSupported) {
                    return (Boolean) result.result;
                } else {
                    // Only the back key's ACTION_UP reaches onBackPressed; for every other key or
                    // action the && stops early and returns false, so the dialog handles the event
                    // itself. Example: pressing and releasing back calls onBackPressed on the
                    // release only, and the event is consumed only when it returns true.
                    return (KeyEvent.KEYCODE_BACK == keyCode) && (KeyEvent.ACTION_UP == event.getAction()) && this.onBackPressed();
                }
            });
        }
    }

    @Override
    public void showNow(FragmentManager fragmentManager, String tag) {
        if (!PatchProxy.proxy(new Object[]{fragmentManager, tag}, this, changeQuickRedirect, false, 10422).isSupported) {
            super.showNow(fragmentManager, tag);
        }
    }

    /**
     * 返回键抬起时调用，返回true表示已处理
     *
     * @return boolean
     */
    public boolean onBackPressed() {
        // Returns false, so the back release is left to the dialog unless a subclass overrides
        // this.
        return false;
    }

    /**
     * 获取参数
     *
     * @return java.util.Map<java.lang.String,java.lang.Object>
     */
    @Override
    public Map<String, Object> getArgs() {
        return null;
    }

    /**
     * 取得页面名称
     *
     * @return java.lang.String
     */
    @Override
    public String getPageName() {
        return null;
    }
}
