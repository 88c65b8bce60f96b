package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

import static org.junit.Assert.*;

public class SystemManagerTest {

    @Test
    public void newManagerWritesAnEmptySystem() throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

        new SystemManager().toXml(doc);

        assertEquals(1, doc.getElementsByTagName(Systemm.SYSTEM_ELEMENT_NAME_STR).getLength());
    }
}
