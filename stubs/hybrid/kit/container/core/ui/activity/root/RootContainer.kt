// Stand-in for the hybrid-container SDK's root container type: the root of a page that a container
// activity shows (the app's RifleCommonRootContainer is one).
package hybrid.kit.container.core.ui.activity.root

interface RootContainer
