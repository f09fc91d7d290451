/*
 * Keeps the current prop list fetched from PropApi, passes updates and failures on to registered
 * PropListListeners, and decides whether to show a red dot or toast for props close to expiring.
 * requestPropList starts a fetch guarded by the loading flag. onPropListLoaded replaces the list,
 * stamps each prop with the server-minus-local clock offset and notifies listeners, while
 * onPropListError notifies them of the failure. needsReminder reads per-user last-tip times from
 * local settings and uses that offset to measure time to expiry on the server clock, and
 * setAllShowedReddot records the red-dot time it checks.
 */
package app.gift.effect.popup;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.platform.core.api.PropApi;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.rx.RxTransformers;
import app.core.ServiceLocator;
import app.event3.ViewModelExtensionsKt;
import app.gift.effect.AssetsReporter;
import app.gift.info.PropList;
import app.live.room.LiveRoomViewModel;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import app.prefs.LiveSettingKeys2;
import app.statusbar.ValueParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PropListManager {
   public static PropListManager instance;
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Replaced wholesale on each successful load; getProp and needsReminder read it.
    */
   public final List<Prop> props = new ArrayList();
   public final List<PropListListener> listeners = new ArrayList();
   /**
    * True while a request is outstanding; cleared by the subscription's completion or error
    * callback, so requests made in between are dropped.
    */
   public boolean loading = false;

   /**
    * synchronized, so concurrent first calls still create only one instance.
    */
   public static synchronized PropListManager getInstance() {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 66133);
      if (proxyResult.isSupported) {
         return (PropListManager)proxyResult.result;
      } else {
         if (instance == null) {
            instance = new PropListManager();
         }

         return instance;
      }
   }

   public Prop getProp(long propId) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{propId}, this, changeQuickRedirect, false, 66136);
      if (proxyResult.isSupported) {
         return (Prop)proxyResult.result;
      } else {
         // Linear scan returning the first prop whose id matches, or null when none does or the
         // list is empty.
         Iterator iterator = this.props.iterator();

         Prop prop;
         do {
            if (!iterator.hasNext()) {
               return null;
            }

            prop = (Prop)iterator.next();
         } while(prop.id != propId);

         return prop;
      }
   }

   public boolean needsReminder(PropListManager.ReminderType type) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 66130);
      if (proxyResult.isSupported) {
         return (Boolean)proxyResult.result;
      } else {
         // Both reminder maps are keyed by the current user's sec uid; without one there is
         // nothing to track.
         String userId = ((IUserService)ServiceLocator.getService(IUserService.class)).user().getCurrentUser().getSecUid();
         if (TextUtils.isEmpty(userId)) {
            return false;
         } else {
            Map<String, String> redDotMap = (Map)LiveSettingKeys2.PROP_EXPIRE_TIP_TIME_REDDOT_LOCAL.getValue();
            Map<String, String> toastMap = (Map)LiveSettingKeys2.PROP_EXPIRE_TIP_TIME_TOAST_LOCAL.getValue();
            // When the red-dot map lacks the user, both maps are seeded with 0, which reads as a
            // very old tip and so does not block the reminder by itself.
            if (!LiveSettingKeys2.PROP_EXPIRE_TIP_TIME_REDDOT_LOCAL.getValue().containsKey(userId)) {
               redDotMap.put(userId, String.valueOf(0L));
               toastMap.put(userId, String.valueOf(0L));
            }

            long day;
            Iterator iterator;
            Prop t;
            long esc;
            if (type == PropListManager.ReminderType.RED_DOT) {
               day = ValueParser.parseLong((String)redDotMap.get(userId));
               // A negative stored value returns false.
               if (day < 0L) {
                  return false;
               } else {
                  // days elapsed since the last tip
                  long readTip = System.currentTimeMillis() / 86400000L - day / 86400000L;
                  // Both times are cut to whole UTC day numbers, so the reminder can fire again
                  // once the date changes rather than 24 hours later: a tip stored at 23:00 allows
                  // another at 00:30 the next day.
                  if (readTip < 1L) {
                     return false;
                  } else {
                     iterator = this.props.iterator();

                     // look for a prop expiring within two days
                     do {
                        // Props without a positive nextExpire are skipped first, then props whose
                        // gift has no positive diamondCount, then those with 172800 seconds (two
                        // days) or more left; the first prop passing all three returns true.
                        do {
                           do {
                              if (!iterator.hasNext()) {
                                 return false;
                              }

                              t = (Prop)iterator.next();
                           } while(t.nextExpire <= 0L);

                           // nowTimeDiff is (server - local)/1000, so this equals nextExpire minus
                           // the server's current second. Example: nextExpire 1,000,000, local
                           // 999,000 s and diff 500 give 500 s left.
                           esc = t.nextExpire - System.currentTimeMillis() / 1000L - t.getNowTimeDiff();
                        } while(t.gift.diamondCount <= 0);
                     } while(esc >= 172800L);

                     // The red-dot branch records nothing here; setAllShowedReddot stores the time
                     // once the dot has been shown.
                     return true;
                  }
               }
            } else {
               // Every type other than RED_DOT, null included, takes this branch and reads the
               // toast map.
               day = ValueParser.parseLong((String)toastMap.get(userId));
               if (day < 0L) {
                  return false;
               } else {
                  long readTip = System.currentTimeMillis() / 86400000L - day / 86400000L;
                  if (readTip < 1L) {
                     return false;
                  } else {
                     iterator = this.props.iterator();

                     do {
                        do {
                           do {
                              if (!iterator.hasNext()) {
                                 return false;
                              }

                              t = (Prop)iterator.next();
                           } while(t.nextExpire <= 0L);

                           esc = t.nextExpire - System.currentTimeMillis() / 1000L - t.getNowTimeDiff();
                        } while(t.gift.diamondCount <= 0);
                     } while(esc >= 172800L);

                     // Unlike the red-dot branch, a toast marks itself shown at once and persists
                     // the map, so the next call on the same UTC day returns false.
                     toastMap.put(userId, String.valueOf(System.currentTimeMillis()));
                     LiveSettingKeys2.PROP_EXPIRE_TIP_TIME_TOAST_LOCAL.setValue(toastMap);
                     return true;
                  }
               }
            }
         }
      }
   }

   public void setAllShowedReddot() {
      // Uses the same user keying as needsReminder and stamps the current time, so the red dot
      // stays off until the day number changes.
      String userId = ((IUserService)ServiceLocator.getService(IUserService.class)).user().getCurrentUser().getSecUid();
      if (!TextUtils.isEmpty(userId)) {
         Map<String, String> redDotMap = (Map)LiveSettingKeys2.PROP_EXPIRE_TIP_TIME_REDDOT_LOCAL.getValue();
         redDotMap.put(userId, String.valueOf(System.currentTimeMillis()));
         LiveSettingKeys2.PROP_EXPIRE_TIP_TIME_REDDOT_LOCAL.setValue(redDotMap);
      }
   }

   public void onPropListLoaded(long startTime, ApiResponse response) {
      if (!PatchProxy.proxy(new Object[]{startTime, response}, this, changeQuickRedirect, false, 66132).isSupported) {
         // The old list is dropped before the response's props are added, so listeners see only
         // the latest server list; loading is left for the completion callback to clear.
         this.props.clear();
         this.props.addAll(((PropList)response.data).props);
         long local = System.currentTimeMillis();
         long server = response.extra.now;
         Iterator iterator = this.props.iterator();

         while(iterator.hasNext()) {
            Prop t = (Prop)iterator.next();
            // Offset in whole seconds between the response's now and local time, which
            // needsReminder uses to read expiry on the server clock.
            t.setNowTimeDiff((server - local) / 1000L);
         }

         iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            PropListManager.PropListListener t = (PropListManager.PropListListener)iterator.next();
            // fromCache is passed as false on this network-loaded path.
            t.onPropsUpdated(this.props, false);
         }

         // startTime comes from SystemClock.uptimeMillis in requestPropList, so the duration is
         // measured on one clock.
         long duration = SystemClock.uptimeMillis() - startTime;
         AssetsReporter.reportPropListLoaded(duration);
      }
   }

   public void onPropListError(Throwable error) {
      if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 66124).isSupported) {
         Iterator iterator;
         PropListListener t;
         // Listeners hear of the failure only when the throwable is an Exception; an Error still
         // resets loading and is reported.
         if (error instanceof Exception) {
            iterator = this.listeners.iterator();

            while(iterator.hasNext()) {
               t = (PropListListener)iterator.next();
               t.onLoadFailed();
            }
         }

         this.loading = false;
         AssetsReporter.reportPropListErrors(error.getMessage());
      }
   }

   public void loadProps(long roomId) {
      if (!PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 66134).isSupported) {
         LiveRoomViewModel roomVm = (LiveRoomViewModel)ViewModelExtensionsKt.findViewModel(LiveRoomViewModel.class);
         // The owner id falls back to 0 when no LiveRoomViewModel or current room is found.
         Room room = roomVm != null && roomVm.getCurrentRoom().getValue() != null ? (Room)roomVm.getCurrentRoom().getValue() : null;
         long ownerId = room != null ? room.ownerUserId : 0L;
         // The room id doubles as sinceId, with request type 1.
         this.requestPropList(roomId, ownerId, 1, roomId);
      }
   }

   public void requestPropList(long roomId, long singleAnchorId, int type, long sinceId) {
      if (!PatchProxy.proxy(new Object[]{roomId, singleAnchorId, type, sinceId}, this, changeQuickRedirect, false, 66135).isSupported) {
         // A call made while a fetch is pending is dropped, not queued.
         if (!this.loading) {
            this.loading = true;
            // Captured before the request so onPropListLoaded can report the full round-trip time.
            long startTime = SystemClock.uptimeMillis();
            ((PropApi)NetworkManager.getInstance().getService(PropApi.class)).getPropList(roomId, type, sinceId, singleAnchorId).compose(RxTransformers.applySchedulers()).subscribe((response) -> {
               this.onPropListLoaded(startTime, (ApiResponse)response);
            }, this::onPropListError, () -> {
               this.loading = false;
            });
         }

      }
   }

   public interface PropListListener {
      void onPropsUpdated(List<Prop> props, boolean fromCache);

      void onLoadFailed();
   }

   /**
    * Chooses which stored last-tip time needsReminder reads and whether that call records a new
    * one.
    */
   public static enum ReminderType {
      TOAST,
      RED_DOT;

      public static ChangeQuickRedirect changeQuickRedirect;
      private ReminderType() {
      }
   }
}
