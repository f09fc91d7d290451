/*
 * Builds and fills the music result rows of a search list and finds where a given music sits in
 * it. createCustomViewHolder inflates each row and passes the adapter itself, as the Ranker, to
 * the MusicSearchViewHolder. bindCustomViewHolder then copies one MusicItem's music, the keyword
 * and the search state into the holder and its play-button helper, and fills the row's texts. The
 * items, keyword and search state come from the base adapter. A null keyword becomes "" in both
 * methods.
 */
package app.search.result.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;

import java.util.List;
import java.util.Locale;

import app.common.text.ChallengeTextHelper;
import app.common.util.NumberFormatter;
import app.hotspot.viewmodel.HotSpotFilterViewModel;
import app.music.model.MusicInfo;
import app.tabs.result.MusicItem;

/**
 * The music rows of a search page (the music guide tab): each row is a {@link MusicSearchViewHolder}
 * with the keyword highlighted in its title; a music's rank is its place in the list.
 */
public class MusicSearchAdapter extends BottomPaddingRecyclerAdapter<MusicItem> implements Ranker {
    public final HotSpotFilterViewModel filterViewModel;

    public MusicSearchAdapter(HotSpotFilterViewModel filterViewModel, SearchState state, String keyword) {
        super(state, keyword);
        this.filterViewModel = filterViewModel;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_music, parent, false);
        // The keyword given here is set again on every bind, so a recycled holder carries the
        // keyword current at bind time.
        return new MusicSearchViewHolder(view, searchKeyword == null ? "" : searchKeyword, null, this);
    }

    @Override
    public void bindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicSearchViewHolder musicHolder = (MusicSearchViewHolder) holder;
        // A position outside the list, a null item or, below, a null music returns without
        // touching the holder.
        if (items == null || position < 0 || position >= items.size() || items.get(position) == null) {
            return;
        }
        MusicInfo music = items.get(position).getMusic();
        if (music == null) {
            return;
        }
        String keyword = searchKeyword == null ? "" : searchKeyword;
        musicHolder.setMusic(music);
        musicHolder.setKeyword(keyword);
        // The play-button helper gets the same keyword and music as the row, so both act on the
        // same item.
        musicHolder.getPlayButtonHelper().setKeyword(keyword);
        musicHolder.getPlayButtonHelper().setMusic(music);
        if (searchConfig != null) {
            musicHolder.setSearchState(searchConfig);
        }
        Context context = holder.itemView.getContext();
        musicHolder.getTitleView().setText(ChallengeTextHelper.highlightKeyword(context, music.title, keyword));
        musicHolder.getAuthorView().setText(music.author == null ? "" : music.author);
        musicHolder.getUsedCountView().setText(
                context.getString(R.string.music_used, NumberFormatter.formatCount(music.userCount)));
        musicHolder.getDurationView().setText(formatDuration(music.duration));
        musicHolder.getOriginalTagView().setVisibility(music.isOriginal ? View.VISIBLE : View.GONE);
        // With no cover url the avatar is not set on this bind.
        if (music.coverUrl != null) {
            musicHolder.getAvatarView().setImageURI(music.coverUrl);
        }
    }

    @Override
    public int rank(MusicInfo musicInfo) {
        List<MusicItem> list = items;
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            MusicItem item = list.get(i);
            if (item != null && item.getMusic() == musicInfo) {
                return i;
            }
        }
        return -1;
    }

    /** m:ss of a length in seconds. */
    public static String formatDuration(int seconds) {
        // Negative lengths clamp to 0 and give "0:00". Locale.ROOT keeps ASCII digits whatever the
        // device locale. Minutes do not roll into hours: 125 gives "2:05" and 3725 gives "62:05".
        int s = Math.max(seconds, 0);
        return String.format(Locale.ROOT, "%d:%02d", s / 60, s % 60);
    }
}
