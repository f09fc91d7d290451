// Stand-in for the web container SDK's bridge spec (webcore.bridge.spec): what a web page's JS
// bridge offers, as its provider describes it.
package webcore.bridge.spec

interface BridgeSpec
