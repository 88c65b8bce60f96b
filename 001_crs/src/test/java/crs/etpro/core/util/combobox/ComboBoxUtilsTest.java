/*
 * Tests ComboBoxUtils.findRappresentation, which reads a named field from a row object, including
 * fields declared in a superclass. It also tests the model built by ComboBoxModelFactory, which
 * keeps its elements ordered by their localized text and not by insertion order.
 */
package crs.etpro.core.util.combobox;

import static org.junit.Assert.*;

import crs.etpro.core.util.localize.Localizer;
import javax.swing.DefaultComboBoxModel;
import org.junit.Test;

public class ComboBoxUtilsTest {

    /**
     * The field sits in the superclass, so the lookup passes only if it walks up the class
     * hierarchy.
     */
    static class Base { protected Integer idZona = 7; }
    static class Row extends Base { String labDescrizione = "LabKitchen"; }

    @Test
    public void findRappresentationReadsInheritedColumns() {
        assertEquals(7, ComboBoxUtils.findRappresentation(new Row(), "idZona"));
        assertEquals("LabKitchen", ComboBoxUtils.findRappresentation(new Row(), "labDescrizione"));
        // A null row gives null rather than an exception.
        assertNull(ComboBoxUtils.findRappresentation(null, "idZona"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void findRappresentationRejectsUnknownColumn() {
        ComboBoxUtils.findRappresentation(new Row(), "missing");
    }

    @Test
    public void sortedModelKeepsLocalizedOrder() {
        Localizer upper = new Localizer() {
            // Localizes by dropping the first character, so "1c", "2a" and "3b" compare as "c",
            // "a" and "b", giving the order 2a, 3b, 1c.
            public String localize(Object o) { return o.toString().substring(1); }
        };
        DefaultComboBoxModel model = new ComboBoxModelFactory().buildLocalizedSortedModel(upper);
        model.addElement("1c");
        model.addElement("2a");
        // Even an insert at index 0 ends up at its sorted position.
        model.insertElementAt("3b", 0);
        assertEquals("2a", model.getElementAt(0));
        assertEquals("3b", model.getElementAt(1));
        assertEquals("1c", model.getElementAt(2));
        // The selection stays on "1c", the first element added, although sorting moved it to the
        // end.
        assertEquals("1c", model.getSelectedItem());
    }
}
