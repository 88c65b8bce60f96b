package crs.etpro.model.knx.dpt;

/**
 * Exception to be thrown when a nonexistent DPType is looked up.
 * <p>
 */
public class DPTypeNotFoundException extends DPTypeException {
    
    public DPTypeNotFoundException() {
        super();
    }
    
    public DPTypeNotFoundException(String msg) {
        super(msg);
    }
}
