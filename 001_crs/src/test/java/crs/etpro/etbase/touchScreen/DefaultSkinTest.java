package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.modules.db.PlantFiles;

import java.io.File;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The touch-screen window loads its skins from skinsdir: the folder lies in the config folder, whatever the
 * working folder, and the shipped skin is found there and offered to the colour touch screens only.
 */
public class DefaultSkinTest {

    @Test
    public void shippedSkinIsLoadedFromTheConfigFolder() throws Exception {
        File config = new File(PlantFiles.workspace(), "Config");
        String skinsDir = Utility.getProperty("skinsdir");
        // Compared with the absolute path, so a relative skinsdir resolved against the working
        // folder does not pass.
        assertTrue(skinsDir, skinsDir.startsWith(config.getAbsolutePath()));

        TouchScreen.SkinsTouchScreen.loadSkins();
        // Exactly one skin is shipped; it is the one checked below.
        assertEquals(1, TouchScreen.SkinsTouchScreen.getSkinsIds().size());
        int id = TouchScreen.SkinsTouchScreen.getSkinsIds().get(0);
        assertEquals("Default", TouchScreen.SkinsTouchScreen.getSkinName(id));
        assertTrue(TouchScreen.SkinsTouchScreen.getSkinVersions(id).contains("COLOR"));
        // The default skin is offered to colour touch screens only.
        assertFalse(TouchScreen.SkinsTouchScreen.getSkinVersions(id).contains("BW"));
        // No two loaded skins may share a name.
        assertTrue(TouchScreen.SkinsTouchScreen.getSkinsNamesDuplicated().isEmpty());
    }
}
