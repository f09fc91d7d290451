/*
 * Shows challenge search results as rows in a RecyclerView on top of BottomPaddingRecyclerAdapter.
 * Creating a row builds a SearchChallengeViewHolder that carries the adapter's search keyword and
 * is marked as entered from search results. Binding does the holder's own bind step here, filling
 * a formatted participation count and a title built from the challenge name and the item's
 * position. Each method first offers the call to PatchProxy and returns its result instead when it
 * reports isSupported.
 */
package app.search.result.holder;

import android.text.SpannableString;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.search.adapter.SearchChallengeViewHolder;

import app.common.text.ChallengeTextHelper;
import app.tabs.result.ChallengeItem;
import app.common.util.NumberFormatter;

public class ChallengeRecyclerAdapter extends BottomPaddingRecyclerAdapter<ChallengeItem> {
    /**
     * PatchProxy.proxy checks this redirect hook at the top of each method here; a handled call
     * skips the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChallengeRecyclerAdapter(SearchState config, String keyword) {
        super(config, keyword);
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 138622);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        SearchChallengeViewHolder holder = SearchChallengeViewHolder.create(parent, this.searchKeyword, null, "chanllenge_tab");
        holder.enterFrom = "search_result";
        return holder;
    }

    @Override
    public void bindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false,
                138621).isSupported) {
            return;
        }
        SearchChallengeViewHolder challengeHolder = (SearchChallengeViewHolder) holder;
        ChallengeItem item = this.items.get(position);
        String keyword = this.searchKeyword;
        // The holder's own redirect gets the first chance to bind. Otherwise binding runs only for
        // a non-null item, so a null item leaves the holder showing whatever it held before.
        if (!PatchProxy.proxy(new Object[]{item, keyword}, challengeHolder, SearchChallengeViewHolder.changeQuickRedirect,
                false, 138624).isSupported && item != null) {
            challengeHolder.keyword = keyword;
            // Without a challenge on the item the holder's texts are cleared and nothing more
            // is bound.
            challengeHolder.challenge = item.getChallenge();
            if (challengeHolder.challenge == null) {
                challengeHolder.mTvPartCnt.setText("");
                challengeHolder.mTvChallengeName.setText("");
                return;
            }
            // The display count goes through NumberFormatter.formatCount and is placed into the
            // challenge_view_count string resource.
            challengeHolder.mTvPartCnt.setText(challengeHolder.itemView.getContext()
                    .getString(R.string.challenge_view_count, NumberFormatter.formatCount(challengeHolder.challenge.getDisplayCount())));
            // The title uses item.getPosition(), the item's own stored position, not the adapter
            // position passed to this method.
            SpannableString title = ChallengeTextHelper.buildTitle(challengeHolder.mTvChallengeName.getContext(),
                    challengeHolder.challenge.getChallengeName(), item.getPosition());
            challengeHolder.mTvChallengeName.setText(title);
        }
    }
}
