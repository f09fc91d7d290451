// Stand-in for the hybrid-container SDK's Rifle monitor reporter (RifleBootstrap's monitor slot);
// the app ships no monitor SDK and calls no member of it.
package bullet.rifle.init

import bullet.service.model.IndicatorNotifier

class MonitorReporter : IndicatorNotifier
