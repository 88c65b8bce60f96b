package crs.etpro.configure.wizard;

import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.wizards.AbstractWizardDescriptor;
import crs.etpro.db.topologic.Topologic;

import java.awt.Frame;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * Andere Wizards werden von dieser Klasse erben.
 * Dieser Wizard kann abgebrochen und beendet werden.
 */
abstract public class AbstractConfigureWizard extends AbstractWizardDescriptor {

    /**
     * Shared static fields, read also by AbstractConfigureIterator when it is constructed, so the
     * bundle must load before any iterator exists.
     */
    public static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
    public static Frame PARENT = WindowManager.getDefault().getMainWindow();
    public static final int SIZE_WIDTH = 616;
    public static final int SIZE_HEIGHT = 500;

    protected Integer m_idCentrale;
    // Integer vs int
    // Mit Integer kann auch null uebergeben werden
    protected Integer m_type;
    protected Integer m_index;
    protected Topologic m_topologicalInfo;
    private boolean m_anomalusConfigure;
    private boolean m_stopped = false;
    private Object m_actionEventSource;
    private int m_actionEventId;
    private String m_actionEventCommand;
    //riferimento all'iteratore utilizzato per il wizard
    //ci serve per accedere al metodo isCurrentPageOnProcedureEnvironment
    private AbstractConfigureIterator m_iterator;
    protected List<? extends Object> m_list;


    /**
     * The iterator is kept in m_iterator as well as handed to the superclass, because
     * isAsynchOpExecutableOnCurrentPage needs its procedure-panel test.
     */
    public AbstractConfigureWizard(AbstractConfigureIterator iterator, String title, Integer idCentraleByMe,
            Integer applicationType, Integer index, Topologic topologicalInfo, List<? extends Object> list) {
        // The raw cast only silences the generic mismatch; list may be null, as the shorter
        // constructor passes.
        super(iterator, (List) list);
        this.setTitle(title);
        this.m_idCentrale = idCentraleByMe;
        this.m_type = applicationType;
        this.m_index = index;
        this.m_topologicalInfo = topologicalInfo;
        m_anomalusConfigure = false;
        //mi salvo l'iteratore per accedere ai suoi metodi
        m_iterator = iterator;
        //mi salvo la lista
        m_list = list;
    }

    public AbstractConfigureWizard(AbstractConfigureIterator iterator, String title, Integer idCentraleByMe,
            Integer applicationType, Integer index, Topologic topologicalInfo) {
        // Delegates with a null list, so m_list must be null-checked by subclasses using this
        // constructor.
        this(iterator, title, idCentraleByMe, applicationType, index, topologicalInfo, null);
    }

    public int getActionEventId() {
        return m_actionEventId;
    }

    public Object getActionEventSource() {
        return m_actionEventSource;
    }

    public String getActionEventCommand() {
        return m_actionEventCommand;
    }

    public boolean isStopped() {
        return m_stopped;
    }

    public void setStopped(boolean stopped) {
        m_stopped = stopped;
    }

    /**
     * Bei <code>true</code> steht die Configuration unter anomaler Bedingung,
     * z.B. bei Verlust Verbindung zur Zentrale
     */
    public void setAnomalusConfigure() {
        m_anomalusConfigure = true;
    }

    public boolean hasAnomalusConfigure() {
        return m_anomalusConfigure;
    }

    public void setupInitialData() {
        setDefaultValue();
    }

    /**
     * Fuehrt alle Kommandos aus und setzt den Wizard auf gestoppt
     * @throws crs.etpro.core.util.command.ICommand.CommandException 
     */
    public void finishOperation() throws ICommand.CommandException {
        // Stopped is set only after every command ran; if one throws CommandException the wizard
        // stays not stopped.
        commands.executeAll();
        this.setStopped(true);
    }

    public void cancelOperation() {
        // Cancelling discards the queued commands without running any of them.
        commands.clear();
        this.setStopped(true);
    }

    /**
     * esamina che l'operazione asincrona sia permessa per la pagina corrente
     * non ritornante l'opzione di FINISH del wizard e che non ritorni l'opzione
     * di CANCEL del wizard
     * 
     * @return  <b>true</b> se soddisfa le richieste, <b>false</b> altrimenti
     */
    public boolean isAsynchOpExecutableOnCurrentPage() {
        // The async operation may run only while the wizard is neither finished nor cancelled and
        // the current page was registered as a procedure panel.
        return !WizardDescriptor.FINISH_OPTION.equals(getValue())
                && !WizardDescriptor.CANCEL_OPTION.equals(getValue())
                && m_iterator.isCurrentPageOnProcedureEnvironment();
    }

    // Methoden muessen von abgeleiteten Klassen realisiert werden ======================
    public abstract IndexWizardBean getIndexWizardBean();

    public abstract void setDefaultValue();

    public abstract String getContext();
    // ===================================================================================
}
