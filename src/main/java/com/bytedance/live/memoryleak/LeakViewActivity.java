/*
 * Displays a parsed leak report whose file path arrives in the intent's "file_path" extra.
 * onCreate binds the views, then both onCreate and onNewIntent route through showLeakReport, which
 * loads the file with buildLeakReport. It then either shows the no-leak text or flattens the
 * report with buildDataList into a list of colored CharSequence rows. LeakItemAdapter renders each
 * row in a plain TextView. Most methods first hand their arguments to the patch proxy and return
 * its result instead of running their own body when it reports support.
 */
package com.bytedance.live.memoryleak;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.AdapterPatchHolder;
import com.ss.android.ugc.aweme.R;
import app.leak.LeakReport;
import app.monitor.ErrorReporter;
import live.util2.LiveUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionLancet;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LeakViewActivity extends Activity {
    /**
     * Static hook handed to each PatchProxy call in this activity except onStop, which uses
     * another class's hook.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Looked up in onCreate; showLeakReport toggles this and recyclerView so exactly one of them
     * is visible, and it must not run before onCreate sets them.
     */
    public TextView noLeakInfoView;
    public RecyclerView recyclerView;

    /**
     * Spans the whole string in opaque orange-yellow, the color used for headings and counts.
     */
    public final CharSequence yellowText(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 113276);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        SpannableString text = new SpannableString(name);
        text.setSpan(new ForegroundColorSpan(0xFFFFAA00), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Same as yellowText but opaque red, used for each leak path.
     */
    public final CharSequence redText(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 113281);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        SpannableString text = new SpannableString(name);
        text.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Builds one reference-stack row. Example: index 3, reference "a.B", fieldName "ctx" gives "#
     * 3  a.B.ctx", with "# 3  " green and "ctx" orange. With a null fieldName and element.index 2
     * it gives "# 3  a.B   index: 2", with "2" orange. The span offsets require concatFour's
     * result to begin with title and end with end.
     */
    public final CharSequence buildLeakItem(int index, LeakReport.ReferenceElement element) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), element}, this, changeQuickRedirect,
                false, 113277);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        String title = LiveUtils.newBuilder("#")
                .append(indexText(index))
                .append("  ").toString();
        String typeName = element.reference;
        String tail = element.fieldName != null ? ".":"   index: ";
        String end = element.fieldName != null ? element.fieldName : String.valueOf(element.index);
        String text = LiveUtils.concatFour(title, typeName, tail, end);
        SpannableString text2 = new SpannableString(text);
        text2.setSpan(new ForegroundColorSpan(0xFF00FF00), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text2.setSpan(new ForegroundColorSpan(0xFFFFAA00), text.length() - end.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text2;
    }

    /**
     * The views must be bound before showLeakReport, which dereferences both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 113275).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leak_view_page);
        noLeakInfoView = (TextView) findViewById(R.id.no_leak_info_tv);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        // Without a layout manager the RecyclerView lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showLeakReport(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 113280).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        showLeakReport(intent);
    }

    /**
     * A null report (no path, missing file or a null parse result) or a leakCount of zero or less
     * shows only the no-leak text. Otherwise a new adapter replaces any earlier one, so each
     * intent shows a fresh list.
     */
    public final void showLeakReport(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 113274).isSupported) {
            return;
        }
        LeakReport report = buildLeakReport(intent);
        if (report == null || report.leakCount <= 0) {
            noLeakInfoView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noLeakInfoView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new LeakItemAdapter(buildDataList(report)));
        }
    }

    /**
     * Returns null for a null intent, a missing extra, or a path that does not exist. An empty
     * path also yields null, since new File("") does not exist. Otherwise it returns whatever
     * LeakReport.parse produces, which showLeakReport still null-checks.
     */
    private LeakReport buildLeakReport(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 113278);
        if (result.isSupported) {
            return (LeakReport) result.result;
        }
        String path;
        if (intent != null) {
            path = intent.getStringExtra("file_path");
        } else {
            path = null;
        }
        if (path == null) {
            return null;
        } else {
            File file = new File(path);
            if (file.exists()) {
                return LeakReport.parse(file);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<CharSequence> buildDataList(LeakReport report) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{report}, this, changeQuickRedirect, false, 113283);
        if (result.isSupported) {
            return (List<CharSequence>) result.result;
        }
        List<CharSequence> items = new ArrayList<>();
        items.add(yellowText(LiveUtils.newBuilder("total leak count: ").append(report.leakCount).toString()));
        Iterator<LeakReport.ActivityLeak> iterator;
        if (report.activityLeaks.size() > 0) {
            items.add(yellowText(LiveUtils.newBuilder("activity leak count: ").append(report.activityLeaks.size()).toString()));
        }
        if (report.fragmentLeaks.size() > 0) {
            items.add(yellowText(LiveUtils.newBuilder("fragment leak count: ").append(report.fragmentLeaks.size()).toString()));
        }
        if (report.windowLeaks.size() > 0) {
            items.add(yellowText(LiveUtils.newBuilder("window leak count: ").append(report.windowLeaks.size()).toString()));
        }
        // An empty string renders as a blank row that separates the summary from the leak blocks.
        items.add("");
        iterator = report.activityLeaks.iterator();
        // Leak numbering starts at 0 within each category, and stack numbering restarts at 0 for
        // every leak.
        for (int index = 0; iterator.hasNext(); index++) {
            LeakReport.ActivityLeak item = iterator.next();
            items.add(activeLeakTitle(index, item.viewCount));
            items.add(redText(item.leakPath));
            Iterator<LeakReport.ReferenceElement> iterator2 = item.referenceStack.iterator();
            for (int index2 = 0; iterator2.hasNext(); index2++) {
                items.add(buildLeakItem(index2, iterator2.next()));
            }
            items.add("");
        }
        Iterator<LeakReport.FragmentLeak> iterator3 = report.fragmentLeaks.iterator();
        for (int index = 0; iterator3.hasNext(); index++) {
            LeakReport.FragmentLeak item = iterator3.next();
            items.add(fragmentLeakTitle(index));
            items.add(redText(item.leakPath));
            Iterator<LeakReport.ReferenceElement> iterator4 = item.referenceStack.iterator();
            for (int index2 = 0; iterator4.hasNext(); index2++) {
                items.add(buildLeakItem(index2, iterator4.next()));
            }
            items.add("");
        }
        Iterator<LeakReport.WindowLeak> iterator5 = report.windowLeaks.iterator();
        // Same numbering as the two loops above, with the index advanced by hand at the end of
        // each pass.
        int index = 0;
        while(iterator5.hasNext()) {
            LeakReport.WindowLeak item = iterator5.next();
            items.add(windowLeakTitle(index));
            items.add(redText(item.leakPath));
            Iterator<LeakReport.ReferenceElement> iterator6 = item.referenceStack.iterator();
            for (int index2 = 0; iterator6.hasNext(); ++index2) {
                items.add(buildLeakItem(index2, iterator6.next()));
            }
            items.add("");
            index++;
        }
        return items;
    }

    /**
     * Returns "fragment leak #N" entirely in orange-yellow.
     */
    private CharSequence fragmentLeakTitle(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false,
                113279);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        String title = LiveUtils.concatInt("fragment leak #", index);
        SpannableString text = new SpannableString(title);
        text.setSpan(new ForegroundColorSpan(0xFFFFAA00), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    private CharSequence windowLeakTitle(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false,
                113273);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        String title = LiveUtils.concatInt("window leak #", index);
        SpannableString text = new SpannableString(title);
        text.setSpan(new ForegroundColorSpan(0xFFFFAA00), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Example: index 1 with viewCount 3 gives "activity leak #1, with 3 views", with "activity
     * leak #1" orange and "with 3 views" red. The red span starts after the ", " separator. A
     * viewCount of zero or less drops the suffix and returns only the orange title.
     */
    private CharSequence activeLeakTitle(int index, int viewCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), new Integer(viewCount)}, this,
                changeQuickRedirect, false, 113282);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        CharSequence maybeViewCount;
        if (viewCount > 0) {
            String asViewCount = "with "+viewCount+" views";
            String title = LiveUtils.concatInt("activity leak #", index);
            String mid = ", ";
            String full = LiveUtils.concatThree(title, mid, asViewCount);
            SpannableString text = new SpannableString(full);
            text.setSpan(new ForegroundColorSpan(0xFFFFAA00), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(0xFFFF0000), title.length() + mid.length(), full.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            maybeViewCount = text;
        } else {
            String title = LiveUtils.concatInt("activity leak #", index);
            SpannableString text = new SpannableString(title);
            text.setSpan(new ForegroundColorSpan(0xFFFFAA00), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            maybeViewCount = text;
        }
        return maybeViewCount;
    }

    @Override
    public void onStop() {
        // Uses another class's hook, so a supported result skips the whole body, including
        // super.onStop().
        if (!PatchProxy.proxy(new Object[0], this, EnterTransitionLancet.changeQuickRedirect, false, 117917).isSupported) {
            super.onStop();
            // Runs the pre-draw dispatch only when the optimizer has a context; any Throwable from
            // it is swallowed so onStop still completes.
            if (EnterTransitionCrashOptimizer.getContext() != null) {
                // Flush pending pre-draw callbacks of the decor view after stopping
                try {
                    getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Pads indices below 10 with one leading space, so "# 7" and "#12" keep equal width up to 99.
     * Negative indices also get the space.
     */
    private static String indexText(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, null, changeQuickRedirect, true,
                113284);
        if (result.isSupported) {
            return (String) result.result;
        }
        String text;
        if (index < 10) {
            text = LiveUtils.concatInt(" ", index);
        } else {
            text = String.valueOf(index);
        }
        return text;
    }

    /**
     * Casts the item view to TextView, so it only accepts views built as in onCreateViewHolder.
     */
    public static class LeakItemHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public LeakItemHolder(View view) {
            super(view);
            this.textView = (TextView) view;
        }
    }

    /**
     * Keeps the caller's list reference, not a copy; later changes to that list are not announced
     * with notify calls.
     */
    public static class LeakItemAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final List<CharSequence> items;

        public LeakItemAdapter(List<CharSequence> items) {
            this.items = items;
        }

        /**
         * Two proxy layers run in order: a shared adapter hook first, then this class's own hook,
         * and only then the default view build. The default is a black, match-parent-wide TextView
         * at 16dp with padding left 5dp, top 2dp, right 2dp, bottom 5dp. At density 2.0 that is
         * 10px and 4px, with the cast truncating fractions.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult hookResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                    AdapterPatchHolder.changeQuickRedirect, false, 135350);
            RecyclerView.ViewHolder holder;
            if (hookResult.isSupported) {
                holder = (RecyclerView.ViewHolder) hookResult.result;
            } else {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                        changeQuickRedirect, false, 113272);
                if (result.isSupported) {
                    holder = (LeakItemHolder) result.result;
                } else {
                    Context context = parent.getContext();
                    TextView view = new TextView(context);
                    view.setTextColor(0xFF000000);
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    int largePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F,
                            context.getResources().getDisplayMetrics());
                    int smallPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F,
                            context.getResources().getDisplayMetrics());
                    view.setPadding(largePadding, smallPadding, smallPadding, largePadding);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                    holder = new LeakItemHolder(view);
                }
                // Report holders whose item view is already attached to a parent
                try {
                    if (holder.itemView.getParent() != null) {
                        String message = new StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                                .append(" holder ").append(holder.getClass().getName()).append(" parent ")
                                .append(parent.getClass().getName()).append(" viewType ").append(viewType).toString();
                        Logger.w("findViewHolderCrash", message);
                        ErrorReporter.report(message);
                    } else {
                        Logger.w("findViewHolderCrash", "itemView parent is null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast happens before the proxy call, so every holder passed in must be a
            // LeakItemHolder. The position indexes straight into items.
            LeakItemHolder itemHolder = (LeakItemHolder) holder;
            if (!PatchProxy.proxy(new Object[]{itemHolder, new Integer(position)}, this, changeQuickRedirect, false,
                    113270).isSupported) {
                itemHolder.textView.setText(this.items.get(position));
            }
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113271);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return this.items.size();
        }
    }
}
