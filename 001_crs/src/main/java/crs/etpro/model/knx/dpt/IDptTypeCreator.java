package crs.etpro.model.knx.dpt;

/**
 * Interface representing a factory creator for DPT classes (Datapoint Type objects). This
 * interface is helpful for writing service provider implementations.
 *
 */
public interface IDptTypeCreator {
    /**
     * Instantiates a DPType object.
     * @param dptName The DPT name (e.g., &quot;DPT_Button_Up_Down&quot; or
     * &quot;DPST-1-1&quot;.
     */
    public abstract DPType createDptType(String dptName) throws DPTypeException;
}
