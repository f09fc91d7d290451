// Stand-in for the hybrid-container SDK's monitor service type (registered per bid by RifleService);
// the app calls no member of it.
package bullet.model

interface MonitorService
