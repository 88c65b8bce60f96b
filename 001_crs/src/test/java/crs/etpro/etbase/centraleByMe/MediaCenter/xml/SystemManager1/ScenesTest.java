package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import org.junit.Test;

import static org.junit.Assert.*;

public class ScenesTest {

    @Test
    public void sceneAddedAfterARemovalGetsAFreeID() {
        Scenes scenes = new Scenes();
        byte[] address = {0x0A, 0x01};
        Scene first = scenes.addScenario(1, address, new byte[]{0x01}, 1, "Day");
        Scene second = scenes.addScenario(2, address, new byte[]{0x01}, 1, "Night");
        scenes.removeScene(first);

        assertNotEquals(second.getID(), scenes.addScenario(3, address, new byte[]{0x01}, 1, "Away").getID());
    }
}
