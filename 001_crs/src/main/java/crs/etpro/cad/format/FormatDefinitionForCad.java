/*
 * Supplies the fixed "vxp" extension and a localized file-filter description, read from the
 * crs/etpro/cad Bundle, for CAD format selection.
 */
package crs.etpro.cad.format;

import java.util.ResourceBundle;

import org.openide.util.NbBundle;

/**
 * @description format definition for cad set operation
 */
public class FormatDefinitionForCad implements CadFormatDefinition {

    private static final String EXTENSION = "vxp";
    private ResourceBundle BUNDLE = NbBundle.getBundle("crs/etpro/cad/Bundle");

    @Override
    public String getFormatExtension() {
        return EXTENSION;
    }

    @Override
    public String getUiFormatDescription() {
        // ResourceBundle.getString throws MissingResourceException if this key is absent from the
        // bundle.
        return BUNDLE.getString("UiCadDefinition.filterDescription");
    }
}
