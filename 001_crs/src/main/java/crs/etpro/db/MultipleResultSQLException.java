package crs.etpro.db;

import java.sql.SQLException;

/**
 * Indica che una query ha ritornato un numero di risultati diverso da quello
 * atteso.
 */
public class MultipleResultSQLException extends SQLException {

    /**
     * Signals that a query returned a number of results other than expected. Constructors only
     * pass message and cause to SQLException.
     */
    public MultipleResultSQLException() {}
    public MultipleResultSQLException(String msg) {super(msg);}
    public MultipleResultSQLException(Throwable ex) {super(ex);}
    public MultipleResultSQLException(String msg, Throwable ex) {super(msg, ex);}
}
