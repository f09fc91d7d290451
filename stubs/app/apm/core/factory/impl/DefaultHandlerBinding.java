// Replaces the performance-monitoring library's (app.apm) default handler binding; used by
// app/service/factory.
package app.apm.core.factory.impl;

import app.apm.core.handler.base.binding.HandlerBinding;

public class DefaultHandlerBinding implements HandlerBinding {
}
