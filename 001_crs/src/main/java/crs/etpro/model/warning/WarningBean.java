/*
 * Base warning that carries a message, a WarningType and an optional ModelException, and prints as
 * its message. Every constructor that takes a message first chains to the single-message
 * constructor. That constructor sets severity to WARNING, type to UNDEFINED and exception to null.
 * The calling constructor then overwrites the type or exception it was given.
 */
package crs.etpro.model.warning;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;

/**
 * Warning bean carrying a message, a warning type and an optional
 * model exception.
 *
 */
public class WarningBean extends InfoBean {

    protected String m_message;
    protected WarningType m_type;
    protected ModelException m_exc;

    /**
     * The categories a warning can carry; UNDEFINED is the default that the message constructor
     * sets.
     */
    public enum WarningType {
        UNDEFINED,
        SCENE_GROUP_OBJECT_FULL,
        SCENE_NO_DPT_VIMAR_SCENE,
        CONFIGURE_FB_NOT_CONFIGURABLE,
        READ_NO_DEVICE_XML,
        DEVICE_CHANNEL,
        PROPAGATE_DEVICE_NOT_RESPOND, //The device does not respond to propagation
        ROUTER_SYNCHRONIZATION, //Routers to be synchronized
        FB_NOT_COMPATIBLE_WITH_GROUP,
        UNKNOWN_DEVICE_EXCEPTION,
        NO_SPACE_FOR_LINK,
        DEVICE_NOT_FOUND_IN_PLANT,
        FB_DOES_NOT_EXIST,
        FB_TYPE_ALREADY_IN_INDEX,
        ITEM_ALREADY_CONFIGURED_INSIDE_INCOMPATIBLE_INDEX,
        ITEM_ALREADY_IN_NOT_COMPATIBLE_INDEX,
        ITEM_ALREADY_CONFIGURED_IN_INDEX,
        WRONG_FB
    }
    
    //---------------
    // Constructors

    public WarningBean() {}

    public WarningBean(String message) {
        m_severity = InfoSeverity.WARNING;
        m_message = message;
        m_type = WarningType.UNDEFINED;
        m_exc = null;
    }

    public WarningBean(String message, WarningType type) {
        // Chaining first keeps the severity set to WARNING, and then the given type replaces
        // UNDEFINED.
        this(message);
        m_type = type;
    }

    public WarningBean(String message, ModelException ex) {
        this(message);
        m_exc = ex;
    }

    public WarningBean(String message, WarningType type, ModelException ex) {
        this(message);
        m_type = type;
        m_exc = ex;
    }

    //-----------------
    // Getters / Setters
    public String getMessage() {
        return m_message;
    }
    
    public void setMessage(String message) {
        m_message = message;
    }

      
    //----------------
    // Public methods

    public String toString() {
        // Returns the message as is, which is null for a bean built with the no-argument
        // constructor unless setMessage was called.
        return getMessage();
    }
    
    public WarningType getType() {
       return  m_type;
    }
    
    /**
     * Null unless a constructor taking a ModelException was given one.
     */
    public ModelException getException() {
        return m_exc;
    }
    
}
