/*
 * Displays a name as up to three single-character TextViews from one inflated layout. setText uses
 * the string's length to pick which views are VISIBLE, INVISIBLE or GONE, and puts one character
 * in each shown view. The size, color and visibility setters apply to all three views alike. Each
 * method runs its body only when the Robust PatchProxy reports no patch for the call.
 */
package com.bytedance.android.livesdk.chatroom.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.livesdk.dynamic.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import live.util2.LiveUtils;

public class LiveBannerNameView extends LinearLayout {
  public static ChangeQuickRedirect changeQuickRedirect;

  public View rootView;

  public TextView firstTextView;

  public TextView secondTextView;

  public TextView thirdTextView;

  public LiveBannerNameView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    // If a patch supports the constructor, inflation is skipped and the three TextView fields stay
    // null.
    if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 44301).isSupported) {
      this.rootView = LayoutInflater.from(context).inflate(R.layout.garvinia_banner_name_layout, this, true);
      this.firstTextView = (TextView) this.rootView.findViewById(R.id.banner_name_one_tv);
      this.secondTextView = (TextView) this.rootView.findViewById(R.id.banner_name_two_tv);
      this.thirdTextView = (TextView) this.rootView.findViewById(R.id.banner_name_three_tv);
    }
  }

  public void setTextSize(int unit, float size) {
    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(unit), Float.valueOf(size)}, this, changeQuickRedirect, false, 44302).isSupported) {
      this.firstTextView.setTextSize(unit, size);
      this.secondTextView.setTextSize(unit, size);
      this.thirdTextView.setTextSize(unit, size);
    }
  }

  public final void setVisibilities(int firstVisibility, int secondVisibility, int thirdVisibility) {
    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(firstVisibility), Integer.valueOf(secondVisibility), Integer.valueOf(thirdVisibility)}, this, changeQuickRedirect, false, 44303).isSupported) {
      this.firstTextView.setVisibility(firstVisibility);
      this.secondTextView.setVisibility(secondVisibility);
      this.thirdTextView.setVisibility(thirdVisibility);
    }
  }

  public void setText(String str) {
    if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 44304).isSupported) {
      if (TextUtils.isEmpty(str)) {
        // Visibility codes are View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE. A null or empty
        // name leaves only the first view showing, with empty text.
        setVisibilities(0, 8, 8);
        this.firstTextView.setText("");
        return;
      }
      int length = str.length();
      if (length == 1) {
        // A single character goes to the middle view while the outer two are GONE. There is no
        // return here, but the later length checks both fail, so nothing else changes.
        setVisibilities(8, 0, 8);
        this.secondTextView.setText(str);
      }
      char[] charArray = str.toCharArray();
      if (length == 2) {
        // The middle view is INVISIBLE rather than GONE, so it still takes space; "ab" shows a and
        // b with a gap between them.
        setVisibilities(0, 4, 0);
        this.firstTextView.setText(LiveUtils.newBuilder("").append(charArray[0]).toString());
        this.thirdTextView.setText(LiveUtils.newBuilder("").append(charArray[1]).toString());
      }
      if (length >= 3) {
        // Only the first three characters are shown: "abcd" puts a, b and c in the three views and
        // drops d.
        setVisibilities(0, 0, 0);
        this.firstTextView.setText(LiveUtils.newBuilder("").append(charArray[0]).toString());
        this.secondTextView.setText(LiveUtils.newBuilder("").append(charArray[1]).toString());
        this.thirdTextView.setText(LiveUtils.newBuilder("").append(charArray[2]).toString());
      }
    }
  }

  public void setTextColor(int color) {
    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 44300).isSupported) {
      this.firstTextView.setTextColor(color);
      this.secondTextView.setTextColor(color);
      this.thirdTextView.setTextColor(color);
    }
  }
}
