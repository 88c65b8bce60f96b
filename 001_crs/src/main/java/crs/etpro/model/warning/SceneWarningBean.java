/*
 * A functional-block warning with no logic of its own; its class selects the message.
 */
package crs.etpro.model.warning;

public class SceneWarningBean extends FbInfosWarningBean {

    public SceneWarningBean() {}

    public SceneWarningBean(String message, WarningType type, int address, int fbid, int index) {
        super(message, type, address, fbid, index);
    }
}
