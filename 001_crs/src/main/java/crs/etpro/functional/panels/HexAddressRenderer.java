/*
 * Table cell renderer that draws an Integer cell as a hex address through CoreUtils, and draws
 * null as blank.
 */
package crs.etpro.functional.panels;

import crs.etpro.core.util.CoreUtils;

import javax.swing.table.DefaultTableCellRenderer;

class HexAddressRenderer extends DefaultTableCellRenderer {

    public HexAddressRenderer() {
    }

    public void setValue(Object value) {
        setText((value == null) ? "" : CoreUtils.getHexAddress(((Integer) value).intValue()));
    }
}
