package crs.etpro.model.knx.dpt;

/**
 * <p>Factory method to get specific DataPointType</p>
 *
 */
public class DPTypeCreator {
    private DPTypeCreator() {
    }

    /** Factory method to get data point type form registry
     * @param dptName the name of type to get
     * @return the required dpt
     * @throws DPTypeNotFoundException if not available dpt
     */
    public static DPType factoryMethod(String dptName) throws DPTypeNotFoundException {
        return DPTypeRegistry.get(dptName);
    }
}
