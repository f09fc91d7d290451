package com.ss.android.ugc.aweme.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.challenge.model.Challenge;

/**
 * A challenge row of the search page's challenge tab; its adapter binds the challenge's name (with
 * the keyword marked) and count into it.
 */
public class SearchChallengeViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String keyword;
    public String enterFrom;
    public final String tabLabel;
    public final Object listener;
    public Challenge challenge;
    public final TextView mTvChallengeName;
    public final TextView mTvPartCnt;

    public SearchChallengeViewHolder(View itemView, String keyword, Object listener, String tabLabel) {
        super(itemView);
        this.keyword = keyword;
        this.listener = listener;
        this.tabLabel = tabLabel;
        mTvChallengeName = itemView.findViewById(R.id.tv_challenge_name);
        mTvPartCnt = itemView.findViewById(R.id.tv_part_cnt);
    }

    public static SearchChallengeViewHolder create(ViewGroup parent, String keyword, Object listener, String tabLabel) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_challenge, parent, false);
        return new SearchChallengeViewHolder(view, keyword, listener, tabLabel);
    }
}
