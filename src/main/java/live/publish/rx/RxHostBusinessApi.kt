/*
 * Holds the host business service, looked up once per instance at construction.
 */
package live.publish.rx

import com.bytedance.android.livehostapi.business.IHostBusiness
import app.core.ServiceLocator

class RxHostBusinessApi {

 val hostBusiness = ServiceLocator.getService(IHostBusiness::class.java)
}
