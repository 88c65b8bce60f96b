package crs.etpro.model.knx.beans.importcommands.infos;

/**
 * Base of the additional infos exchanged when importing and exporting: the type text (see
 * AdditionaInfoType) picks the subclass, the version tells the format version.
 */
public class AdditionalInfo {

    /**
     * The type text picks the subclass; it is null until set.
     */
    private String type;
    /**
     * Format version as text; null until set.
     */
    private String versionString;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersionString() {
        return versionString;
    }

    public void setVersionString(String versionString) {
        this.versionString = versionString;
    }
}
