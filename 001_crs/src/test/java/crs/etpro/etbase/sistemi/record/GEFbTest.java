/*
 * Sets the measure type of three line-management blocks and checks how each type is classified. It
 * then checks the controlled-load group ranges of blocks FB77 and FB78 and the empty block set for
 * an unknown plant type.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.etbase.sistemi.Utility;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Energy-module blocks: line measure types and the controlled-load group ranges that the touch
 * compile packs into its KNX table.
 */
public class GEFbTest {

    @Test
    public void lineMeasureTypes() {
        // The values are set on shared enum constants, so they stay set for any later code that
        // reads these blocks.
        GEFb.FbGestioneLinea.FB2.setValue(Utility.PROPSVALUE_CONSUMO);
        GEFb.FbGestioneLinea.FB3.setValue(Utility.PROPSVALUE_PRODUZIONE);
        // A value that is neither consumption nor production counts as null, and so does null
        // itself (see below).
        GEFb.FbGestioneLinea.FB4.setValue("non_utilizzata");
        assertTrue(GEFb.FbGestioneLinea.FB2.isConsumo());
        assertTrue(GEFb.FbGestioneLinea.FB3.isProduzione());
        assertFalse(GEFb.FbGestioneLinea.FB3.isNull());
        assertTrue(GEFb.FbGestioneLinea.FB4.isNull());
        GEFb.FbGestioneLinea.FB4.setValue(null);
        assertTrue(GEFb.FbGestioneLinea.FB4.isNull());
    }

    @Test
    public void controlledLoadGroupsFollowTheirBlock() {
        GEFb.FbCC fb = GEFb.FbCC.FB77;
        assertTrue(fb.isGroupCC(fb.getFirstGroupIndex()));
        // For FB77, the index right after its first group index plus its controlled-load count
        // lies outside the range.
        assertFalse(fb.isGroupCC(fb.getFirstGroupIndex() + fb.getnGroupsCC()));
        assertFalse(fb.isGroupCC(null));
        assertTrue("counts fit the 3-bit fields of the KNX table", fb.getnTotGroups() <= 7 && GEFb.FbCC.FB78.getnTotGroups() <= 7);
        // FB78's groups start where FB77's total range ends, so the two ranges are adjacent and do
        // not overlap.
        assertEquals(GEFb.FbCC.FB77.getFirstGroupIndex() + GEFb.FbCC.FB77.getnTotGroups(), GEFb.FbCC.FB78.getFirstGroupIndex());
        // For plant type NONE, the address gives an empty iterable.
        assertFalse("unknown plant type has no blocks", GEFb.getFbCCForAddr(GETipoImpianto.NONE, 0x1101).iterator().hasNext());
    }
}
