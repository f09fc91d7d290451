/*
 * Shows recorded JS bridge calls as a full-screen list dialog. onCreate inflates the layout,
 * dismisses itself at once unless LocalTestUtils.isLocalTest2() is true, then turns each record
 * from DebugHybridTools into a ConsoleMessage2 and passes the list to MessageAdapter. The adapter
 * binds title, time, subtitle and pretty-printed input and output. It also keeps selectedPosition,
 * the single row whose detail section is expanded. ItemClickListener, attached to each holder in
 * onCreateViewHolder, changes that selection and asks the adapter to rebind the affected rows.
 */
package app.hybrid.debugconsole

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.LocalTestUtils
import app.util3.AdapterPatchHolder
import app.monitor.ErrorReporter
import app.jsbridge.call.DebugFacade
import app.jsbridge.call.DebugHybridTools
import com.bytedance.android.live.hybrid.impl.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * includeDetails is only forwarded to getRecordedJsbInfos. activity is passed to Dialog together
 * with a fixed style.
 */
class DebugConsoleDialog(var activity: Activity, val title: String?, val includeDetails: Boolean) : Dialog(activity, R.style.garvinia_common_right_dialog) {
  override fun onCreate(savedInstanceState: Bundle?) {
    if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 6863).isSupported) {
      return
    }
    super.onCreate(savedInstanceState)
    setContentView(LayoutInflater.from(getContext()).inflate(R.layout.garvinia_fragment_hybrid_debug_console, null))
    val window = getWindow()
    // -1 is MATCH_PARENT, so the window fills the screen in both directions.
    window?.setLayout(-1, -1)
    // This runs after setContentView, so when the check fails the inflated view exists but is
    // never filled. dismiss followed by return stops the rest of onCreate.
    if (!LocalTestUtils.isLocalTest2()) {
      dismiss()
      return
    }
    findViewById<RecyclerView>(R.id.hybrid_debug_console_info_rv).layoutManager = LinearLayoutManager(getContext())
    val adapter = MessageAdapter()
    findViewById<RecyclerView>(R.id.hybrid_debug_console_info_rv).adapter = adapter
    val consoleMessage2Data: MutableList<ConsoleMessage2> = ArrayList()
    // Records are fetched only while debug is active. Otherwise list stays null, the adapter
    // receives an empty list, and the dialog shows no rows.
    val list = if (DebugFacade.isDebugActive()) {
      DebugHybridTools.getRecordedJsbInfos(includeDetails)
    } else {
      null
    }
    if (list != null) {
      for (jssdkInfo in list) {
        // The method name becomes title, the request param becomes content1 and the callback info
        // becomes content2. time takes its empty default, and every row gets the same subtitle.
        consoleMessage2Data.add(ConsoleMessage2(
                jssdkInfo.jsbMethodName,
                subTitle = "输入输出信息(<<点击查看详情>>)：",
                content1 = jssdkInfo.jsbRequestParam,
                content2 = jssdkInfo.jsbCallBackInfo
        ))
      }
    }
    adapter.setJsbData(consoleMessage2Data)
  }

  class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: MutableList<ConsoleMessage2> = ArrayList()
    val separator: String = System.getProperty("line.separator")
    /**
     * Index of the expanded row. NO_POSITION means no row is expanded. ItemClickListener reads and
     * writes this value.
     */
    var selectedPosition = RecyclerView.NO_POSITION
    fun setJsbData(debugList: List<ConsoleMessage2>) {
      if (PatchProxy.proxy(arrayOf<Any>(debugList), this, changeQuickRedirect, false, 6853).isSupported) {
        return
      }
      // The list is copied in rather than kept, and notifyDataSetChanged makes every visible row
      // rebind.
      items.clear()
      items.addAll(debugList)
      notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
      val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 6851)
      if (result.isSupported) {
        return result.result as Int
      }
      return items.size
    }

    /**
     * Returns title, then the line separator, then content. Content starting with [ is parsed as a
     * JSONArray and content starting with { as a JSONObject, and either is re-indented by 4
     * spaces. Example: 输入: with {"a":1} gives 输入:, a line break, then the object spread over lines
     * with "a" indented four spaces. onBindViewHolder passes only non-empty content.
     */
    fun formatContent(title: String, content: String?): String {
      val result = PatchProxy.proxy(arrayOf(title, content), this, changeQuickRedirect, false, 6855)
      if (result.isSupported) {
        return result.result as String
      }
      val log = StringBuilder(title)
      log.append(separator)
      val formatted: String? = try {
        if (content != null) {
          // Only the first character is tested, so leading whitespace before { or [ leaves the
          // text unformatted.
          if (content.startsWith("{") || content.startsWith("[")) {
            if (content.startsWith("[")) {
              JSONArray(content).toString(4)
            } else {
              val contentObject = JSONObject(content)
              contentObject.toString(4)
            }
          } else {
            content
          }
        } else {
          content
        }
      } catch (e: JSONException) {
        // Text that looks like JSON but fails to parse is appended unchanged.
        content
      }

      log.append(formatted)
      return log.toString()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
      if (PatchProxy.proxy(arrayOf(viewHolder, position), this, changeQuickRedirect, false, 6854).isSupported) {
        return
      }
      // onCreateViewHolder's own branch builds MessageViewHolder. Any other holder type would fail
      // this cast.
      val holder = viewHolder as MessageViewHolder
      val title = if (items[position].title.isNullOrEmpty()) "UnKnown"
      else items[position].title
      holder.msgTitle.text = title
      holder.msgTitle.text =
              if (!items[position].title.isNullOrEmpty()) {
                holder.msgTitle.visibility = View.VISIBLE
                items[position].title
              } else {
                holder.msgTitle.visibility = View.GONE
                ""
              }
      holder.msgTitle.text = items[position].title
      holder.msgTime.text = items[position].time
      holder.msgSubTitle.text = items[position].subTitle

      // Input and output each hide their view when empty. Otherwise formatContent adds the 输入: or
      // 输出: label.
      holder.msgContent1.text =
              if (!items[position].content1.isNullOrEmpty()) {
                holder.msgContent1.visibility = View.VISIBLE
                formatContent("输入:", items[position].content1)
              } else {
                holder.msgContent1.visibility = View.GONE
                ""
              }
      holder.msgContent2.text =
              if (!items[position].content2.isNullOrEmpty()) {
                holder.msgContent2.visibility = View.VISIBLE
                formatContent("输出:", items[position].content2)
              } else {
                holder.msgContent2.visibility = View.GONE
                ""
              }
      // selectedPosition is a single index, so at most one row shows msgLayout at a time.
      if (position == selectedPosition) {
        holder.msgLayout.visibility = View.VISIBLE
      } else {
        holder.msgLayout.visibility = View.GONE
      }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
      // Two PatchProxy checks run in turn. The first, keyed on AdapterPatchHolder's redirect,
      // returns a holder outright. The second, keyed on this adapter's redirect, supplies a holder
      // that still goes through the parent check below.
      val hookResult = PatchProxy.proxy(arrayOf(viewGroup, Integer.valueOf(i)), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
      if (hookResult.isSupported) {
        return hookResult.result as RecyclerView.ViewHolder
      }
      val result = PatchProxy.proxy(arrayOf(viewGroup, Integer.valueOf(i)), this, changeQuickRedirect, false, 6852)
      val viewHolder: RecyclerView.ViewHolder = if (result.isSupported) {
        result.result as MessageViewHolder
      } else {
        // attachToRoot is false, so RecyclerView attaches the view itself. The listener is bound
        // once per holder and reads the position only when clicked.
        MessageViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.garvinia_item_hybrid_debug_console, viewGroup, false)).apply {
          this.msgContainer.setOnClickListener(ItemClickListener(this@MessageAdapter, this))
        }
      }
      // report holders whose item view is already attached to a parent
      try {
        // The message records the holder class, parent class and view type. The holder is returned
        // in both branches, and any exception here is printed and swallowed.
        if (viewHolder.itemView.parent != null) {
          val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                  .append(" holder ").append(viewHolder.javaClass.name).append(" parent ")
                  .append(viewGroup.javaClass.name).append(" viewType ").append(i).toString()
          Logger.w("findViewHolderCrash", message)
          ErrorReporter.report(message)
        } else {
          Logger.w("findViewHolderCrash", "itemView parent is null")
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
      return viewHolder
    }

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each view is looked up once per holder. The casts require the item layout to use these
     * widget types for these ids.
     */
    val msgTitle: TextView = itemView.findViewById<View>(R.id.msg_title) as TextView
    val msgTime: TextView = itemView.findViewById<View>(R.id.msg_time) as TextView
    val msgSubTitle: TextView = itemView.findViewById<View>(R.id.msg_subTitle) as TextView
    val msgContent1: TextView = itemView.findViewById<View>(R.id.msg_content1) as TextView
    val msgContent2: TextView = itemView.findViewById<View>(R.id.msg_content2) as TextView
    /**
     * msgContainer receives clicks, and msgLayout is the section shown or hidden by
     * selectedPosition.
     */
    val msgContainer: RelativeLayout = itemView.findViewById<View>(R.id.msg_rl) as RelativeLayout
    val msgLayout: LinearLayout = itemView.findViewById<View>(R.id.msg_ll) as LinearLayout

    companion object {
      @JvmField
      var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
