/*
 * Shows the about page of the car settings and wires up two clickable rows: the
 * business-certificate item and the back item. Each override first offers the call to PatchProxy
 * with the shared changeQuickRedirect and a fixed numeric id. When the proxy result reports
 * isSupported, that result takes the place of the method body. After onCreateView inflates the
 * layout, onViewCreated attaches the listeners. A certificate click goes through
 * onCertificateClick, which opens the certificate page only after the network check passes.
 */
package app.carplay.setting.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ads.flavor.PlatformFlavor.FeatureSwitch
import app.feed.util.checkNetworkOrToast
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.setting.view.CarplayContainerActivity
import com.ss.android.ugc.aweme.setting.SettingItem

/**
 * 关于-内层fragment
 */
internal class AboutFragment : SettingsSubFragment() {
    /**
     * The view is looked up in the current view on each access. It is null if it is read before
     * a view exists. Read it from the main thread.
     */
    private val awesomeBackItem: LinearLayout?
        get() = view?.findViewById<LinearLayout>(R.id.car_item_about_awe_back)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The static field is read once into a local, so the null test and the proxy call use the
        // same value.
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(
                arrayOf(inflater, container, savedInstanceState),
                this,
                patchRedirect,
                false,
                130587
            )
            // A handled call returns the proxy result cast to View?, and the inflation below is
            // skipped.
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as View?
            }
        }
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_carplay_about_awe, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult = PatchProxy.proxy(
                arrayOf(view, savedInstanceState),
                this,
                patchRedirect,
                false,
                130585
            )
            // A supported redirect replaces the whole setup, including super.onViewCreated, so no
            // listener is attached.
            if (patchRedirectResult.isSupported) {
                return
            }
        }

        super.onViewCreated(view, savedInstanceState)
        // This check carries its own id; when it is supported, neither listener is set.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 130579).isSupported) {
            // Because of the !!, a layout without car_visit_business_certificate throws a
            // NullPointerException here.
            requireView().findViewById<SettingItem>(R.id.car_visit_business_certificate)!!
                .setOnSettingItemClickListener(ItemClickListener(this))
            val backItemResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 130584)
            // The back item comes from the proxy result when supported, otherwise from
            // awesomeBackItem; a null result leaves the back row without a listener.
            val backItem = if (backItemResult.isSupported) backItemResult.result as View? else awesomeBackItem
            backItem?.setOnClickListener(BackClickListener(this))
        }
    }

    override fun onDestroyView() {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRedirectResult =
                PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 130586)
            // A supported redirect skips super.onDestroyView.
            if (patchRedirectResult.isSupported) {
                return
            }
        }
        super.onDestroyView()
    }

    companion object {
        /**
         * One static slot shared by every instance and by onCertificateClick; while it is null,
         * the checks guarded by a null test fall through to the normal body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 点击“商家认证”条目
         */
        @JvmStatic
        fun onCertificateClick(aboutFragment: AboutFragment) {
            val patchRedirect = changeQuickRedirect
            if (patchRedirect != null) {
                // The target is null and the flag is true, because this call is made from a static
                // method.
                val patchRedirectResult = PatchProxy.proxy(
                    arrayOf(aboutFragment),
                    null,
                    patchRedirect,
                    true,
                    130580
                )
                if (patchRedirectResult.isSupported) {
                    return
                }
            }

            // A second check uses the fragment as target; when it is supported, the click does
            // nothing more.
            if (PatchProxy.proxy(arrayOf<Any?>(), aboutFragment, changeQuickRedirect, false, 130583).isSupported) {
                return
            }
            // If checkNetworkOrToast returns false, nothing is opened.
            if (checkNetworkOrToast(aboutFragment.requireContext())) {
                if (FeatureSwitch.useContainerActivity()) {
                    val intent = Intent(aboutFragment.activity, CarplayContainerActivity::class.java)
                    intent.putExtra("from_type", 11)
                    aboutFragment.startActivity(intent)
                } else {
                    val fragment = CertificationFragment()
                    // 商家认证页面
                    val fragmentTransaction = aboutFragment.childFragmentManager.beginTransaction()
                    // The page is placed in sub_fragment_container under the tag
                    // AWE_CERTIFICATION.
                    fragmentTransaction.add(
                        R.id.sub_fragment_container,
                        fragment,
                        "AWE_CERTIFICATION"
                    )
                    // The back-stack entry lets a back press pop the certificate page and return
                    // to the about view.
                    fragmentTransaction.addToBackStack("AWE_CERTIFICATION")
                    // add, rather than replace, is used, so each click stacks another certificate
                    // page.
                    fragmentTransaction.commit()
                    // 及时把fragmentTransaction add进去
                    aboutFragment.childFragmentManager.executePendingTransactions()
                    Logger.i("AboutFragment", "AWE_CERTIFICATION fragment add")
                }
            }
        }
    }

    // 商家认证点击
    private class ItemClickListener(private val target: AboutFragment) :
        SettingItem.OnSettingItemClickListener {
        override fun onSettingItemClick(view: View?) {
            // Goes through the companion method, so every click passes its proxy and network
            // checks.
            onCertificateClick(target)
        }

    }
}
