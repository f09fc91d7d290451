/*
 * Filters the host fragment's setting keys as the user types and shows the matches in its adapter.
 * Each text change cancels the previous filter run, then matches key names case-insensitively
 * against the keyword on a computation thread. The matches are collected into a list and handed to
 * showFilteredResults on the main thread, which swaps the adapter's list and refreshes it. Errors
 * are only logged.
 */
package app.settings.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class KeywordFilterWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final SettingsFragment host;

    private Disposable filterDisposable;

    public KeywordFilterWatcher(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence keyword, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[]{keyword, new Integer(start), new Integer(before), new Integer(count)}, this,
                changeQuickRedirect, false, 8259).isSupported) {
            return;
        }


        // Without keys there is nothing to filter, so the adapter keeps its current list.
        if (host.settingKeys == null) {
            return;
        }



        // Disposing the earlier run keeps a slower, older result from overwriting the list built
        // for the newer keyword.
        if (filterDisposable != null) {
            filterDisposable.dispose();
        }
        filterDisposable = Observable.fromIterable(host.settingKeys)
                  .filter(key -> {
                      PatchProxyResult result = PatchProxy.proxy(new Object[]{keyword, key}, null,
                              changeQuickRedirect, true, 8260);
                      if (result.isSupported) {
                          return (Boolean) result.result;
                      }
                      // Substring match on lower-cased text: keyword "net" matches a key named
                      // "Network", and an empty keyword matches every key, bringing back the full
                      // list.
                      return key.getName().toLowerCase().contains(keyword.toString().toLowerCase());
                  })

                .toList()

                .subscribeOn(Schedulers.computation())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFilteredResults, e -> {
                    if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 8257).isSupported) {
                        return;
                    }
                    Logger.e(e.getMessage());
                });
    }

    public void showFilteredResults(List results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 8258).isSupported) {
            return;
        }
        // Runs on the main thread because of observeOn, which the adapter refresh needs; the
        // adapter now holds this result list itself.
        host.adapter.settingKeys = results;
        host.adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
