package crs.etpro.core.model;

/**
 * Questa classe serve per raccogliere le utilità comuni fra le classi in oggetto
 */
public class MaintenanceGlobalUtils {
    /**
     * The kind of filter that was used to pick the devices stored in a CloneBean.
     */
    public enum FilterTypes{MANUAL, ADDRESS, WHOLE_PLANT, AREA_LINE};
}
