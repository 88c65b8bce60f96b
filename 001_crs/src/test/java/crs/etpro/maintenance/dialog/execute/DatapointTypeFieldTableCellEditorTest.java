/*
 * Opens the cell editor on FieldItems for the temperature field of DPT_Value_Temp. It checks that
 * a negative value is displayed as written. It also checks that committing new text and firing the
 * field's action writes the parsed BigDecimal back into the item.
 */
package crs.etpro.maintenance.dialog.execute;

import crs.etpro.model.knx.dpt.DPType;
import crs.etpro.model.knx.dpt.Knx_types;

import java.math.BigDecimal;

import javax.swing.JFormattedTextField;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Editing the temperature of a command in the Execute panel's fields table.
 */
public class DatapointTypeFieldTableCellEditorTest {

    @Test
    public void aNegativeTemperatureIsShownInTheEditor() throws Exception {
        assertEquals("-5.5", editorOf(temperature(new BigDecimal("-5.5"))).getText());
    }

    @Test
    public void enterStoresTheTypedTemperature() throws Exception {
        CommandPanel.FieldItem item = temperature(new BigDecimal("20.0"));
        JFormattedTextField editor = editorOf(item);
        editor.setText("21.5");
        // commitEdit parses the text into the field's value and throws ParseException if the
        // formatter rejects it. postActionEvent then fires the action listeners as Enter would.
        editor.commitEdit();
        editor.postActionEvent();
        // BigDecimal.equals also compares scale, so the value must come back as 21.5 with one
        // decimal, not as 21.50.
        assertEquals(new BigDecimal("21.5"), item.getValue());
    }

    private static CommandPanel.FieldItem temperature(BigDecimal value) throws Exception {
        DPType dpt = new Knx_types.DPT_Value_Temp();
        return new CommandPanel.FieldItem(dpt, dpt.getTypeMap().get("temperature"), value);
    }

    private static JFormattedTextField editorOf(CommandPanel.FieldItem item) {
        return (JFormattedTextField) new DatapointTypeFieldTableCellEditor().getTableCellEditorComponent(null, item, false, 0, 1);
    }
}
