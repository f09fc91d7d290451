/*
 * Holds one setting entry, made of a title, description, style, priority and click listener,
 * together with the builder that fills it. Callers chain ActionItemBuilder setters and then call
 * build, which passes the builder to the SettingItem2 constructor. The init block copies every
 * builder field once, so later builder changes do not reach an item that is already built. Fields
 * left unset keep their defaults: empty title and description, style 0, priority -1 and a null
 * listener.
 */
package app.live.interact.linkdistribute

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SettingItem2(builder: ActionItemBuilder) {
    var description = ""
    var title = ""
    /**
     * -1 marks a priority that was never set.
     */
    var priority = -1
    var style = 0
    var clickListener: View.OnClickListener? = null

    /**
     * Values are taken from the builder at construction; the item's fields stay var and can still
     * be changed directly afterwards.
     */
    init {
        description = builder.description
        title = builder.title
        style = builder.style
        priority = builder.priority
        clickListener = builder.clickListener
    }

    /**
     * Chained setters return this.
     */
    class ActionItemBuilder {
        var description = ""
        var title = ""
        var style = 0
        var priority = -1
        var clickListener: View.OnClickListener? = null

        fun setTitle(value: String): ActionItemBuilder {
            // setTitle, setDescription, setClickListener and build check PatchProxy first and
            // return its result when it is supported. setStyle and setPriority always assign
            // directly.
            val proxy = PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 26880)
            if (proxy.isSupported) {
                return proxy.result as ActionItemBuilder
            }
            this.title = value
            return this
        }

        fun setDescription(value: String): ActionItemBuilder {
            val proxy = PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 26884)
            if (proxy.isSupported) {
                return proxy.result as ActionItemBuilder
            }
            this.description = value
            return this
        }

        fun setClickListener(value: View.OnClickListener): ActionItemBuilder {
            val proxy = PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 26883)
            if (proxy.isSupported) {
                return proxy.result as  ActionItemBuilder
            }
            this.clickListener = value
            return this
        }

        fun setStyle(value: Int): ActionItemBuilder {
            this.style = value
            return this
        }

        fun setPriority(value: Int): ActionItemBuilder {
            this.priority = value
            return this
        }

        /**
         * Example: ActionItemBuilder().setTitle("A").setPriority(2).build() gives title "A",
         * priority 2, style 0, an empty description and no listener.
         */
        fun build(): SettingItem2 {
            val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 26881)
            return if (proxy.isSupported) {
                proxy.result as SettingItem2
            } else SettingItem2(this)
        }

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
