package crs.etpro.core.panels;

import static org.junit.Assert.*;

import java.awt.Color;
import org.junit.Test;

public class RGBVimarColorChooserTest {

    @Test
    public void chooserOpensWhenTheJdkPanelIsNotOpenToReflection() {
        // The application opens javax.swing but not javax.swing.colorchooser, as in this run.
        RGBVimarColorChooser chooser = new RGBVimarColorChooser(Color.RED);
        // The check is that construction does not throw and keeps the initial colour.
        assertEquals(Color.RED, chooser.getColor());
    }
}
