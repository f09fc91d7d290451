/*
 * Serves effect requests over an EffectChannel: panel and category fetches, effect lists by
 * parameters or by id, downloads, update checks and downloaded-state queries. Each entry point
 * adapts the caller's listener through a converter. It then queues a task on the channel's task
 * queue, hands the request to the channel holder, or answers from cached state. Task-based calls
 * register their callback in the config's registry under a new id before submitting, and that id
 * links the task to the callback. Most public methods first let PatchProxy take over the call and
 * return early when it does.
 */
package app.effect.callback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.effect.model.CategoryEffectModel;
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.ugc.effectplatform.model.EffectCategoryResponse;
import com.ss.ugc.effectplatform.model.EffectChannelResponse;
import com.ss.ugc.effectplatform.model.UrlModel;

import app.effect.cache.ChannelHolder;
import app.effect.cache.EffectCache;
import app.effect.cache.MergeCallback;
import app.effect.cache.PutCallback;
import app.effect.cache.EffectRegistry;
import app.effect.callback.converter.ResultConverter;
import app.effect.callback.converter.SimpleCallbackConverter;
import app.effect.callback.converter.SingleEffectConverter;
import app.effect.callback.converter.StatusCallbackConverter;
import app.effect.callback.converter.TaskCallbackConverter;
import app.effect.channel.ChannelDelegateCallback;
import app.effect.channel.ChannelPrefetchCallback;
import app.effect.channel.EffectChannel;
import app.effect.channel.EffectConfig;
import app.common.util.ScreenUtils2;
import app.effect.exception.TaskException;
import app.effect.listener.CategoryListListener;
import app.effect.listener.EffectChannelListener;
import app.effect.listener.EffectListListener;
import app.effect.listener.SimpleCallback;
import app.effect.listener.SingleEffectListener;
import app.effect.listener.StatusCallback;
import app.effect.listener.TaskCallback;
import app.effect.queue.ResultCallback;
import app.effect.queue.SingleCallback;
import app.effect.task.EffectFetchTask;
import app.effect.task.LocalLoadTask;
import app.effect.task.TaskQueue;
import app.io.IdGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class EffectRequester {

  /**
   * Static hook passed to PatchProxy.proxy by this class's own methods; the listener conversions
   * pass ResultConverter's hook instead.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The channel every request goes through; it is public and reassignable, and several methods
   * copy it into a local before use.
   */
  public EffectChannel channel;

  /** A requester over its own channel, whose effects are unpacked under the app's files. */
  public EffectRequester() {
    // The folder is null when ScreenUtils2 has no context, and the channel receives that null as
    // is.
    this(new EffectChannel(new EffectConfig(), effectFolder()));
  }

  /**
   * Uses the given channel as is, so requesters built this way can share one channel and its
   * caches.
   */
  public EffectRequester(EffectChannel channel) {
    this.channel = channel;
  }

  /**
   * Resolves an "effects" folder under the context's files directory; nothing is created on disk
   * here.
   */
  private static File effectFolder() {
    android.content.Context context = ScreenUtils2.getContext();
    return context != null ? new File(context.getFilesDir(), "effects") : null;
  }

  public final void fetchEffectsByParams(String effectChannelName,
      String categoryKey, int sortType, Map<String, String> extraQueries,
      StatusCallback statusCallback) {
    // When PatchProxy reports the call as supported, the patched result replaces this body
    // entirely, including the queueing below.
    if (PatchProxy.proxy(new Object[]{effectChannelName, categoryKey, Integer.valueOf(sortType),
            null, statusCallback}, this, changeQuickRedirect, false, 143677).isSupported) {
      return;
    }
    EffectChannel effectChannel = this.channel;
    // A second proxy may supply the converted listener itself; otherwise a non-null statusCallback
    // is wrapped in StatusCallbackConverter, and a null one leaves nothing registered, so the task
    // runs without a listener.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{statusCallback}, null,
        ResultConverter.changeQuickRedirect, true, 144793);
    ResultCallback listener;
    if (result.isSupported) {
      listener = (ResultCallback) result.result;
    } else if (statusCallback != null) {
      listener = new StatusCallbackConverter(statusCallback);
    } else {
      listener = null;
    }
    ChannelHolder holder = effectChannel.getChannelHolder();
    // The same id is both the registry key and the task's id, which is how the task's result finds
    // this listener.
    String taskId = IdGenerator.INSTANCE.nextId();
    // The listener is registered under the task id before the task is queued.
    if (listener != null) {
      holder.config.getRegistry().getCallbacks().put(taskId, listener);
    }
    EffectFetchTask task = new EffectFetchTask(holder.config, taskId, effectChannelName,
        categoryKey, sortType, null);
    TaskQueue taskQueue = holder.config.getTaskQueue();
    // Without a task queue in the config the task is not submitted, while the listener stays
    // registered under its id.
    if (taskQueue != null) {
      taskQueue.submit(task);
    }
  }

  /**
   * Whole-panel fetch: no category, sort type 0 and no extra queries.
   */
  public void fetchEffectsByPanel(String channelName, StatusCallback callback) {
    if (PatchProxy.proxy(new Object[]{channelName, callback}, this, changeQuickRedirect, false,
        143680).isSupported) {
      return;
    }
    fetchEffectsByParams(channelName, null, 0, null, callback);
  }

  public void downloadEffect(Effect effect, SingleEffectListener callback) {
    if (PatchProxy.proxy(new Object[]{effect, callback}, this, changeQuickRedirect, false, 143648)
        .isSupported) {
      return;
    }
    EffectChannel effectChannel = this.channel;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, null,
        ResultConverter.changeQuickRedirect, true, 144783);
    // Unlike the status path, a null callback is still wrapped here, so SingleEffectConverter
    // receives null.
    SingleCallback listener = result.isSupported ? (SingleCallback) result.result
        : new SingleEffectConverter(callback);
    effectChannel.getEffectDownloader().downloadEffect(effect, false, listener);
  }

  /**
   * Fetches a panel's channel data with fromCache false; isLocalCache reaches only
   * ChannelPrefetchCallback. channelKey must be non-null, since its length is read.
   */
  public void fetchPanelChannel(String channelKey, boolean isLocalCache,
      EffectChannelListener listener) {
    if (PatchProxy.proxy(new Object[]{channelKey, Byte.valueOf((byte) (isLocalCache ? 1 : 0)),
            listener}, this, changeQuickRedirect, false, 143663).isSupported) {
      return;
    }
    EffectChannel effectChannel = this.channel;
    // The listener is adapted to a ResultCallback of EffectChannelResponse, and the prefetch
    // callback below wraps that adapter rather than fetchChannel receiving it directly.
    ResultCallback<EffectChannelResponse> channelListener = ResultConverter.convert(listener);
    ChannelPrefetchCallback requestCallback = new ChannelPrefetchCallback(effectChannel,
        isLocalCache, channelListener);
    // An empty key falls back to the default panel.
    if (channelKey.length() != 0) {
      effectChannel.getChannelHolder().fetchChannel(channelKey, false, null, requestCallback);
    } else {
      effectChannel.getChannelHolder().fetchChannel("default", false, null, requestCallback);
    }
  }

  /**
   * Same flow as fetchPanelChannel but with fromCache true and a ChannelDelegateCallback, which
   * takes no isLocalCache flag; channelKey must be non-null.
   */
  public void fetchPanelChannelCached(String channelKey,
      EffectChannelListener listener) {
    if (PatchProxy.proxy(new Object[]{channelKey, listener}, this, changeQuickRedirect, false,
        143638).isSupported) {
      return;
    }
    EffectChannel effectChannel = this.channel;
    ResultCallback<EffectChannelResponse> channelListener = ResultConverter.convert(listener);
    ChannelDelegateCallback delegateCallback = new ChannelDelegateCallback(effectChannel,
        channelListener);
    // An empty key falls back to the default panel.
    if (channelKey.length() != 0) {
      effectChannel.getChannelHolder().fetchChannel(channelKey, true, null, delegateCallback);
    } else {
      effectChannel.getChannelHolder().fetchChannel("default", true, null, delegateCallback);
    }
  }

  /**
   * Checks an effect against updateTime and answers through callback, wrapped in
   * TaskCallbackConverter even when callback is null.
   */
  public void fetchEffectUpdate(String effectId, String updateTime,
      TaskCallback callback) {
    if (PatchProxy.proxy(new Object[]{effectId, updateTime, callback}, this, changeQuickRedirect,
        false, 143659).isSupported) {
      return;
    }
    EffectChannel effectChannel = this.channel;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, null,
        ResultConverter.changeQuickRedirect, true, 144785);
    ResultCallback listener;
    if (result.isSupported) {
      listener = (ResultCallback) result.result;
    } else {
      listener = new TaskCallbackConverter(callback);
    }
    // The inner cache value is null until local data is present, and that null picks the branch
    // below.
    EffectCache cache = effectChannel.effectCache.getValue();
    String taskId = IdGenerator.INSTANCE.nextId();
    // Local data is loaded first when it is not available yet.
    if (cache.getCache().getValue() == null) {
      // MergeCallback carries effectId, updateTime and the listener and is registered under the
      // load task's id, so the load's result reaches it rather than the caller directly.
      MergeCallback mergeCallback = new MergeCallback(cache, effectId, updateTime, listener);
      cache.getConfig().getRegistry().getCallbacks().put(taskId, mergeCallback);
      LocalLoadTask loadTask = new LocalLoadTask(cache.getConfig(), taskId);
      TaskQueue taskQueue = cache.getConfig().getTaskQueue();
      if (taskQueue != null) {
        taskQueue.submit(loadTask);
      }
    } else {
      // With local data present no task is queued: the check runs on the cache at once.
      cache.checkUpdate(effectId, updateTime, listener);
    }
  }

  /**
   * Like fetchEffectUpdate, but with a SimpleCallback, and a null callback leaves the listener
   * null instead of being wrapped.
   */
  public void fetchEffectUpdateDetail(String effectId, String updateTime,
      SimpleCallback callback) {
    if (PatchProxy.proxy(new Object[]{effectId, updateTime, callback}, this, changeQuickRedirect,
        false, 143670).isSupported) {
      return;
    }
    EffectChannel effectChannel = this.channel;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, null,
        ResultConverter.changeQuickRedirect, true, 144791);
    DoneCallback listener;
    if (result.isSupported) {
      listener = (DoneCallback) result.result;
    } else if (callback != null) {
      listener = new SimpleCallbackConverter(callback);
    } else {
      listener = null;
    }
    EffectCache cache = effectChannel.effectCache.getValue();
    String taskId = IdGenerator.INSTANCE.nextId();
    // Local data is loaded first when it is not available yet.
    if (cache.getCache().getValue() == null) {
      // Unlike MergeCallback, PutCallback also takes the task id, as cacheAndFetch below does in
      // the loaded case.
      PutCallback putCallback = new PutCallback(cache, taskId, effectId, updateTime, listener);
      cache.getConfig().getRegistry().getCallbacks().put(taskId, putCallback);
      LocalLoadTask loadTask = new LocalLoadTask(cache.getConfig(), taskId);
      TaskQueue taskQueue = cache.getConfig().getTaskQueue();
      if (taskQueue != null) {
        taskQueue.submit(loadTask);
      }
    } else {
      cache.cacheAndFetch(taskId, effectId, updateTime, listener);
    }
  }

  /**
   * Delegates to the channel unless PatchProxy answers; a proxied result is unboxed from Boolean,
   * so it must not be null.
   */
  public boolean isEffectDownloaded(Effect effect) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{effect}, this, changeQuickRedirect,
        false, 143650);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return channel.isEffectDownloaded(effect);
  }

  /**
   * True only when the effect has a file URL whose list has at least one entry and downloadTracker
   * reports its id as downloading. Example: two URLs and no download in progress give false; a
   * null or empty list gives false without asking the tracker. effect must be non-null.
   */
  public boolean hasDownloadableFile(Effect effect) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{effect}, this, changeQuickRedirect,
        false, 143653);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    EffectChannel effectChannel = this.channel;
    UrlModel fileUrl = effect.getFile_url();
    boolean hasUrls = false;
    if (fileUrl != null) {
      Collection<?> urlList = fileUrl.getUrl_list();
      hasUrls = urlList != null && !urlList.isEmpty();
    }
    return hasUrls && effectChannel.downloadTracker.isDownloading(
        effect.getEffect_id());
  }

  /**
   * The effects of the given ids among those downloaded and those of the last panel fetched, in
   * the order of the ids; an id that is found nowhere is left out.
   */
  public void fetchEffectsByIds(List<String> effectIds, boolean fromCache, Map<String, String> extraQueries,
      EffectListListener listener) {
    List<Effect> result = new ArrayList<>();
    // The last fetched panel, or null when responseCache holds nothing; it is the fallback for ids
    // missing from EffectRegistry.
    com.ss.ugc.effectplatform.model.EffectChannelResponse last =
        channel.responseCache.getValue() != null ? channel.responseCache.getValue().getResponse().getValue() : null;
    for (String id : effectIds) {
      // The registry wins over the panel: an id present in both yields the registry's effect.
      // Duplicate ids in effectIds give duplicate entries in the result.
      com.ss.ugc.effectplatform.model.Effect found = EffectRegistry.effects.get(id);
      if (found == null && last != null && last.getAll_category_effects() != null) {
        for (com.ss.ugc.effectplatform.model.Effect effect : last.getAll_category_effects()) {
          if (id != null && id.equals(effect.getEffect_id())) {
            found = effect;
            break;
          }
        }
      }
      if (found != null) {
        // Effects already of the listener's Effect type pass through; others are wrapped by new
        // Effect(found).
        result.add(found instanceof Effect ? (Effect) found : new Effect(found));
      }
    }
    // The listener is called before this method returns, with no task queued; a null listener
    // simply discards the result.
    if (listener != null) {
      listener.onSuccess(result);
    }
  }

  /**
   * One page of a panel category's effects (count effects from cursor, all when count is 0),
   * with the panel's version, read from the source (and stored); sortingPosition and version are
   * the request's own parameters, which the local source does not need.
   */
  public void fetchCategoryList(String panel, String category, int count, int cursor,
      int sortingPosition, String version, CategoryListListener listener) {
    fetchCategoryPage(panel, category, count, cursor, false, listener);
  }

  /** Same as fetchCategoryList, from the stored panel (failing with 10009 when none is stored). */
  public void fetchCategoryListFromCache(String panel, String category, int count, int cursor,
      int sortingPosition, String version, CategoryListListener listener) {
    fetchCategoryPage(panel, category, count, cursor, true, listener);
  }

  /**
   * Fetches the panel through the channel holder, with fromCache choosing the stored copy, and
   * slices one category's effects into a CategoryPageModel for the listener.
   */
  private void fetchCategoryPage(String panel, final String category, final int count,
      final int cursor, boolean fromCache, final CategoryListListener listener) {
    channel.getChannelHolder().fetchChannel(panel, fromCache, null,
        new Callback2<EffectChannelResponse>() {
          @Override
          public void onSuccess(EffectChannelResponse response) {
            // No category: the whole panel; a category that the panel lacks: no effects.
            List<com.ss.ugc.effectplatform.model.Effect> effects = response.getAll_category_effects();
            // A category matches on either its key or its id, and the first match wins.
            if (category != null && category.length() != 0) {
              effects = new ArrayList<>();
              if (response.getCategory_responses() != null) {
                for (EffectCategoryResponse categoryResponse : response.getCategory_responses()) {
                  if (category.equals(categoryResponse.getKey()) || category.equals(categoryResponse.getId())) {
                    effects = categoryResponse.getTotal_effects();
                    break;
                  }
                }
              }
            }
            List<Effect> page = new ArrayList<>();
            if (effects != null) {
              // Example: with 10 effects, cursor 4 and count 3, indices 4, 5 and 6 are taken; with
              // count 0, indices 4 to 9. A negative cursor starts at 0, and a cursor at or past
              // the end yields an empty page, still reported as success.
              for (int i = Math.max(cursor, 0); i < effects.size() && (count <= 0 || page.size() < count); i++) {
                com.ss.ugc.effectplatform.model.Effect effect = effects.get(i);
                page.add(effect instanceof Effect ? (Effect) effect : new Effect(effect));
              }
            }
            CategoryEffectModel categoryEffects = new CategoryEffectModel();
            categoryEffects.setEffects(page);
            // The version is the panel's, the same for every category of it.
            categoryEffects.setVersion(response.getVersion());
            CategoryPageModel pageModel = new CategoryPageModel();
            pageModel.setCategoryEffects(categoryEffects);
            if (listener != null) {
              listener.onSuccess(pageModel);
            }
          }

          @Override
          public void onError(EffectChannelResponse response, TaskException exception) {
            // Errors and failures reach the listener the same way, converted by
            // ResultConverter.toError; a null listener hears nothing.
            onFailure(response, exception);
          }

          @Override
          public void onFailure(EffectChannelResponse response, TaskException exception) {
            if (listener != null) {
              listener.onError(ResultConverter.toError(exception));
            }
          }
        });
  }

  /** Drops the effect's downloaded package, so that it is fetched again. */
  public void deleteEffectCache(Effect effect) {
    // Deletion goes straight to the channel, with no PatchProxy check first.
    channel.deleteEffect(effect);
  }
}
