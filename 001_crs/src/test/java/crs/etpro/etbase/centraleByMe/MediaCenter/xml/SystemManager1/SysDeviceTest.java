/*
 * Parses a single SysDevice element with ID, address and code attributes and checks that the
 * device built from it returns data points for block index 0.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

import static org.junit.Assert.*;

public class SysDeviceTest {

    @Test
    public void deviceReadFromXmlKnowsTheDataPointsOfItsBlocks() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
                new ByteArrayInputStream("<SysDevice ID=\"3\" B16Address=\"00AE\" Code=\"006C\"/>".getBytes("UTF-8")));

        // Only the result's presence is checked, not the contents of the returned data points.
        assertNotNull(new SysDevice(doc.getDocumentElement()).getDPTsDaFBIndex(0));
    }
}
