package crs.util.exceptions;

import crs.util.locale.Localable;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MessageDecoratorTest {

    /** A value that holds its own key is put in once, and decoration ends. */
    @Test(timeout = 10000)
    public void valueHoldingItsOwnKey() throws Exception {
        Map<String, Localable> substitution = new HashMap<String, Localable>();
        substitution.put("%DEVICE_NAME%", bundle -> "Lamp %DEVICE_NAME%");

        assertEquals("Device Lamp %DEVICE_NAME% is off",
                new MessageDecorator(substitution, "-").decorate("Device %DEVICE_NAME% is off", null));
    }
}
