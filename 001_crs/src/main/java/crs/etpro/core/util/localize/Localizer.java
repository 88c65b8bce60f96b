package crs.etpro.core.util.localize;

/**
 * Textual conversion utility, make always depend client to the
 * localization string to keep it clean.
 * 
 *
 */
public interface Localizer {
    /**
     * The method returns the localized display text for the given object.
     */
    public String localize(Object toLocalize);
}
