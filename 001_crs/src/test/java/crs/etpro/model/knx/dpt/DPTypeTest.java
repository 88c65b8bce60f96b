/*
 * Checks datapoint type encoding and decoding after the module installer has filled
 * DPTypeRegistry. Each test gets a type from DPTypeCreator by simple name. It turns a field map
 * into raw bits with getRawData, or raw bits into fields with getFieldValues, and compares hex
 * strings or BigDecimal values. values builds those field maps. The cases cover registration, a
 * one-bit switch, a two-byte float, percent scaling on one byte and packing of several fields.
 */
package crs.etpro.model.knx.dpt;

import crs.utils.BitSet;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.util.SharedClassObject;

import static org.junit.Assert.*;

/**
 * DPT encode and decode through the registry the module installer fills.
 */
public class DPTypeTest {

    @BeforeClass
    public static void fillRegistry() {
        // The registry is cleared before restored(), so it holds only what the installer adds. The
        // count check in the first test relies on that.
        DPTypeRegistry.unregisterAll();
        SharedClassObject.findObject(Installer.class, true).restored();
    }

    /**
     * Keys sit at even positions and values at odd ones. An odd-length array fails on its last key
     * with an index out of bounds.
     */
    private static Map<String, Object> values(Object... keyValues) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void installerRegistersEveryTypeBySimpleName() throws Exception {
        // The registry must hold one entry per nested class of Knx_types, so a missing or doubled
        // registration changes the count.
        assertEquals(Knx_types.class.getDeclaredClasses().length, DPTypeRegistry.m_dptCache.size());
        assertTrue(DPTypeCreator.factoryMethod("DPT_Switch") instanceof Knx_types.DPT_Switch);
        // registered by class name even though its constructor passes a trailing space
        assertEquals("DPT_Value_4_Ucount", DPTypeCreator.factoryMethod("DPT_Value_4_Ucount").getName());
        try {
            DPTypeCreator.factoryMethod("DPT_Unknown");
            fail();
        } catch (DPTypeNotFoundException expected) {
        }
    }

    @Test
    public void switchEncodesOneBit() throws Exception {
        DPType dpt = DPTypeCreator.factoryMethod("DPT_Switch");
        BitSet on = dpt.getRawData(values("action", "on"));
        assertEquals(1, on.numOfSignificativeBits());
        assertEquals("1", on.toHexString());
        // parseBitSet("0", 1) builds a single bit, and 0 decodes to off.
        assertEquals("off", dpt.getFieldValues(BitSet.parseBitSet("0", 1)).get("action"));
        assertEquals("on", dpt.getFieldValues(on).get("action"));
    }

    @Test
    public void twoByteFloatTemperature() throws Exception {
        DPType dpt = DPTypeCreator.factoryMethod("DPT_Value_Temp");
        Object decoded = dpt.getFieldValues(BitSet.parseBitSet("0c1a", 16)).get("temperature");
        assertEquals(0, new BigDecimal("21").compareTo((BigDecimal) decoded));
        // value, KNX encoding: the smallest exponent, mantissa in two's complement
        String[] cases = {"20.48", "0c00", "-20.48", "8000", "21.5", "0c33", "-5", "860c", "0.01", "0001"};
        // Examples: 21.5 becomes 0c33, exponent 1 and mantissa 1075, since 1075 × 0.01 × 2 = 21.5.
        // For -5, 860c has exponent 0 and a 12-bit two's complement mantissa of -500. 20.48 needs
        // exponent 1, because exponent 0 tops out at 2047 × 0.01 = 20.47.
        for (int i = 0; i < cases.length; i += 2) {
            BitSet raw = dpt.getRawData(values("temperature", new BigDecimal(cases[i])));
            // The decimal input is the failure message, so a failing case names itself. Both sides
            // are compared as ints, so the hex length does not matter, as with 0.01 giving 0001.
            assertEquals(cases[i], Integer.parseInt(cases[i + 1], 16), Integer.parseInt(raw.toHexString(), 16));
            decoded = dpt.getFieldValues(BitSet.parseBitSet(cases[i + 1], 16)).get("temperature");
            // compareTo is used instead of equals because BigDecimal.equals also compares scale,
            // and 21 would differ from 21.00.
            assertEquals(cases[i + 1], 0, new BigDecimal(cases[i]).compareTo((BigDecimal) decoded));
        }
    }

    @Test
    public void scalingMapsPercentOnByte() throws Exception {
        DPType dpt = DPTypeCreator.factoryMethod("DPT_Scaling");
        // 100 percent maps to the full byte, ff.
        assertEquals("ff", dpt.getRawData(values("value", new BigDecimal(100))).toHexString());
        Object decoded = dpt.getFieldValues(BitSet.parseBitSet("ff", 8)).get("value");
        assertEquals(0, new BigDecimal(100).compareTo((BigDecimal) decoded));
        try {
            // A 16-bit input is too wide for this one-byte type and must raise DPTypeException.
            dpt.getFieldValues(BitSet.parseBitSet("ff", 16));
            fail();
        } catch (DPTypeException expected) {
        }
        try {
            // A map without the value field must be rejected with FieldNotFoundException.
            dpt.getRawData(values("other", BigDecimal.ONE));
            fail();
        } catch (FieldNotFoundException expected) {
        }
    }

    @Test
    public void scalingDecodeThenEncodeKeepsEveryRawByte() throws Exception {
        DPType dpt = DPTypeCreator.factoryMethod("DPT_Scaling");
        // Every byte from 0 to 255 must come back unchanged after decoding to a percent and
        // encoding again.
        for (int raw = 0; raw < 256; raw++) {
            Map<String, Object> decoded = dpt.getFieldValues(BitSet.parseBitSet(Integer.toHexString(raw), 8));
            assertEquals(raw, Integer.parseInt(dpt.getRawData(decoded).toHexString(), 16));
        }
    }

    @Test
    public void fieldsArePackedIntoBytesFromTheTop() throws Exception {
        DPType dpt = DPTypeCreator.factoryMethod("DPT_TimeOfDay");
        Map<String, Object> time = new LinkedHashMap<String, Object>();
        time.put("hour", new java.math.BigInteger("13"));
        time.put("day", "friday");
        time.put("minutes", new java.math.BigInteger("45"));
        time.put("seconds", new java.math.BigInteger("30"));
        // Trace: ad is 101 01101, that is day 5 in the top three bits and hour 13 below them. Then
        // 2d is 45 minutes and 1e is 30 seconds.
        BitSet raw = dpt.getRawData(time);
        // day in the top 3 bits of the first byte, hour below; then minutes, then seconds
        assertEquals("ad2d1e", raw.toHexString());
        assertEquals(time, dpt.getFieldValues(raw));
    }
}
