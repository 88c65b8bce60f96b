package crs.etpro.etbase.sistemi.preexport.properties;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * A rule built with an object id matches on that object id, not on the property id.
 */
public class PropertiesConverterBuilderTest {

    @Test
    public void ioIdFiltersTheObjectId() {
        PropertiesConverter converter = new PropertiesConverterBuilder().withPropId(101).withIoId(0).build();

        assertTrue(converter.isToConvert(1, 1, 101, 0, 5, "A", "00"));
        assertFalse(converter.isToConvert(1, 1, 101, 3, 5, "A", "00"));
        assertFalse(converter.isToConvert(1, 1, 0, 0, 5, "A", "00"));
    }
}
