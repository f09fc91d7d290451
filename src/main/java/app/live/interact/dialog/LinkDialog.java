/*
 * Shows a bottom-anchored dialog that hosts a stack of child page fragments (BaseView), picking
 * the first page from dialogType once its view exists. Builder collects parameters and create()
 * stamps a dialogType; onViewCreated turns that type into a page through setPresenter, showPage
 * and switchPage. switchPage waits, through runWhenResumed and the pendingTasks list that onResume
 * drains, until the fragment is resumed. It pushes or pops the child back stack and pageStack
 * together and animates the container height. Each back stack change calls bindPage, which copies
 * the top page's title and side views into the shared header; interceptBack and the back arrow pop
 * pages or close the dialog.
 */
package app.live.interact.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.R;
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel;
import com.bytedance.android.live.room.IRoomService;
import com.ss.android.ugc.aweme.views.AutoRTLImageView;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.AccessibilityUtils;
import app.accessibility.widget.CommonDialogFragment;
import app.common.util.ScreenUtils2;
import app.core.ServiceLocator;
import app.interact.audience.InteractStatReporter;
import app.interact.audience.ui.InteractAudiencePanelFragment;
import live.base.robust.link.LinkCrossRoomDataHolder;
import app.live.interact.anchor.AnchorContainerFragment;
import app.live.interact.anchor.AnchorLinkInviteDialog;
import app.live.interact.anchor.AnchorLinkUserListFragment;
import app.live.interact.anchor.PkModeFragment;
import app.live.interact.anchor.LinkInviteDialogFragment;
import app.live.interact.pk.presenter.DisposableHolder;
import app.live.interact.pkmatch.InteractPkSettingFragment;
import app.live.interact.pkmatch.PkInviteDialog;
import app.live.interact.pkmatch.PkInviteFragment;
import app.live.interact.pkmatch.PkInviteReplyFragment;
import app.live.interact.pkmatch.PkMatchFragment;
import app.live.interact.pkmatch.PkPrecisionMatchInviteFragment;
import app.live.interact.pkmatch.PkRecordFragment;
import app.live.interact.pkmatch.PkSearchDialog;
import app.live.interact.pkmatch.PkSettingFragment;
import app.live.interact.pkmatch.PrecisionMatchDialog;
import app.live.interact.talk2.AudioInviteDialog;
import app.live.interact.talk2.AudioTalkFragment;
import app.live.interact.evronex.AudioTalkInviteFragment;
import app.live.interact.evronex.EvroNexAdminFragment;
import app.live.link.audience.InteractAudienceDialog;
import app.live.link.audience.SwitchSceneDialog;
import app.live.message.SytaToBattlePrecisionMatchMessage;
import app.live.message.LinkerMessage;
import app.live.room.LiveRoomViewModel;
import app.renberex.invite.InteractAudienceContainerFragment;
import app.pk.base.BaseView;
import app.pk.base.InteractPageView;
import app.pk.base.PageMarker;
import app.prefs.LiveSettingKeys2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class LinkDialog extends CommonDialogFragment implements InteractPageView {
    /**
     * Every method first passes its arguments to PatchProxy.proxy with this field; when the
     * returned result reports isSupported, the method returns that result, or just returns, and
     * skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The builder that created this dialog, kept by reference; onViewCreated reads its fields and
     * writes title and requestId back into it for dialogType 1.
     */
    public Builder builder;
    public DataCenter dataCenter;
    /**
     * Set to a DisposableHolder in onCreate; onDestroy casts it back and calls unsubscribeAll.
     */
    public PageMarker pageCache;
    public LifecycleOwner lifecycleOwner;
    public View rootView;
    public TextView titleView;
    public ViewGroup leftView;
    public ViewGroup rightView;
    public ViewGroup fragmentContainer;
    public View shadowView;

    /**
     * When set before the view is created, onViewCreated shows this page instead of choosing one
     * from dialogType, and onCreateView dims the outside area if it is a PkSettingFragment.
     */
    public BaseView initialPage;
    /**
     * Only set for dialogType 1 when a PkInviteReplyFragment is created, so interceptBack can
     * close that pending invite before dismissing.
     */
    public BaseView secondaryPage;
    /**
     * Lazily created by getBackButtonView and reused for every page that asks for it.
     */
    public View backButton;
    /**
     * Work queued by runWhenResumed while the fragment is not resumed; onResume runs it in
     * insertion order and then clears the list.
     */
    public List<Runnable> pendingTasks = new ArrayList<>();
    /**
     * Only one height animation runs at a time; updateContainerHeight detaches and cancels the
     * previous one before starting a new one, and onDestroyView cancels it.
     */
    public ValueAnimator heightAnimator;
    /**
     * Mirrors the child fragment back stack: switchPage pushes here each time it adds a page with
     * addToBackStack and pops here when it pops the back stack, so the top is the visible page.
     */
    public Stack<BaseView> pageStack = new Stack<>();
    /**
     * Selects the initial page in onViewCreated; 0 when built through build(), otherwise the value
     * passed to Builder.create.
     */
    public int dialogType = 0;
    /**
     * Gates both outside taps and the last-page back press; setSwitchEnabled changes it, and
     * setPresenter and onRetry reset it to true.
     */
    public boolean cancelable = true;

    /**
     * Full-screen area behind the panel; its alpha is the dim level and tapping it dismisses the
     * dialog with the slide-out animation.
     */
    public View outsideView;

    public Animation slideInAnimation;
    public Animation slideOutAnimation;

    public static boolean isAlwaysTrue() {
        return true;
    }

    public static boolean negate(boolean condition) {
        return !condition;
    }

    /**
     * Mutable parameter holder; each build method stores its arguments in these public fields and
     * then calls create with a fixed dialogType, so two dialogs made from one builder share the
     * same field values.
     */
    public static final class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String source;
        public int scene;
        public String title;
        public LinkerMessage linkModel;
        public int linkType;
        public Room room;
        public User user;
        public long requestId;
        public LinkAutoMatchModel autoMatchModel;
        public SytaToBattlePrecisionMatchMessage roomInfo;
        public boolean pkMode;
        public DataCenter dataCenter;
        public LifecycleOwner lifecycleOwner;

        /**
         * Only reachable through createBuilder, which supplies the DataCenter and LifecycleOwner
         * every dialog made from this builder receives.
         */
        private Builder(DataCenter dataCenter, LifecycleOwner lifecycleOwner) {
            this.dataCenter = dataCenter;
            this.lifecycleOwner = lifecycleOwner;
        }

        /**
         * Stores the link type, source and scene, then builds dialogType 11, which onViewCreated
         * turns into an AudioTalkFragment using exactly these three values.
         */
        public LinkDialog buildForMessage(int linkType, String source, int scene) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(linkType), source, new Integer(scene)}, this, changeQuickRedirect, false, 14264);
            if (result.isSupported) {
                return (LinkDialog) result.result;
            }
            this.linkType = linkType;
            this.source = source;
            this.scene = scene;
            return create(11);
        }

        /**
         * Builds dialogType 8, which opens InteractAudienceContainerFragment.
         */
        public LinkDialog buildSimple() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14254);
            if (result.isSupported) {
                return (LinkDialog) result.result;
            }
            return create(8);
        }

        /**
         * Stores pkMode and builds dialogType 14, shown as PrecisionMatchDialog with that flag.
         */
        public LinkDialog createSettingsDialog(boolean pkMode) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(pkMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14260);
            if (result.isSupported) {
                return (LinkDialog) result.result;
            }
            this.pkMode = pkMode;
            return create(14);
        }

        /**
         * Builds dialogType 15, which opens InteractAudiencePanelFragment.
         */
        public LinkDialog buildPanel() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14249);
            if (result.isSupported) {
                return (LinkDialog) result.result;
            }
            return create(15);
        }

        /**
         * Builds dialogType 9, which opens InteractAudienceDialog.
         */
        public LinkDialog buildRank() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14250);
            if (result.isSupported) {
                return (LinkDialog) result.result;
            }
            return create(9);
        }

        /**
         * Builds dialogType 10, the anchor PK entry page.
         */
        public LinkDialog buildWithLinkType(int linkType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(linkType)}, this, changeQuickRedirect, false, 14247);
            if (result.isSupported) {
                return (LinkDialog) result.result;
            }
            // The stored link type collapses to a flag: buildWithLinkType(7) stores 1, while any
            // other value, such as 3, stores 0.
            this.linkType = linkType == 7 ? 1 : 0;
            return create(10);
        }

        /**
         * Stores the link type, source, scene and room, then builds dialogType 7, which passes all
         * four to EvroNexAdminFragment.
         */
        public LinkDialog buildWithRoom(int linkType, String source, int scene, Room room) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(linkType), source, new Integer(scene), room}, this, changeQuickRedirect, false, 14259);
            if (result.isSupported) {
                return (LinkDialog) result.result;
            }
            this.linkType = linkType;
            this.source = source;
            this.scene = scene;
            this.room = room;
            return create(7);
        }

        /**
         * Same as create but leaves dialogType at its default 0, so onViewCreated opens
         * InteractAudienceDialog unless initialPage is set.
         */
        public LinkDialog build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14258);
            if (result.isSupported) {
                return (LinkDialog) result.result;
            }
            LinkDialog linkDialog = new LinkDialog();
            linkDialog.builder = this;
            linkDialog.lifecycleOwner = this.lifecycleOwner;
            linkDialog.dataCenter = this.dataCenter;
            return linkDialog;
        }

        /**
         * Common factory for every typed build method: links the new dialog to this builder and
         * copies the DataCenter and LifecycleOwner before storing the type.
         */
        public final LinkDialog create(int dialogType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(dialogType)}, this, changeQuickRedirect, false, 14252);
            if (result.isSupported) {
                return (LinkDialog) result.result;
            }
            LinkDialog linkDialog = new LinkDialog();
            linkDialog.builder = this;
            linkDialog.lifecycleOwner = this.lifecycleOwner;
            linkDialog.dataCenter = this.dataCenter;
            linkDialog.dialogType = dialogType;
            return linkDialog;
        }
    }

    /**
     * Entry point for building dialogs; the returned builder is configured through one of its
     * build methods.
     */
    public static LinkDialog.Builder createBuilder(DataCenter dataCenter, LifecycleOwner lifecycleOwner) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataCenter, lifecycleOwner}, null, changeQuickRedirect, true, 14290);
        if (result.isSupported) {
            return (LinkDialog.Builder) result.result;
        }
        return new Builder(dataCenter, lifecycleOwner);
    }

    /**
     * Returns the info icon view from the inflated layout rather than the layout root, or null
     * before onCreateView has run.
     */
    @Override
    public View getRootView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14293);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (this.rootView != null) {
            return this.rootView.findViewById(R.id.iv_info);
        }
        return null;
    }

    /**
     * Applies the flag in four places: the fragment, the cancelable field read by outside taps and
     * interceptBack, the underlying Dialog when it exists, and a new back-press processor.
     */
    @Override
    public void setSwitchEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14300).isSupported) {
            return;
        }
        setCancelable(enabled);
        cancelable = enabled;
        if (getDialog() != null) {
            getDialog().setCancelable(enabled);
        }
        setBackPressProcessor(new CancelableProcessor(enabled));
    }

    /**
     * Fragment transactions are only run while resumed; calls made earlier, for example from
     * onViewCreated, are queued and replayed by onResume.
     */
    public final void runWhenResumed(Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 14271).isSupported) {
            return;
        }
        if (isResumed()) {
            runnable.run();
        } else {
            pendingTasks.add(runnable);
        }
    }

    /**
     * Returns null when no page has been pushed yet, which bindPage treats as nothing to bind.
     */
    public final BaseView getCurrentPage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14274);
        if (result.isSupported) {
            return (BaseView) result.result;
        }
        return pageStack.empty() ? null : pageStack.peek();
    }

    /**
     * The dialog is dismissed only when the slide-out animation on the outside area ends, so the
     * dim fades before the window closes.
     */
    public final void dismissWithAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14276).isSupported) {
            return;
        }
        outsideView.startAnimation(slideOutAnimation);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 14245).isSupported) {
                    return;
                }
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Does nothing unless the dialog, a focused view inside it and a context all exist; the
     * focused view's window token identifies which keyboard to hide.
     */
    public final void hideKeyboard() {
        InputMethodManager inputMethodManager;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14284).isSupported) {
            return;
        }
        View currentFocus;
        Context context;
        // Short-circuit assignment: currentFocus and context are only read inside the block after
        // all three null checks pass.
        if (!(getDialog() == null || (currentFocus = getDialog().getCurrentFocus()) == null || (context = getContext()) == null)) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null && inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    /**
     * A non-null argument means a page is about to be pushed, so the current top is hidden (GONE);
     * null means a page was just popped, so the new top is made VISIBLE again.
     */
    public final void updateTopPageVisibility(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 14275).isSupported) {
            return;
        }
        if (fragment != null) {
            if (!(pageStack.empty() || pageStack.peek().getView() == null)) {
                pageStack.peek().getView().setVisibility(8);
            }
        } else if (!(pageStack.empty() || pageStack.peek().getView() == null)) {
            pageStack.peek().getView().setVisibility(0);
        }
    }

    /**
     * Pages are compared by className, so asking to show the page already on top does nothing,
     * while a different page is pushed even if an instance of it is deeper in the stack.
     */
    public void showPage(BaseView page) {
        if (PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 14281).isSupported) {
            return;
        }
        // An empty stack always switches, which is how the first page from onViewCreated gets
        // shown.
        if (pageStack.isEmpty() || !pageStack.peek().className.equals(page.className)) {
            switchPage(page);
        }
    }

    /**
     * A non-null page is pushed; null pops the top page, which is how onRetry and the back arrow
     * go back one level.
     */
    public final void switchPage(BaseView page) {
        if (PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 14265).isSupported) {
            return;
        }
        // All steps run together on resume, so the fragment transaction, pageStack and the
        // container height stay in step.
        runWhenResumed(() -> {
            if (PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 14285).isSupported) {
                return;
            }
            hideKeyboard();
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            // The slide animations are only set once a page is already showing, so the first page
            // appears without sliding.
            if (!pageStack.empty()) {
                transaction.setCustomAnimations(R.anim.garvinia_fragment_slide_enter, R.anim.garvinia_fragment_slide_exit, R.anim.garvinia_fragment_slide_enter, R.anim.garvinia_fragment_slide_exit);
            }

            // The old top is hidden before the new page is added over it in the same container,
            // and each push gets its own back stack entry so the back stack listener rebinds the
            // header.
            if (page != null) {
                updateTopPageVisibility(page);
                transaction.add(R.id.fragment_container, page);
                transaction.addToBackStack("link_dialog");
                // Pushed before updateContainerHeight runs below, so the height is taken from this
                // new page.
                pageStack.add(page);
            } else {
                // Pops the child back stack and also removes whatever fragment the container
                // currently holds, then drops the matching pageStack entry and shows the page now
                // on top.
                manager.popBackStack();

                Fragment fragment = manager.findFragmentById(R.id.fragment_container);
                if (fragment != null) {
                    transaction.remove(fragment);
                }
                // Reached only from onRetry, which checks that the stack is not empty first.
                pageStack.pop();
                updateTopPageVisibility(page);
            }
            transaction.commit();
            // With null, updateContainerHeight uses the page now on top of pageStack.
            updateContainerHeight(page);
        });
    }

    // 更新fragmentContainer的高度
    public final void updateContainerHeight(BaseView page) {
        if (PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 14287).isSupported) {
            return;
        }
        // A null page means the target is the current top; with an empty stack there is nothing to
        // size and the method returns.
        if (page == null) {
            if (!pageStack.isEmpty()) {
                page = pageStack.peek();
                if (page == null) {
                    return;
                }
            } else {
                return;
            }
        }
        // The height in dp comes from the page's getDimAmount and is converted to pixels; a value
        // of 400 becomes 400 dp in pixels at the device density.
        int height = ScreenUtils2.dpToPxInt(page.getDimAmount());
        ViewGroup.LayoutParams layoutParams = fragmentContainer.getLayoutParams();
        // 页面栈不为空时以动画过渡高度
        if (!pageStack.empty()) {
            int originHeight = layoutParams.height;
            // Listeners are detached before cancel so the old animation cannot write one last
            // height over the new one.
            if (heightAnimator != null) {
                heightAnimator.removeAllUpdateListeners();
                heightAnimator.removeAllListeners();
                heightAnimator.cancel();
            }
            // Animates from the container's current height to the target over 300 ms; from
            // switchPage the stack already holds the target page, so this branch is the one taken
            // there.
            heightAnimator = ValueAnimator.ofInt(originHeight, height);
            heightAnimator.addUpdateListener(valueAnimator -> {
                if (PatchProxy.proxy(new Object[]{layoutParams, valueAnimator}, this, changeQuickRedirect, false, 14286).isSupported) {
                    return;
                }
                layoutParams.height = (int) valueAnimator.getAnimatedValue();
                fragmentContainer.setLayoutParams(layoutParams);
            });
            heightAnimator.setDuration(300L).start();
        } else {
            // Without a page on the stack, the height is applied at once with no animation.
            layoutParams.height = height;
            fragmentContainer.setLayoutParams(layoutParams);
        }
        fragmentContainer.setLayoutParams(layoutParams);
    }

    /**
     * Reports the number of pages in the stack, so 0 means no page is shown yet.
     */
    @Override
    public int getLinkStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14282);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return pageStack.size();
    }

    /**
     * Copies the page's header parts into the dialog: it acts only when the dialog exists, the
     * page is non-null and page.fillContent is true, and is called on every back stack change and
     * from hideLoading.
     */
    public final void bindPage(final BaseView page) {
        if (PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 14283).isSupported) {
            return;
        }
        if (getDialog() != null && page != null && page.fillContent) {
            // A page with its own content container replaces the centre frame and hides the title;
            // otherwise the centre frame is cleared and the page title text is shown.
            FrameLayout layout_interact_outer = ((FrameLayout) rootView.findViewById(R.id.frame_center));
            if (page.getContentContainer() != null) {
                layout_interact_outer.removeAllViews();
                layout_interact_outer.addView(page.getContentContainer(), page.getOutLayoutParams());
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                layout_interact_outer.removeAllViews();
                titleView.setText(page.getTitle());
            }
            // Both side slots are emptied before adding the page's views, so views from the
            // previous page never stay.
            leftView.removeAllViews();
            rightView.removeAllViews();
            if (page.getLeftView() != null) {
                leftView.addView(page.getLeftView());
            }
            if (page.getRightView() != null) {
                rightView.addView(page.getRightView());
            }
            if (this.rootView != null) {
                this.rootView.findViewById(R.id.iv_info).setVisibility(View.GONE);
            }

            // PkMatchFragment and PkInviteDialog set a dedicated header background; no other
            // branch resets it, so it stays for later pages.
            if (this.rootView != null && (page instanceof PkMatchFragment || page instanceof PkInviteDialog)) {
                this.rootView.findViewById(R.id.title_container).setBackgroundResource(R.drawable.garvinia_bg_link_dialog_top);
            }
            // The shadow under the header is visible only for the PK setting, search, record,
            // invite and link-invite pages listed here and hidden for all others.
            if (this.rootView != null) {
                if (page instanceof PkSettingFragment || page instanceof AnchorLinkUserListFragment
                        || page instanceof AnchorLinkInviteDialog || page instanceof InteractPkSettingFragment
                        || page instanceof PkSearchDialog || page instanceof PkRecordFragment
                        || page instanceof PkInviteFragment || page instanceof PrecisionMatchDialog
                        || page instanceof PkPrecisionMatchInviteFragment
                        || page instanceof LinkInviteDialogFragment) {
                    shadowView.setVisibility(View.VISIBLE);
                } else {
                    shadowView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns true when this dialog handled the back press: the top page's left view is clicked,
     * usually the back arrow that pops via onRetry. With more pages and no left view it returns
     * false; with one page it returns true, closing a pending invite for dialogType 1 and
     * dismissing only when cancelable. An empty stack returns false.
     */
    @Override
    public boolean interceptBack() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14277);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!pageStack.isEmpty()) {
            if (pageStack.peek().getLeftView() != null) {
                pageStack.peek().getLeftView().performClick();
                return true;
            }
            if (pageStack.size() != 1) {
                return false;
            }
            // 最后一页返回时，先关闭待处理的邀请再关闭弹窗
            if (cancelable && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14294).isSupported) {
                // Only the invite reply page made for dialogType 1 can be here; its invite dialog
                // is closed before the whole dialog goes away.
                if (this.dialogType == 1 && this.secondaryPage != null) {
                    if (this.secondaryPage instanceof PkInviteReplyFragment) {
                        ((PkInviteReplyFragment) this.secondaryPage).closeInviteDialog();
                    } else if (this.secondaryPage instanceof AnchorLinkInviteDialog) {
                        ((AnchorLinkInviteDialog) this.secondaryPage).closeInviteDialog();
                    }
                }
                dismiss();
            }
            return true;
        }
        return false;
    }

    /**
     * The keyboard is hidden first, while the dialog still has a focused view whose window token
     * can be used.
     */
    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14273).isSupported) {
            return;
        }
        hideKeyboard();
        super.dismiss();
    }

    @Override
    public void setPresenter(BaseView page) {
        if (PatchProxy.proxy(new Object[]{page}, this, changeQuickRedirect, false, 14296).isSupported) {
            return;
        }
        // Ignored before the Dialog exists or for a null page; the page is shown on resume, and
        // showPage drops it if the same class is already on top.
        if (getDialog() != null && page != null) {
            cancelable = true;
            runWhenResumed(() -> {
                showPage(page);
            });
        }
    }

    /**
     * Never returns null: it reads the room from the LiveRoomViewModel, then from IRoomService,
     * and finally falls back to an empty Room, reporting each missing source.
     */
    @Override
    public Room getCurrentRoom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14268);
        if (result.isSupported) {
            return (Room) result.result;
        }
        boolean reportThis = false;
        Room room = null;
        LiveRoomViewModel viewModel = LiveRoomViewModel.getOrCreate(dataCenter);
        if (viewModel != null && viewModel.getCurrentRoom() != null) {
            room = viewModel.getCurrentRoom().getValue();
        }
        // 房间上下文取不到房间时改从服务获取，并上报缺失情况
        HashMap<String, Object> params = new HashMap<>();
        // For example, with no view model room but a service room, one report is sent with the
        // keys dataCenter, roomContext and getRoomFromRoomContext.
        if (room == null) {
            reportThis = true;
            params.put("dataCenter", dataCenter);
            params.put("roomContext", viewModel);
            params.put("getRoomFromRoomContext", "null");
            room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
        }
        // If the service also has no room, getRoomFromService is added and an empty Room is
        // returned, so callers such as dialogType 10's isLiveTypeAudio check do not get null.
        if (room == null) {
            reportThis = true;
            params.put("getRoomFromService", "null");
            room = new Room();
        }
        if (reportThis) InteractStatReporter.report("LinkDialog.getCurrentRoom", params);
        return room;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    /**
     * Rebinds the header for the current top page; with an empty stack bindPage receives null and
     * does nothing.
     */
    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14299).isSupported) {
            return;
        }
        bindPage(getCurrentPage());
    }

    /**
     * 返回左上角的返回二级页面的箭头
     */
    @Override
    public View getBackButtonView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14291);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Reuses the cached arrow so every page that asks gets the same view.
        if (backButton != null) {
            return backButton;
        }
        AutoRTLImageView imageView = new AutoRTLImageView(getContext(), null);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils2.dpToPxInt(32.0f), ScreenUtils2.dpToPxInt(32.0f)));
        imageView.setImageDrawable(ScreenUtils2.getDrawable2(R.drawable.garvinia_ic_btn_back));
        // Tapping the arrow calls onRetry, which pops one page.
        imageView.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14280).isSupported) {
                return;
            }
            onRetry();
        });
        backButton = imageView;
        AccessibilityUtils.setButtonAccessibility(backButton, ScreenUtils2.getString(R.string.garvinia_label_back), true);
        return backButton;
    }

    /**
     * Turns the dialog window into a bottom sheet: full width (-1), wrap-content height (-2),
     * Gravity.BOTTOM (80), transparent background, and soft input mode 48 (adjust nothing), so the
     * keyboard does not resize the window.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14279).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(-1, -2);
            window.setGravity(80);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setSoftInputMode(48);
        }
    }

    /**
     * Sets style 1 (no title) with the dialog theme and loads the dim slide animations used by
     * onCreateView and dismissWithAnimation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14266).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.garvinia_live_interact_dialog);
        pageCache = new DisposableHolder();
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.garvinia_anchor_link_bottom_dialog_bg_in);
        slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.garvinia_anchor_link_bottom_dialog_bg_out);
    }

    /**
     * Inflates the layout and caches the header, container, shadow and outside views that bindPage
     * and updateContainerHeight write to.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 14272);
        if (result.isSupported) {
            return (View) result.result;
        }
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.garvinia_fragment_interact_dialog, container, false);
        titleView = rootView.findViewById(R.id.tv_title);
        leftView = rootView.findViewById(R.id.layout_left_view);
        rightView = rootView.findViewById(R.id.layout_right_view);
        fragmentContainer = rootView.findViewById(R.id.fragment_container);
        shadowView = rootView.findViewById(R.id.view_shadow);
        outsideView = rootView.findViewById(R.id.outside);
        // Only a PkSettingFragment initial page dims the outside to 0.5 and slides the dim in,
        // holding the final frame; all other pages start with a transparent outside.
        if (initialPage instanceof PkSettingFragment) {
            outsideView.setAlpha(0.5f);
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14295).isSupported) {
                outsideView.startAnimation(slideInAnimation);
                slideInAnimation.setFillAfter(true);
            }
        } else {
            outsideView.setAlpha(0f);
        }
        // Outside taps dismiss with the slide-out animation only while cancelable is true.
        outsideView.setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14270).isSupported) {
                return;
            }
            if (cancelable) {
                dismissWithAnimation();
            }
        });
        return rootView;
    }

    /**
     * Unsubscribes everything held in pageCache after the normal teardown.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14278).isSupported) {
            return;
        }
        super.onDestroy();

        ((DisposableHolder) this.pageCache).unsubscribeAll();
    }

    /**
     * Clears the header slots, stops the height animation and empties pageStack, so a recreated
     * view starts from an empty stack and onViewCreated picks the initial page again.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14303).isSupported) {
            return;
        }
        if (this.leftView != null) {
            this.leftView.removeAllViews();
        }
        if (this.rightView != null) {
            this.rightView.removeAllViews();
        }
        super.onDestroyView();
        if (this.heightAnimator != null) {
            this.heightAnimator.cancel();
        }
        pageStack.removeAllElements();
    }

    /**
     * Runs every queued task now that the fragment is resumed, then empties the list so each task
     * runs once.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14297).isSupported) {
            return;
        }
        super.onResume();
        if (!Lists.isEmpty(this.pendingTasks)) {
            for (Runnable task : this.pendingTasks) {
                task.run();
            }
        }
        this.pendingTasks.clear();
    }

    /**
     * Registers the header rebinding on back stack changes and, only when no page is shown yet,
     * chooses the first page; initialPage wins over dialogType.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 14292).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        FragmentManager childFragmentManager = getChildFragmentManager();
        // Fires after each push or pop, binding the header to the new top page.
        FragmentManager.OnBackStackChangedListener onBackStackChangeListener = () -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14289).isSupported) {
                return;
            }
            bindPage(getCurrentPage());
        };
        childFragmentManager.addOnBackStackChangedListener(onBackStackChangeListener);
        if (pageStack.empty() && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14269).isSupported) {
            if (this.initialPage != null) {
                setPresenter(this.initialPage);
            } else {
                // Maps each dialogType to its first page; a type with no case, such as 4, shows no
                // page.
                switch (this.dialogType) {
                    case 0:
                        setPresenter(InteractAudienceDialog.newInstance(this, this.dataCenter));
                        break;
                    // PK invite flow, chosen by inviteState in LinkCrossRoomDataHolder. With 0 it
                    // shows a reply page when the message carries an invite room; otherwise it
                    // fills title and requestId from the message and shows PkInviteDialog when a
                    // user is set. When neither applies, no page is shown.
                    case 1:
                        // Also records whether any invites are counted, setting hasInvites to
                        // inviteCount != 0.
                        if (LinkCrossRoomDataHolder.getInstance().inviteState == 0) {
                            if (TextUtils.isEmpty(this.builder.title)) {
                                this.builder.title = getString(R.string.garvinia_live_interact_pk_invite);
                            }
                            LinkCrossRoomDataHolder.getInstance().hasInvites = LinkCrossRoomDataHolder.getInstance().inviteCount != 0;
                            if (!(this.builder.linkModel == null || this.builder.linkModel.getDecodedContent() == null || this.builder.linkModel.getDecodedContent().inviteRoom == null)) {
                                // Kept in secondaryPage so a back press on the last page can close
                                // this invite.
                                this.secondaryPage = PkInviteReplyFragment.create(this, this.dataCenter, this.builder.linkModel);
                                setPresenter(this.secondaryPage);
                                break;
                            }
                        } else {
                            // The message theme replaces the title whenever decoded content
                            // exists, and the linker id becomes the request id.
                            if (this.builder.linkModel != null) {
                                if (this.builder.linkModel.getDecodedContent() != null) {
                                    this.builder.title = this.builder.linkModel.getDecodedContent().theme;
                                }
                                this.builder.requestId = this.builder.linkModel.linkerId;
                            }
                            if (TextUtils.isEmpty(this.builder.title)) {
                                this.builder.title = getString(R.string.garvinia_live_interact_pk_random);
                            }
                            if (this.builder.user != null) {
                                setPresenter(PkInviteDialog.create(this, 1, this.builder.title, this.builder.user, this.builder.requestId, 0L, this.dataCenter, (int) LinkCrossRoomDataHolder.getInstance().randomMatchMode));
                                break;
                            }
                        }
                        break;
                    case 2:
                        setPresenter(PkMatchFragment.createFull(this, this.builder.autoMatchModel, 3, this.dataCenter, false));
                        break;
                    case 3:
                        setPresenter(PkMatchFragment.createFull(this, this.builder.autoMatchModel, 2, this.dataCenter, false));
                        break;
                    case 7:
                        setPresenter(EvroNexAdminFragment.newInstance(this, this.dataCenter, this.builder.linkType, this.builder.source, this.builder.scene, this.builder.room));
                        break;
                    case 8:
                        setPresenter(InteractAudienceContainerFragment.newInstance(this, this.dataCenter, 0));
                        break;
                    case 9:
                        setPresenter(InteractAudienceDialog.newInstance(this, this.dataCenter));
                        break;
                    case 10:
                        // Audio rooms get PkInviteFragment; otherwise the anchor panel setting
                        // chooses between AnchorContainerFragment and PkModeFragment.
                        if (getCurrentRoom().isLiveTypeAudio()) {
                            setPresenter(PkInviteFragment.newInstance(this, this.dataCenter, null));
                            break;
                        } else if (LiveSettingKeys.LIVE_ENABLE_PK_ANCHOR_PANEL.getValue().booleanValue()) {
                            setPresenter(AnchorContainerFragment.newInstance(this, this.dataCenter, this.builder.linkType));
                            break;
                        } else {
                            setPresenter(PkModeFragment.newInstance(this, this.dataCenter));
                            break;
                        }
                    case 11:
                        setPresenter(AudioTalkFragment.newInstance(this, this.dataCenter, this.builder.linkType, this.builder.source, this.builder.scene));
                        break;
                    case 12:
                        setPresenter(PkPrecisionMatchInviteFragment.Companion.create(this, this.dataCenter, 1, this.builder.roomInfo));
                        break;
                    case 13:
                        setPresenter(PkPrecisionMatchInviteFragment.Companion.create(this, this.dataCenter, 2, null));
                        break;
                    case 14:
                        setPresenter(PrecisionMatchDialog.Companion.create(this, this.dataCenter, this.builder.pkMode));
                        break;
                    case 15:
                        setPresenter(InteractAudiencePanelFragment.newInstance(this, this.dataCenter));
                        break;
                    case 16:
                        setPresenter(AudioInviteDialog.newInstance(this, this.dataCenter, this.builder.source, this.builder.scene));
                        break;
                    case 17:
                        setPresenter(AudioTalkInviteFragment.newInstance(this, this.dataCenter, this.builder.source, this.builder.scene));
                        break;
                    case 18:
                        // The scene switcher uses a fixed 0.53 dim instead of the alpha set in
                        // onCreateView.
                        outsideView.setAlpha(0.53f);
                        setPresenter(SwitchSceneDialog.newInstance(this, this.dataCenter));
                        break;
                }
            }
        }
        // Runs on every view creation, whether or not a page was chosen, storing the PK title
        // string and installing the default back-press processor.
        LiveSettingKeys2.PK_THEME.setValue(getString(R.string.garvinia_live_interact_title_pk));
        setBackPressProcessor(BackPressProcessors.DEFAULT);
    }

    /**
     * Lets the Dialog cancel itself on outside touches, in addition to the outside view's own tap
     * handling.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 14302);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Writes the message into the header title view.
     */
    @Override
    public void showToast(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 14298).isSupported) {
            return;
        }
        UIUtils.setText(this.titleView, message);
    }

    /**
     * Goes back one page through switchPage(null); ignored before the Dialog exists or when no
     * page is shown, and resets cancelable to true.
     */
    @Override
    public void onRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14267).isSupported) {
            return;
        }
        if (getDialog() != null && !pageStack.isEmpty()) {
            cancelable = true;
            runWhenResumed(() -> {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14301).isSupported) {
                    return;
                }
                switchPage(null);
            });
        }
    }
}
