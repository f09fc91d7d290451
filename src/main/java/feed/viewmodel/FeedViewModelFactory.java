/*
 * Supplies FeedTabViewModel instances to a ViewModelProvider, passing the repository, list
 * comparator and login checker given at construction, so every model it creates shares those three
 * objects. A request for a class that fails the check throws IllegalArgumentException with a
 * message built from "unknown model " and the class.
 */
package feed.viewmodel;

import app.feed.room.FeedTabRepository;
import app.feed.room.ListComparator;
import app.live.sdk.core.feed.room.DrawerItem;
import app.feed.room.login.LoginChecker;
import app.feed.tab.FeedTabViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import live.util2.LiveUtils;

public class FeedViewModelFactory implements ViewModelProvider.Factory {

  public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
  public LoginChecker userService;
  public ListComparator<DrawerItem> listData;
  public FeedTabRepository owner;

  public FeedViewModelFactory(FeedTabRepository owner, ListComparator<DrawerItem> listData, LoginChecker userService) {
    this.owner = owner;
    this.listData = listData;
    this.userService = userService;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    com.meituan.robust.PatchProxyResult proxy = com.meituan.robust.PatchProxy.proxy(new Object[]{modelClass}, this, changeQuickRedirect, false, 59252);
    if (proxy.isSupported) {
      return (T) proxy.result;
    }
    // The check passes when modelClass is FeedTabViewModel or one of its supertypes; for example,
    // ViewModel.class also gets a FeedTabViewModel.
    if (modelClass.isAssignableFrom(FeedTabViewModel.class)) {
      return (T) new FeedTabViewModel(owner, listData, userService);
    }
    throw new IllegalArgumentException(LiveUtils.appendClassName(modelClass, LiveUtils.newBuilder("unknown model ")));
  }
}
