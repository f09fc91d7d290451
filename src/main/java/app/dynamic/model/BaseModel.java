/*
 * Empty base class for PreviewGuide, PreviewItem and LiveSession; it adds no fields or behavior.
 */
package app.dynamic.model;

public class BaseModel {

    public BaseModel() {
    }

}
