/*
 * Gives a PasswordTable a list with one record, sets the list the table returns back onto it, and
 * checks that the count is still 1.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.etbase.sistemi.record.PasswordRecord;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Setting the list a table already holds keeps its records.
 */
public class DbTableListTest {

    @Test
    public void settingTheHeldListAgainKeepsItsRecords() throws Exception {
        List<IGenericRecord> list = new ArrayList<IGenericRecord>();
        list.add(new PasswordRecord());
        PasswordTable table = new PasswordTable();
        table.setList(list);

        // The argument is the table's own list, so setList reads from the list it is replacing.
        table.setList(table.getList());

        assertEquals(1, table.count());
    }
}
