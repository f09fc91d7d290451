/*
 * Fills search-result rows that show users. The adapter makes one holder type for its custom rows.
 * On bind it copies the row's item and user into that holder, then sets the name, the follower
 * line, the id line, the avatar and the follow button, in that order. Before each step, PatchProxy
 * is asked whether a replacement is supported; if so, the built-in code is skipped or its result
 * is used instead. The follow-button step ties the holder's block to a per-uid status stream and
 * first detaches it from the previous user's stream.
 */
package app.search.result.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.following.ui.view.FollowUserBtn;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.search.adapter.SearchUserViewHolder;

import live.enter.CalraVexHelper;
import app.common.text.ChallengeTextHelper;
import app.tabs.TabsConstants;
import app.tabs.result.SearchUserItem;
import follow.user.block.FollowClickListener;
import follow.user.block.FollowStatusManager;
import follow.user.block.FollowUserBlock;
import app.user.follow.listener.FollowActionHandler;
import app.base.core.lib.main.widget.follow.button.FollowButtonView;
import app.common.util.NumberFormatter;

/**
 * Custom rows are user rows. The state and string go to the base class unchanged, and
 * bindCustomViewHolder reads its rows by position from the items list that this class uses but
 * does not declare.
 */
public class SearchUserAdapter extends BottomPaddingRecyclerAdapter<SearchUserItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handed to every holder created below, so all rows share one follow-action handler.
     */
    public FollowActionHandler userCallback;

    public SearchUserAdapter(SearchState state, String str, FollowActionHandler followActionHandler) {
        super(state, str);
        this.userCallback = followActionHandler;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup viewGroup, int i) {
        // A supported proxy result is returned as the holder; otherwise a new SearchUserViewHolder
        // wired to userCallback is built.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, 138674);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        return SearchUserViewHolder.create(viewGroup, this.userCallback);
    }

    @Override
    public void bindCustomViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, 138672).isSupported) {
            return;
        }
        // The cast assumes every item holder came from createCustomViewHolder; a holder of another
        // type throws ClassCastException here.
        SearchUserViewHolder userHolder = (SearchUserViewHolder) viewHolder;
        // An index outside the list throws here. A null entry is tolerated by the check below,
        // which leaves the holder showing its previous content.
        SearchUserItem item = this.items.get(i);
        if (!PatchProxy.proxy(new Object[]{item}, userHolder, SearchUserViewHolder.changeQuickRedirect, false, 138690).isSupported
                && item != null) {
            User itemUser = item.user;
            // A null user also leaves the recycled holder untouched, because item and user are
            // assigned only inside this branch.
            if (itemUser != null) {
                // Every later step reads the holder's fields rather than these locals, so these
                // two assignments must come first.
                userHolder.item = item;
                userHolder.user = itemUser;
                // user name with the search keyword highlighted
                if (!PatchProxy.proxy(new Object[0], userHolder, SearchUserViewHolder.changeQuickRedirect, false, 138677).isSupported) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    PatchProxyResult nameResult = PatchProxy.proxy(new Object[0], userHolder,
                            SearchUserViewHolder.changeQuickRedirect, false, 138688);
                    // A fresh builder is made on each bind, so no spans from the row this holder
                    // showed before carry over.
                    builder.append(nameResult.isSupported ? (SpannableString) nameResult.result
                            : ChallengeTextHelper.highlightKeyword(userHolder.mIvAvator.getContext(),
                                    userHolder.user.getNickname(), userHolder.item.keyword));
                    userHolder.mTvUsername.setText(builder);
                }
                // follower count line
                if (!PatchProxy.proxy(new Object[0], userHolder, SearchUserViewHolder.changeQuickRedirect, false, 138689).isSupported) {
                    userHolder.mTvDesc.setVisibility(0);
                    // Drawables and padding are reset on every bind, so a reused view shows no
                    // leftovers in the follower line.
                    userHolder.mTvDesc.setCompoundDrawables(null, null, null, null);
                    userHolder.mTvDesc.setCompoundDrawablePadding(0);
                    TextView descView = userHolder.mTvDesc;
                    PatchProxyResult descResult = PatchProxy.proxy(new Object[0], userHolder,
                            SearchUserViewHolder.changeQuickRedirect, false, 138678);
                    String descText;
                    if (descResult.isSupported) {
                        descText = (String) descResult.result;
                    } else {
                        // The formatted count is passed as the format argument to the fans_cnt
                        // string resource.
                        String count = NumberFormatter.formatCount(userHolder.user.getFollowerCount());
                        descText = userHolder.itemView.getContext().getString(R.string.fans_cnt, count);
                    }
                    descView.setText(descText);
                }
                // unique id, or short id when it is empty
                if (!PatchProxy.proxy(new Object[0], userHolder, SearchUserViewHolder.changeQuickRedirect, false, 138681).isSupported) {
                    PatchProxyResult idResult = PatchProxy.proxy(new Object[0], userHolder,
                            SearchUserViewHolder.changeQuickRedirect, false, 138692);
                    SpannableString idText;
                    if (idResult.isSupported) {
                        idText = (SpannableString) idResult.result;
                    } else {
                        // TextUtils.isEmpty treats both null and the empty string as empty, so
                        // either one makes the short id be shown.
                        String id = TextUtils.isEmpty(userHolder.user.getUniqueId()) ? userHolder.user.getShortId()
                                : userHolder.user.getUniqueId();
                        Context context = userHolder.itemView.getContext();
                        PatchProxyResult formatResult = PatchProxy.proxy(new Object[]{context}, null,
                                TabsConstants.changeQuickRedirect, true, 138530);
                        // The pattern comes from the proxy or from the aweme_id resource.
                        // String.format then fills it with the one id argument.
                        String formatted = String.format(formatResult.isSupported ? (String) formatResult.result
                                : context.getResources().getString(R.string.aweme_id), id);
                        idText = new SpannableString(formatted);
                    }
                    userHolder.mTvAwemeId.setText(idText);
                    // The separate fan-count view is hidden because the follower count already
                    // appears in mTvDesc.
                    userHolder.mTvFansCnt.setVisibility(8);
                }
                // avatar and live state
                if (!PatchProxy.proxy(new Object[0], userHolder, SearchUserViewHolder.changeQuickRedirect, false, 138676).isSupported) {
                    userHolder.mIvAvator.setData(userHolder.user);
                    // The live badge is shown or hidden explicitly each time, so a recycled avatar
                    // never keeps the previous user's state.
                    if (CalraVexHelper.isLiving(userHolder.user.liveStatus)) {
                        userHolder.mIvAvator.showLiveStatus();
                    } else {
                        userHolder.mIvAvator.hideLiveStatus();
                    }
                }
                // follow button
                if (!PatchProxy.proxy(new Object[0], userHolder, SearchUserViewHolder.changeQuickRedirect, false, 138687).isSupported) {
                    PatchProxyResult hideResult = PatchProxy.proxy(new Object[0], userHolder,
                            SearchUserViewHolder.changeQuickRedirect, false, 138686);
                    // With no supported proxy result the hide flag is false, so the follow-button
                    // path below runs.
                    if (hideResult.isSupported ? ((Boolean) hideResult.result).booleanValue() : false) {
                        userHolder.mBtnFollow.setVisibility(8);
                    } else {
                        FollowUserBlock block = userHolder.followUserBlock;
                        User blockUser = userHolder.user;
                        if (!PatchProxy.proxy(new Object[]{blockUser}, block, FollowUserBlock.changeQuickRedirect, false, 134685).isSupported) {
                            // A recycled block still observes the previous user's status. The
                            // observer is removed from the live data keyed by the old user's uid.
                            if (block.user != null) {
                                FollowStatusManager.getInstance().getStatusData(block.user.getUid()).removeObserver(block);
                            }
                            block.user = blockUser;
                            // Read before the branch but used only when the listed user is someone
                            // else.
                            int followStatus = blockUser.getFollowStatus();
                            if (TextUtils.equals(blockUser.getUid(), UserManager.inst().getCurUserId())) {
                                // the listed user is the signed-in account
                                FollowButtonView button = block.view;
                                // The signed-in account gets a fixed status value instead of its
                                // own follow status. No observer is attached here, so after the
                                // removal above the block follows no status stream.
                                int followerStatus = block.user.getFollowerStatus();
                                ((FollowUserBtn) button).setFollowStatus(3, followerStatus);
                            } else {
                                FollowButtonView button = block.view;
                                int followerStatus = block.user.getFollowerStatus();
                                ((FollowUserBtn) button).setFollowStatus(followStatus, followerStatus);
                                // The subscription is bound to the button view's lifecycle owner,
                                // and it must come after block.user is set so that the next bind
                                // removes the observer under this uid.
                                FollowStatusManager.getInstance().getStatusData(blockUser.getUid())
                                        .observe(block.view.getLifeCycleOwner(), block);
                                // A new listener is made on each bind and captures this user, so a
                                // click acts on the user now shown rather than one from an earlier
                                // bind.
                                block.view.setOnClickListener(new FollowClickListener(block, blockUser));
                            }
                        }
                    }
                }
            }
        }
    }
}
