package app.layer.element

import app.layer.core.LayerMarker
import java.util.HashMap

// Maps a marker class to the factory that builds its element.
class ElementFactoryMap : HashMap<Class<out LayerMarker>, ElementFactory<*>>()
