package com.bytedance.android.livesdk.rank.model;

import app.feedback.model.CurrentRankItem;
import app.feedback.model.RankUserItem;

import java.util.List;

/**
 * One page of the current rank list as the proto decoder fills it: the ranked items, the seat
 * items, the viewer's own entry and the paging and display fields.
 */
public class CurrentRankListResponse {
    public List<CurrentRankItem> ranks;
    public List<CurrentRankItem> seats;
    public RankUserItem selfInfo;
    public boolean hasMore;
    public String musicWave;
    public long total;
    public String currency;
    public String rulesUrl;
    public String userCountStr;
}
