/*
 * Base for JUnit tests that puts back the DAOs mocked through m_daoMocker after each test.
 */
package crs.etpro.modules.db.mock;

import org.junit.After;

public class DaoMocking {

    protected DaoMocker m_daoMocker = new DaoMocker();

    @After
    public void tearDown() {
        m_daoMocker.tearDownMockedDaos();
    }
}
