package crs.etpro.core.util.localize;

/**
 * {@link Localizer} factory provide a specific {@link Localizer} for ByMe
 * tipo, zona and stanza objects.
 * 
 *
 */
public class LocalizerFactory {
    
    /**
     * Each call returns a new stateless instance.
     */
    public Localizer buildByMeTipoLocalizer(){
        return new ByMeTipoLocalizeClass();
    }
    
    public Localizer buildByMeZonaLocalizer(){
        return new ByMeZonaLocalizeClass();
    }
    
    public Localizer buildByMeStanzaLocalizer(){
        return new ByMeStanzaLocalizeClass();
    }
}
