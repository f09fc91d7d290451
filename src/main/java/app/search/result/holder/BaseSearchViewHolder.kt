/*
 * Base RecyclerView view holder that carries a per-holder SearchState and resolves the hosting
 * activity from its item view. Each method first calls PatchProxy.proxy with its own numeric key
 * and, if the returned result is supported, returns that result instead of running the local code.
 * getActivity reads the view through getItemView, so a subclass that overrides getItemView also
 * changes where the activity lookup starts.
 */
package app.search.result.holder

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.search.common.state.SearchStateProvider
import app.car.status.ViewUtils2
import app.common.util.CoroutineUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class BaseSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
   companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
   }

   /**
    * Built with false, so isGeneral stays false until this state is reassigned or changed.
    */
   var searchState: SearchState = SearchState(false)

   init {
      // Builds a lazy state resolver for the item view; its result is not kept.
      CoroutineUtils.createLazy(StateFactory(itemView))
   }

   fun getActivity(): FragmentActivity {
      val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 138548)
      if (proxy.isSupported) {
         return proxy.result as FragmentActivity
      }
      val activity: Activity? = ViewUtils2.findActivity(getItemView())
      // A null lookup result is thrown as NullPointerException; an activity that is not a
      // FragmentActivity still fails below, at the cast, with ClassCastException.
      if (activity==null)  throw  NullPointerException("null cannot be cast to non-null type androidx.fragment.app.FragmentActivity")

      return activity as FragmentActivity
   }

   /**
    * Open, so a subclass may return a different view from the one passed to the constructor.
    */
   open fun getItemView(): View {
      val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 138545)
      return if (proxy.isSupported) {
         proxy.result as View
      } else itemView
   }

   /**
    * Implements Function0 so it can be handed to CoroutineUtils.createLazy; invoke asks
    * SearchStateProvider for the state of the captured view.
    */
   class StateFactory(private val view: View) : Function0<SearchState> {
      companion object {
         @JvmField
         var changeQuickRedirect: ChangeQuickRedirect? = null
      }

      override fun invoke(): SearchState {
         val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 138540)
         return if (proxy.isSupported) {
            proxy.result as SearchState
         } else SearchStateProvider.provideState(view)
      }
   }


}
