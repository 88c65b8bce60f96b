/*
 * Static key helper, and lookup of the DatabaseFactory provider through ServiceLoader.
 */
package crs.etpro.db;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.ServiceLoader;

public class DatabaseUtils {
    
    /**
     * null gives 1, an Integer gives its own value (7 gives 7), and any other type throws
     * ClassCastException.
     */
    public static int selectKey(Object type) throws SQLException {

        if (type == null) {
            return 1;
        } else if (!(type instanceof Integer)) {
            throw new ClassCastException("I valori chiave automatici "
                    + "possono essere calcolati solo per chiavi di tipo int.");
        }

        return (Integer) type;
    }

    public IGenericDbFactory findDBFactory() throws RuntimeException {

        ServiceLoader<DatabaseFactory> sl = ServiceLoader.load(DatabaseFactory.class);
        Iterator<DatabaseFactory> it = sl.iterator();

        if (!it.hasNext()) {

            throw new RuntimeException("Cant' find any database link");
        }

        // Only the first provider found is used; DatabaseFactory must be an IGenericDbFactory for
        // this return to compile.
        DatabaseFactory dbFact = it.next();
        return dbFact;
    }
}
