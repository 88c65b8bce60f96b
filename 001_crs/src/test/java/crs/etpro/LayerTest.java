/*
 * Loads the module's layer.xml twice, once as a NetBeans XMLFileSystem and once as a plain DOM. It
 * then checks that everything the layer refers to resolves: bundle keys, classes named by newvalue
 * or by .instance file names, shadow targets and url resources. A second test counts the SAI key
 * actions in their popup folder and walks the Menu, Actions and Toolbars trees to prove none of
 * them appears there. hasAttr supports the first test by looking for a named attr inside a file
 * element.
 */
package crs.etpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.openide.filesystems.FileObject;
import org.openide.filesystems.XMLFileSystem;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The module layer parses, and every class, bundle key, shadow target and settings file it names
 * exists.
 */
public class LayerTest {

    @Test
    public void everythingTheLayerNamesExists() throws Exception {
        URL layer = getClass().getResource("/crs/etpro/layer.xml");
        XMLFileSystem fs = new XMLFileSystem(layer);
        assertNotNull(fs.findResource("Perspectives"));
        assertNotNull(fs.findResource("Toolbars/TopologicActions"));

        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // With external DTD loading off, the parser reads the layer without fetching the DTD it
        // declares.
        f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document doc = f.newDocumentBuilder().parse(layer.openStream());
        NodeList attrs = doc.getElementsByTagName("attr");
        for (int i = 0; i < attrs.getLength(); i++) {
            Element a = (Element) attrs.item(i);
            String name = a.getAttribute("name");
            if (a.hasAttribute("bundlevalue")) {
                // A bundlevalue has the form bundle#key, so pkg.Bundle#Name splits into the bundle
                // pkg.Bundle and the key Name, and the key is the failure message.
                String[] ref = a.getAttribute("bundlevalue").split("#");
                assertTrue(ref[1], ResourceBundle.getBundle(ref[0]).containsKey(ref[1]));
            } else if (a.hasAttribute("newvalue")) {
                // Class.forName throws when the class is missing, which fails the test without an
                // assert.
                Class.forName(a.getAttribute("newvalue"));
            } else if ("originalFile".equals(name)) {
                // An originalFile value is a path that must exist in the same layer file system.
                assertNotNull(a.getAttribute("stringvalue"), fs.findResource(a.getAttribute("stringvalue")));
            }
        }
        NodeList files = doc.getElementsByTagName("file");
        for (int i = 0; i < files.getLength(); i++) {
            Element file = (Element) files.item(i);
            String name = file.getAttribute("name");
            if (file.hasAttribute("url")) {
                // The url is resolved against the location of layer.xml, and openStream throws
                // when the resource is absent.
                assertNotNull(name, new URL(layer, file.getAttribute("url")).openStream());
            } else if (name.endsWith(".instance") && !hasAttr(file, "instanceCreate")) {
                // The file name without .instance, with dashes turned into dots, is the class
                // name, so a-b-C.instance gives a.b.C.
                Class.forName(name.substring(0, name.length() - ".instance".length()).replace('-', '.'));
            }
        }
    }

    /**
     * The SAI key actions are only in the folder the SAI application node's popup reads: a menu
     * creates its actions at start, and each key action then shows its 'no SAI configurator' message.
     */
    @Test
    public void keyActionsOnlyInTheSaiPopupFolder() throws Exception {
        XMLFileSystem fs = new XMLFileSystem(getClass().getResource("/crs/etpro/layer.xml"));
        // Exactly six entries are expected in the popup folder.
        assertEquals(6, fs.findResource("ContextMenu/Configure/Keys").getChildren().length);
        for (String top : new String[]{"Menu", "Actions", "Toolbars"}) {
            Enumeration<? extends FileObject> all = fs.findResource(top).getChildren(true);
            while (all.hasMoreElements()) {
                String name = all.nextElement().getName();
                assertFalse(name, name.contains("-actions-keys-"));
            }
        }
    }

    private static boolean hasAttr(Element file, String name) {
        NodeList l = file.getElementsByTagName("attr");
        for (int i = 0; i < l.getLength(); i++) {
            if (name.equals(((Element) l.item(i)).getAttribute("name"))) {
                return true;
            }
        }
        return false;
    }
}
