/*
 * Declares eight named ApplicationDomain constants as an enumeration built on AbstractEnum. The
 * private constructor means no instances exist beyond these constants. values and valueOf delegate
 * to AbstractEnum helpers keyed by ApplicationDomain.class and cast the results back to this type.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib;

public class ApplicationDomain extends AbstractEnum {

    public static final ApplicationDomain VIDEOCITOFONIA = new ApplicationDomain("VIDEOCITOFONIA");

    public static final ApplicationDomain TVCC = new ApplicationDomain("TVCC");

    public static final ApplicationDomain SAI_APP = new ApplicationDomain("SAI_APP");

    public static final ApplicationDomain CONTROLLO_CARICHI = new ApplicationDomain("CONTROLLO_CARICHI");

    public static final ApplicationDomain LUCI = new ApplicationDomain("LUCI");

    public static final ApplicationDomain SCENARI = new ApplicationDomain("SCENARI");

    public static final ApplicationDomain EVENTI = new ApplicationDomain("EVENTI");

    public static final ApplicationDomain CLIMA = new ApplicationDomain("CLIMA");
    
    /**
     * Passes values0 an array sized by count(ApplicationDomain.class) and casts what it returns to
     * ApplicationDomain[].
     */
    public static ApplicationDomain[] values() {
        return (ApplicationDomain[]) values0(ApplicationDomain.class,
                                                                  new ApplicationDomain[count(ApplicationDomain.class)]);
        }

    public static ApplicationDomain valueOf(String name){
        return (ApplicationDomain)valueOf0(ApplicationDomain.class,name);
    }

    private ApplicationDomain(String name) {
        super(name);
    }

}
