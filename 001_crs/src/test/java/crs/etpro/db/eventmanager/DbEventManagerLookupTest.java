/*
 * Checks that DbEventManagerLookup delays insert events for Topologic rows until their transaction
 * commits. A listener adapter records each inserted value in a list. A helper inserts one row
 * between startTransaction and endTransaction, asserts that no event has arrived yet, and commits
 * only when asked. A rolled-back insert must leave the list empty, and a committed one must add
 * exactly that row.
 */
package crs.etpro.db.eventmanager;

import crs.etpro.db.topologic.ITopologicDao;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.modules.db.Utils;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class DbEventManagerLookupTest {

    private final List<Topologic> inserted = new ArrayList<Topologic>();
    private final IDbEventListener<Topologic> listener = new DbEventListenerAdapter<Topologic>() {
        @Override
        public void insert(InsertDbEvent<Topologic> event) {
            inserted.add(event.getValue());
        }
    };

    @BeforeClass
    public static void openPlant() throws Exception {
        PlantFiles.workspace();
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("events"));
    }

    private void insertInTransaction(String name, boolean commit) throws Exception {
        ITopologicDao dao = Utils.findDBFactory().getTypedDao(ITopologicDao.class);
        Topologic t = new Topologic();
        t.setName(name);
        dao.startTransaction();
        try {
            dao.insertWithAutoKey(t);
            // Checked before the commit: an event delivered at insert time would already have
            // filled the list here.
            assertTrue("no event inside the transaction", inserted.isEmpty());
            if (commit) {
                dao.commit();
            }
        } finally {
            // endTransaction runs in finally, so a failed assertion still closes the transaction;
            // without a commit the insert is dropped.
            dao.endTransaction();
        }
    }

    @Test
    public void insertEventIsFiredAfterCommitOnly() throws Exception {
        // The listener is registered on the Topologic manager; the test runs against the plant
        // created once in openPlant.
        DbEventManagerLookup.getInstance().get(Topologic.class).addEventListener(listener);
        insertInTransaction("rolled back", false);
        assertTrue(inserted.isEmpty());
        insertInTransaction("committed", true);
        assertEquals(1, inserted.size());
        assertEquals("committed", inserted.get(0).getName());
    }
}
