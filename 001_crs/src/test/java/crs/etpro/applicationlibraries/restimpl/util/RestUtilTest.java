package crs.etpro.applicationlibraries.restimpl.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RestUtilTest {

    /** Accented text read from a data source comes back as it was written. */
    @Test
    public void extractStringKeepsAccentedText() throws Exception {
        RestUtil util = RestUtil.getInstance();

        assertEquals("Cucina \u00e8", util.extractString(util.makeDsFromString("application/json", "Cucina \u00e8")));
    }
}
