/*
 * Reports that a table hit its capacity, carrying the table name, a record count and an earlier
 * exception. getMessage and getLocalizedMessage build the text on demand from the package bundle.
 * They look up a per-table key and fill the %NUM_OF_RECORDS% token through MessageDecorator. On
 * any failure they fall back to a class-wide key and then to a fixed English sentence. The cause
 * sits in its own field and is returned by the overridden getCause.
 */
package crs.etpro.etbase.sistemi;

import crs.util.bundle.ResourceBundleFactory;
import crs.util.exceptions.MessageDecorator;
import crs.util.locale.ILocalableDataCollector;
import crs.util.locale.Localable;
import crs.util.locale.LocalableDataCollector;

import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

/**
 * This exception is thrown when the table is full and it cannot contain any
 * other record. This exception extends a normal {@link TooMuchRecordsInTable}
 * adding the possibility of tracking which table has been overflowed.
 */
public class TableFullException extends TooMuchRecordsInTable {

    private static final Logger log = Logger.getLogger(TableFullException.class.getName());
    private final String tableName;
    private final int numberOfRecords;
    
    private final Exception cause;

    @Override
    public Exception getCause() {
        return cause;
    }
    
    
    public String getTableName() {
        return tableName;
    }

    /**
     * Package-private, so only this package can raise it. The cause is kept in a field and not
     * handed to the Throwable constructor, so only the overridden getCause returns it.
     */
    TableFullException(String tableName, final int numberOfRecords, final Exception cause) {
        this.tableName = tableName;
        this.cause = cause;
        this.numberOfRecords = numberOfRecords;
    }
    
    private static final String bundlePropertyBase = TableFullException.class.getName();
    private static final String separator = ".";

    @Override
    public String getLocalizedMessage() {
        try {
            //** use the ResourceBundle to have all the texts in the resource properties
            final String errorMessage = bundle().getString(propertykeyForTable());
            ILocalableDataCollector dataCollector = new LocalableDataCollector();
            dataCollector.memorizeConstantData("%NUM_OF_RECORDS%", numberOfRecords);
            final Map<String, Localable> conversionRules = dataCollector.convertionMap();
            final MessageDecorator decorator = new MessageDecorator(conversionRules, "UNDEFINED");
            return decorator.decorate(errorMessage, convertResourceBundle(bundle()));
        } catch (Exception ex) {
            log.log(Level.WARNING, "error decorating message", ex);
            return defaultErrorMessage();
        }
    }

    private ResourceBundle bundle() throws MissingResourceException {
        return NbBundle.getBundle(TableFullException.class);
    }

    @SuppressWarnings("deprecation")
    public crs.util.bundle.ResourceBundle convertResourceBundle(final ResourceBundle bundle) throws MissingResourceException {
        return new ResourceBundleFactory().createResourceBundle(bundle);
    }

    private String defaultErrorMessage() {
        try {
            return bundle().getString(defaultKey());
        } catch (Exception e) {
            log.log(Level.SEVERE, "missing default message for full table");
            // Last resort, used when even the class-wide key is missing; a null table name prints
            // as null.
            return "Table " + tableName + " is full";
        }
    }

    private String propertykeyForTable() {
        return bundlePropertyBase + separator + tableName;
    }

    private String defaultKey() {
        return bundlePropertyBase;
    }

    @Override
    public String getMessage() {
        // Gives getMessage callers the same localized text that getLocalizedMessage builds.
        return getLocalizedMessage();
    }

}
