package crs.etpro.cad.format;

/**
 * @description format definition for cad set operation
 */
public interface CadFormatDefinition {

    /**
     * Text shown to the user for this format, such as a file-chooser filter label.
     */
    public String getUiFormatDescription();
    public String getFormatExtension();
}
