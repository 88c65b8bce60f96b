/*
 * Builds a FieldItem for the temperature field of DPT_Value_Temp with a null value. It checks that
 * the item's text spells out the null. It also checks that the table cell editor for that item
 * opens with an empty field rather than failing.
 */
package crs.etpro.maintenance.dialog.execute;

import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.Knx_types;

import javax.swing.JFormattedTextField;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * A command field for which the group datapoint holds no value.
 */
public class CommandPanelTest {

    @Test
    public void aFieldWithNoValueIsShownAndOpensEmpty() throws Exception {
        DPType dpt = new Knx_types.DPT_Value_Temp();
        CommandPanel.FieldItem item = new CommandPanel.FieldItem(dpt, dpt.getTypeMap().get("temperature"), null);
        assertEquals("DPT_Value_Temp.temperature.null", item.toString());
        JFormattedTextField editor = (JFormattedTextField) new DatapointTypeFieldTableCellEditor().getTableCellEditorComponent(null, item, false, 0, 1);
        // An empty text means the null value was not turned into a number or into the text "null".
        assertEquals("", editor.getText());
    }
}
