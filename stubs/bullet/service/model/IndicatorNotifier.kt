// Stand-in for the hybrid-container SDK's monitor reporter interface (the kit dependencies'
// lifecycle/monitor slot, filled by bullet.rifle.init.MonitorReporter). Nothing in the app calls
// a member of it.
package bullet.service.model

interface IndicatorNotifier
