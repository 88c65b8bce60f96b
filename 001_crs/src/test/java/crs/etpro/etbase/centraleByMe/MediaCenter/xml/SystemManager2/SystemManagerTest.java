/*
 * Repeats the scene and device checks of the first format's tests against the second format's
 * classes, and checks that a new SystemManager writes exactly one system element.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

import static org.junit.Assert.*;

public class SystemManagerTest {

    @Test
    public void newManagerWritesAnEmptySystem() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

        // Nothing here appends a result to doc, so finding one system element shows that toXml
        // attached it to the document itself.
        new SystemManager().toXml(doc);

        assertEquals(1, doc.getElementsByTagName(Systemm.SYSTEM_ELEMENT_NAME_STR).getLength());
    }

    @Test
    public void sceneAddedAfterARemovalGetsAFreeID() {
        Scenes scenes = new Scenes();
        byte[] address = {0x0A, 0x01};
        Scene first = scenes.addScenario(1, address, new byte[]{0x01}, 1, "Day");
        Scene second = scenes.addScenario(2, address, new byte[]{0x01}, 1, "Night");
        // With the first scene removed, the third scene must take an ID other than the remaining
        // second scene's.
        scenes.removeScene(first);

        assertNotEquals(second.getID(), scenes.addScenario(3, address, new byte[]{0x01}, 1, "Away").getID());
    }

    @Test
    public void deviceReadFromXmlKnowsTheDataPointsOfItsBlocks() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
                new ByteArrayInputStream("<SysDevice ID=\"3\" B16Address=\"00AE\" Code=\"006C\"/>".getBytes("UTF-8")));

        // The XML lists no blocks for the device; the test only expects a non-null result for
        // block 0.
        assertNotNull(new SysDevice(doc.getDocumentElement()).getDPTsDaFBIndex(0));
    }

    @Test
    public void sceneReadWithoutGroupsTakesAGroupIndex() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
                "<Scene ID=\"1\" Index=\"0\" B16Address=\"0A01\" IconCode=\"0000\"/>".getBytes("UTF-8")));
        Scene scene = new Scene(doc.getDocumentElement());

        // The group index is added to a scene read from XML without group children, and the
        // scene's list must then be non-empty.
        scene.addSceneGroupIndex(new SceneGroupIndex(0, 1, 1, 1));

        assertFalse(scene.getIndiciDiScenario().isEmpty());
    }
}
