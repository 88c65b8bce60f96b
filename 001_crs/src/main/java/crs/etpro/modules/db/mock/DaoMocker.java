/*
 * Test helper that replaces DAOs registered in the configurable database factory with Mockito
 * mocks, then puts the originals back. Mocks are keyed by a class's name. When a mock is first
 * stored, the DAO previously returned for that key goes into m_prevDaos and the key class into
 * m_classes, so tearDownMockedDaos can re-register each original. getSameMockedDao lets a second
 * key reuse the mock already stored under another key, and that other key must be mocked first.
 */
package crs.etpro.modules.db.mock;

import crs.etpro.db.ConfigurableDatabaseFactory;
import crs.etpro.db.IGenericDao;
import crs.etpro.modules.db.Utils;

import java.util.HashMap;
import java.util.Map;

import org.mockito.Mockito;

public class DaoMocker {

    /**
     * Resolved once when the DaoMocker is created; all mock registrations and restores go through
     * it.
     */
    ConfigurableDatabaseFactory fact = Utils.findConfigurableDBFactory();
    Map<String, IGenericDao> m_prevDaos = new HashMap<String, IGenericDao>();
    Map<String, IGenericDao> m_mockedDaos = new HashMap<String, IGenericDao>();
    Map<String, Class> m_classes = new HashMap<String, Class>();

    /**
     * Returns the existing mock when the key already has one, so repeated calls hand back the same
     * instance and its stubbing; the result is an unchecked cast to the caller's type.
     */
    public <T> T getMockedDao(Class aKeyClazz, Class<? extends IGenericDao> aDaoClazz) {
        String aKeyClazzName = aKeyClazz.getName();
        if (!m_mockedDaos.containsKey(aKeyClazzName)) {
            mockDao(aKeyClazz, aDaoClazz);
        }
        assert m_mockedDaos.containsKey(aKeyClazzName) : "Can't find mocked DAO for key \"" + aKeyClazz.getName() + "\"";
        return (T) m_mockedDaos.get(aKeyClazzName);
    }

    public <T> T getMockedDao(Class<? extends IGenericDao> aDaoClazz) {
        return getMockedDao(aDaoClazz, aDaoClazz);
    }

    /**
     * Provide a mock of DAO for "aKeyClazz" key, sharing the Mock DAO placed on
     * aStoredKeyClazz.
     */
    public <T> T getSameMockedDao(Class aKeyClazz, Class aStoredKeyClazz) {
        // aStoredKeyClazz must already hold a mock; these assertions run only when assertions are
        // enabled.
        String aStoredKeyClazzName = aStoredKeyClazz.getName();
        assert (m_mockedDaos.containsKey(aStoredKeyClazzName)) : "For key \"" + aKeyClazz.getName() + "\", can't share mocked DAO with \"" + aStoredKeyClazz + "\": can't find \"" + aStoredKeyClazz + "\" as a key.";
        IGenericDao toShareMockDao = m_mockedDaos.get(aStoredKeyClazzName);
        String aKeyClazzName = aKeyClazz.getName();
        Class toShareMockDaoClazz = toShareMockDao.getClass();
        // When the key already has a mock, it must be of the same runtime class; only the map
        // entry is replaced, and no previous DAO is saved again.
        if (m_mockedDaos.containsKey(aKeyClazzName)) {
            Class alreadyStoredMockDaoClazz = m_mockedDaos.get(aKeyClazzName).getClass();
            assert (alreadyStoredMockDaoClazz == toShareMockDaoClazz) : "Already stubbed DAO for \"" + aKeyClazz.getName() + "\", mock is \"" + alreadyStoredMockDaoClazz.getName() + "\"" + "and differs from \"" + toShareMockDaoClazz.getName() + "\" that was required to share on key \"" + aStoredKeyClazz + "\".";
            m_mockedDaos.put(aKeyClazzName, toShareMockDao);
        } else {
            storeMockDao(aKeyClazz, toShareMockDao);
        }
        return (T) toShareMockDao;
    }

    /**
     * Re-registers every saved original and then clears the saved set, so a second call does
     * nothing until new mocks are stored.
     */
    public void tearDownMockedDaos() {
        for (Map.Entry<String, IGenericDao> prevDao : m_prevDaos.entrySet()) {
            String aKeyClazzName = prevDao.getKey();
            assert (m_classes.containsKey(aKeyClazzName)) : "tearDownMockedDaos(): can't find class in m_classes for stored key \"" + aKeyClazzName + "\".";
            Class aKeyClazz = m_classes.get(aKeyClazzName);
            fact.registerDao(aKeyClazz, prevDao.getValue());
            m_mockedDaos.remove(aKeyClazzName);
        }
        m_prevDaos.clear();
    }

    private <T> T mockDao(Class<? extends IGenericDao> aDaoClazz) {
        return mockDao(aDaoClazz, aDaoClazz);
    }

    private <T> T mockDao(Class aKeyClazz, Class<? extends IGenericDao> aDaoClazz) {
        String aKeyClazzName = aKeyClazz.getName();
        assert (!m_mockedDaos.containsKey(aKeyClazzName)) : "Already stubbed DAO for \"" + aKeyClazzName + "\".";
        IGenericDao mockDao = Mockito.mock(aDaoClazz);
        aDaoClazz = mockDao.getClass();
        storeMockDao(aKeyClazz, mockDao);
        return (T) mockDao;
    }

    private void storeMockDao(Class aKeyClazz, IGenericDao mockDao) {
        String aKeyClazzName = aKeyClazz.getName();
        // The previous DAO is read before the mock is registered; if these steps were swapped, the
        // mock itself would be saved and teardown would not restore the original.
        m_prevDaos.put(aKeyClazzName, Utils.findDBFactory().getDao(aKeyClazz));
        fact.registerDao(aKeyClazz, mockDao);
        m_mockedDaos.put(aKeyClazzName, mockDao);
        m_classes.put(aKeyClazzName, aKeyClazz);
    }
}
