package crs.etpro.core.panels.widget;

import crs.etpro.core.commands.CommandUpdateCount;
import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.IField;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

/**
 * Classe agente per fare in modo che le proprietà vengano modificate in modo ritardato, e ogni richiesta ha la
 * possibilità di sfiderla. In modo tale che la chiamata asincrona alla modifica delle proprietà avviene in modo
 * ragionato, quando la richiesta non viene sfirata.
 *
 */
public class UpdateProperityWaitingThread extends Thread {

    private static final Logger LOG = Logger.getLogger("property.waiting");

    private int millis;
    private IField field;
    private ChangedPropertyManager changedProperty;

    /**
     * Crea un nuovo agente che dopo n millisecondi fara il fire di una modifica alle properta.
     * Per eventuali validazioni esiste la possibilità di ridefinire il metodo {@link #isValidValue() }
     * @param millis dopo quanti millisecondi effettuare la chiamata
     * @param field dato dpt di cui si vuole effettuare il fire
     * @param changedProperty valori da cio devono essere recuperate le informazioni alle modifiche
     */
    public UpdateProperityWaitingThread(int millis, IField field, ChangedPropertyManager changedProperty) {
        this.millis = millis;
        this.field = field;
        this.changedProperty = changedProperty;
    }

    public UpdateProperityWaitingThread(IField field, ChangedPropertyManager changedProperty) {
        this(0, field, changedProperty);
    }
    /**
     * Atomic so that a skip() from the Swing thread is seen by the waiting thread without further
     * locking.
     */
    private AtomicBoolean skipped = new AtomicBoolean(false);

    /**
     * Sfira l'esecuzione del comando di aggiornamento. Non sarà chiamato nessun metodo.
     */
    public void skip() {
        skipped.set(true);
    }

    /**
     * True se l'agente di aggiornamento è stato sfirato
     * @return
     */
    public boolean isSkipped() {
        return skipped.get();
    }

    @Override
    public void run() {
        try {
            // A zero delay still yields one sleep before the checks, so a skip() issued right
            // after start() can still cancel the update.
            sleep(millis);
            // The skip flag is read only after the delay; a skip that lands after this check no
            // longer stops the fire.
            if (!skipped.get() && isValidValue()) {
                // Each request that gets through bumps the update counter before the change is
                // fired.
                CommandUpdateCount count = Lookup.getDefault().lookup(CommandUpdateCount.class);
                count.updateRequest();
                changedProperty.fireChanged(field);
            }
        } catch (Exception ex) {
            // Any exception, including an interrupt during the sleep or a failed lookup, drops the
            // update and is only logged.
            LOG.log(Level.INFO, "{0}", ex);
        }
    }

    /**
     * Di default ritorna true, e serve per poter far validazioni
     * @return
     */
    protected boolean isValidValue() {
        return true;
    }
}
