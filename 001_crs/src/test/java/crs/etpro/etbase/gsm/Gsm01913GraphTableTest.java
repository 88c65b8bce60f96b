package crs.etpro.etbase.gsm;

import java.awt.Color;

import javax.swing.JPanel;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The cooling program graph keeps its bottom row always selected, as PanelDispositiviProgramma
 * sets it up. Showing a day whose quarter holds level 0 over a quarter that showed level 3 must not
 * keep the old level.
 */
public class Gsm01913GraphTableTest {

    @Test
    public void levelZeroReplacesHigherLevelOnCoolingGraph() {
        // 3 rows by 96 columns, one column per quarter hour of the day (24 × 4 = 96).
        Gsm01913GraphTable graph = new Gsm01913GraphTable(new JPanel(), 3, 96, Color.blue);
        graph.setRowAlwaysSel(Gsm01913GraphTable.ROW_T1);
        graph.setLivello(5, 3);
        assertEquals(3, graph.getLivello(5));
        graph.setLivello(5, 0);
        // With the bottom row always selected, level 0 reads back as 1, not as the old 3.
        assertEquals(1, graph.getLivello(5));
    }
}
