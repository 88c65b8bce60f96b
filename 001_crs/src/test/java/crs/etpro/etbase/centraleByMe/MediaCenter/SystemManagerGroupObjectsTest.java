/*
 * Tests GroupObjects and the ApplicationDomain enum. The first test takes functional block 2 of
 * the central-unit device, adds three links for each data point, writes the collection to XML with
 * a JDK transformer and parses it back, then checks the links that come through. The second test
 * checks that IDs stay distinct after a removal, and the last two check the enum's order, its
 * lookup by name and its rejection of an unknown name.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.ApplicationDomain;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CDEVCentraleByMe_1_13;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPT;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.GOFB;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.GroupObject;
import crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2.GroupObjects;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.junit.Test;
import org.w3c.dom.Document;

import static org.junit.Assert.*;

/**
 * The group objects of the central unit's charge-control block are written to XML with their
 * device links and read back.
 */
public class SystemManagerGroupObjectsTest {

    @Test
    public void groupObjectsOfCentralUnitSurviveXml() throws Exception {
        // Block index 2 is expected to be the charge-control block, and index 9 must return null.
        FB fb = CDEVCentraleByMe_1_13.getInstance().getFunctionalBlockDaIndex((byte) 2);
        assertTrue(fb.getNome().startsWith("FBChargeControllerEvent"));
        assertNull(CDEVCentraleByMe_1_13.getInstance().getFunctionalBlockDaIndex((byte) 9));

        GroupObjects objects = new GroupObjects();
        byte[] address = {0x0A, 0x01};
        int points = 0;
        for (Object o : fb.getdataPoints()) {
            DPT dpt = (DPT) o;
            // Each data point gets the same link to device 1 at block index plus one twice, then a
            // link to device 7 at block 1; the repeated pair is the one the read-back check
            // expects to be gone.
            objects.addGroupObject(dpt.getCodKNX(), dpt.getInstanceCode(), 1, (byte) (fb.getIndex() + 1), address);
            objects.addGroupObject(dpt.getCodKNX(), dpt.getInstanceCode(), 1, (byte) (fb.getIndex() + 1), address);
            objects.addGroupObject(dpt.getCodKNX(), dpt.getInstanceCode(), 7, (byte) 1, address);
            // points counts data points, and the round trip is expected to give one group object
            // per data point.
            points++;
        }
        assertTrue(points > 0);

        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // toXml builds the element in doc, and it has to be appended as the root before the
        // document is transformed.
        doc.appendChild(objects.toXml(doc));
        StringWriter xml = new StringWriter();
        // Serialises the document with the default transformer into a string and parses its UTF-8
        // bytes back, so the reading constructor sees only what the XML holds.
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(xml));

        Document back = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.toString().getBytes("UTF-8")));
        GroupObjects read = new GroupObjects(back.getDocumentElement());
        int n = 0;
        for (Iterator it = read.iterator(); it.hasNext(); n++) {
            GroupObject go = (GroupObject) it.next();
            Iterator gofbs = go.getGofbs().iterator();
            // Two links are expected, in the order they were added: device 1 first, device 7
            // second.
            GOFB first = (GOFB) gofbs.next();
            GOFB second = (GOFB) gofbs.next();
            assertFalse("duplicate device/block pair is dropped", gofbs.hasNext());
            assertEquals(1, first.getIDSysDevice());
            assertEquals(fb.getIndex() + 1, first.getFunctionalBlockIndex());
            assertEquals(7, second.getIDSysDevice());
            // The second link is expected to carry ID 2; the first link's ID is not checked.
            assertEquals(2, second.getID());
        }
        // n counts the objects read back, so equality with points shows that no data point's
        // object was lost or merged.
        assertEquals(points, n);
    }

    @Test
    public void objectAddedAfterARemovalGetsAFreeID() {
        GroupObjects objects = new GroupObjects();
        byte[] address = {0x0A, 0x01};
        // After 1.001 is removed, 1.008 is left; adding 5.001 must not give it the same ID as
        // 1.008.
        objects.addGroupObject("1.001", 0, 1, (byte) 1, address);
        objects.addGroupObject("1.008", 0, 1, (byte) 1, address);
        objects.removeGroupObject("1.001");
        objects.addGroupObject("5.001", 0, 1, (byte) 1, address);

        Iterator it = objects.iterator();
        // Compares the IDs of the two remaining objects, in whatever order the iterator gives
        // them.
        assertNotEquals(((GroupObject) it.next()).getID(), ((GroupObject) it.next()).getID());
    }

    @Test
    public void enumConstantsKeepDeclarationOrder() {
        // VIDEOCITOFONIA has ordinal 0 and CLIMA sits at position 7 of eight constants, so
        // getOrdinal follows declaration order.
        assertEquals(0, ApplicationDomain.VIDEOCITOFONIA.getOrdinal());
        // valueOf must return the very constant instance, not an equal copy.
        assertSame(ApplicationDomain.LUCI, ApplicationDomain.valueOf("LUCI"));
        assertEquals(8, ApplicationDomain.values().length);
        assertSame(ApplicationDomain.CLIMA, ApplicationDomain.values()[7]);
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownEnumNameIsRejected() {
        // An unknown name must throw IllegalArgumentException.
        ApplicationDomain.valueOf("NONE");
    }
}
