package app.ui.widgetfactory

/**
 * The index a layer reports for the slot it takes in the room's layer stack; view layers that name
 * none report INDEX_SERVICE.
 */
enum class LayerIndex {
    INDEX_0,
    INDEX_1,
    INDEX_2,
    INDEX_3,
    INDEX_4,
    INDEX_5,
    INDEX_6,
    INDEX_7,
    INDEX_8,
    INDEX_11,
    INDEX_SERVICE,
}
