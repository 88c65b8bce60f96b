/*
 * Pairs one language code with the location of its release notes document; both values are kept
 * exactly as passed.
 */
package crs.etpro.update;

/**
 *
 * Release notes reference for a single language
 */
public class ReleaseNote {

    private String lang;

    private ResourceReference location;

    public ReleaseNote(String lang, ResourceReference location) {
        this.lang = lang;
        this.location = location;
    }

    public String getLang() {
        return lang;
    }

    public ResourceReference getLocation() {
        return location;
    }
}
