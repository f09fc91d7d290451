package app.stream.api;

import app.live.Marker;

/** Key under which the pull stream service class is registered (ReflectionFactory.registerProvider). */
public interface IPullStreamProvider extends Marker {
}
