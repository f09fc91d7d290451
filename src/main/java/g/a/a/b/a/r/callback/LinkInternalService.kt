/*
 * Holds the link data context, which carries a nullable LinkInternalService and three mutable
 * paid-config cells, plus static lookups for the registered instance. Each cell is a delegate
 * created against this context. The public getters first give a Robust patch the chance to answer,
 * and otherwise call the delegate's getValue with the KProperty at a fixed index of the
 * companion's properties array. The context itself is found under the key ILinkInternalService,
 * and instance forwards to service.
 */
package g.a.a.b.a.r.callback

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty
import com.bytedance.live.datacontext.ConstantDataFactory
import com.bytedance.live.datacontext.IConstantNullable
import kotlin.properties.ReadOnlyProperty
import com.bytedance.live.datacontext.DataContext
import com.bytedance.live.datacontext.DataContexts
import app.event3.DataFactory
import com.bytedance.live.datacontext.IMutableNonNull
import app.live.player.user.PaidBiddingConfig
import app.live.player.user.BraveVelConfig

/**
 * Extends DataContext, which is the owner the factory calls below receive and what
 * DataContexts.find can return under the ILinkInternalService key.
 */
public class LinkInternalService2 : DataContext() {
    /**
     * Typed with a star projection, so serviceCell casts whatever getValue returns to
     * IConstantNullable<LinkInternalService>.
     */
    private val serviceDelegate: ReadOnlyProperty<Any?, *> = ConstantDataFactory.constantNullable<LinkInternalService>(this)
    /**
     * Each config delegate is built from its own new BraveVelConfig, so the audience and video
     * talk cells start from separate config objects.
     */
    private val paidInteractAudienceConfigDelegate: ReadOnlyProperty<Any?, *> =
        DataFactory.mutableNonNull(this, BraveVelConfig())
    private val paidEvroNexConfigDelegate: ReadOnlyProperty<Any?, *> =
        DataFactory.mutableNonNull(this, BraveVelConfig())
    private val paidBiddingConfigDelegate: ReadOnlyProperty<Any?, *> =
        DataFactory.mutableNonNull(this, PaidBiddingConfig())

    /**
     * Reads the delegate with properties[0], the entry recorded under the name service.
     */
    val serviceCell: IConstantNullable<LinkInternalService>
        get() {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                19603
            )
            // With a patch active the patch result is used instead. Either way the value is cast
            // to the cell type, so a patch returning another type fails here.
            return (if (patchProxyResult.isSupported) patchProxyResult.result
            else serviceDelegate.getValue(this, properties[0])) as IConstantNullable<LinkInternalService>
        }

    val paidEvroNexConfig: IMutableNonNull<BraveVelConfig>
        get() {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                19604
            )
            // This getter reads properties[2], the paidEvroNexConfig entry; the array order is
            // interaction audience at 1, video talk at 2, so the indices must follow the array,
            // not the declaration order of the getters.
            return (if (patchProxyResult.isSupported) patchProxyResult.result
            else paidEvroNexConfigDelegate.getValue(this, properties[2])) as IMutableNonNull<BraveVelConfig>
        }

    val paidInteractAudienceConfig: IMutableNonNull<BraveVelConfig>
        get() {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                19606
            )
            // Index 1 is the paidInteractAudienceConfig entry, which matches this getter.
            return (if (patchProxyResult.isSupported) patchProxyResult.result
            else paidInteractAudienceConfigDelegate.getValue(this, properties[1])) as IMutableNonNull<BraveVelConfig>
        }

    val paidBiddingConfig: IMutableNonNull<PaidBiddingConfig>
        get() {
            val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                19607
            )
            // Index 3 is the last entry, paidBiddingConfig, and adding a property means extending
            // the array and keeping these indices in step.
            return (if (patchProxyResult.isSupported) patchProxyResult.result
            else paidBiddingConfigDelegate.getValue(this, properties[3])) as IMutableNonNull<PaidBiddingConfig>
        }

    public companion object Companion {
        /**
         * JvmField exposes changeQuickRedirect as a plain static field on the class.
         */
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null

        // Property metadata handed to the delegates' getValue calls
        private val properties: Array<KProperty<*>> = arrayOf(
            Reflection.property1(
                PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(LinkInternalService2::class.java),
                    "service",
                    "getService()Lcom/bytedance/live/datacontext/IConstantNullable;"
                )
            ),
            Reflection.property1(
                PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(LinkInternalService2::class.java),
                    "paidInteractAudienceConfig",
                    "getPaidInteractAudienceConfig()Lcom/bytedance/live/datacontext/IMutableNonNull;"
                )
            ),
            Reflection.property1(
                PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(LinkInternalService2::class.java),
                    "paidEvroNexConfig",
                    "getPaidEvroNexConfig()Lcom/bytedance/live/datacontext/IMutableNonNull;"
                )
            ),
            Reflection.property1(
                PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(LinkInternalService2::class.java),
                    "paidBiddingConfig",
                    "getPaidBiddingConfig()Lcom/bytedance/live/datacontext/IMutableNonNull;"
                )
            )
        )

        /**
         * JvmStatic also gives Java callers a static getInstance on the class, and without a patch
         * it returns the same result as service.
         */
        @JvmStatic
        public val instance: LinkInternalService2?
            get() {
                // This call passes null and true where the other patch checks pass this and false,
                // in line with its static form.
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(),
                    null,
                    changeQuickRedirect,
                    true,
                    19605
                )
                return (if (patchProxyResult.isSupported) patchProxyResult.result as LinkInternalService2?
                else service)
            }

        public val service: LinkInternalService2?
            get() {
                val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
                    arrayOf<Any>(),
                    this,
                    changeQuickRedirect,
                    false,
                    19602
                )
                if (patchProxyResult.isSupported) {
                    return (patchProxyResult.result as LinkInternalService2?)
                }
                // Returns null when nothing is registered under ILinkInternalService or when the
                // context found is not a LinkInternalService2.
                return (DataContexts.find("ILinkInternalService") as? LinkInternalService2)
            }
    }
}
