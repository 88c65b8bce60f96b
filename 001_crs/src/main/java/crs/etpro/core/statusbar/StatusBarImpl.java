/*
 * Supplies the status-line component (a StatusBarPanel) and keeps it up to date. The constructor
 * first probes the plant library; on a CommunicationException it starts a thread that shows an
 * error dialog and exits the application. It then listens on the business logic lookup for
 * OnLineToken and DiagnosisResult. Any change recomputes the online state and the broken and
 * abnormal device flags and pushes them to the panel.
 */
package crs.etpro.core.statusbar;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.DiagnosisResult;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DiagnosisType;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.utils.tuple.Triple;

import java.awt.Component;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.LifecycleManager;
import org.openide.awt.StatusLineElementProvider;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;
import org.openide.util.NbBundle;

/**
 *
 * Classe che gestisce la barra di status
 *
 */
public class StatusBarImpl implements StatusLineElementProvider, LookupListener {

    /**
     * Static logger shared by all instances, used for the outcome of the communication probe.
     */
    private static Logger LOG = Logger.getLogger("CheckCommState");
    //Salvo il riferimento al pannello
    private StatusBarPanel statusBarPanel;
    //Risultato della consultazione del token di online/offline
    private Lookup.Result<OnLineToken> onlineTokenResult = null;
    /**
     * Both lookup results are kept in fields because a NetBeans lookup result must stay referenced
     * for its listeners to keep firing.
     */
    private Lookup.Result<DiagnosisResult> diagnosisResult = null;

    /**
     * The panel is created first because initDiagnosisLookupListener ends with resultChanged,
     * which writes to the panel.
     */
    public StatusBarImpl() {
        statusBarPanel = new StatusBarPanel();
        //Controllo la presenza e lo stato del bus
        checkComunication();
        //Controllo lo stato online/offline
        initOnlineLookupListener();
        //Gestisco lo stato della diagnosi
        initDiagnosisLookupListener();


    }


    /*
     * Controllo la presenza e lo stato del bus
     */
    private void checkComunication() {
        // The mode value itself is ignored; the call is made only to see whether it throws.
        try {
            //PROVA: Se la libreria del bus che non si collega mi avvisa
            CoreUtils.getPlantLibrary().getAppLibsMode();
        } catch (CommunicationException ex) {
            // The error dialog and the exit run on a separate thread, so the constructor still
            // finishes and the rest of setup continues meanwhile.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String msg = NbBundle
                                    .getBundle("crs/etpro/core/Bundle")
                                    .getString("DLG_COMUNUICATION_NOT_PRESENT");

                    ErrorManager.getDefault().showErrorDialog(msg);

                    //Chiudo il programma
                    LifecycleManager.getDefault().exit();
                }
            }).start();


            // The communication failure is only logged at INFO here; the user is told by the
            // dialog on the thread above.
            LOG.log(Level.INFO, null, ex);
        } catch (ModelException ex) {

            // A ModelException is only logged, and the status bar is built as usual.
            LOG.log(Level.WARNING, null, ex);
        }
    }



    /**
     * Metodo di inizializzazione del lookup
     */
    private void initOnlineLookupListener() {

        onlineTokenResult
                                 = CoreUtils.getBusinessLogic().getLookup().
                               lookupResult(OnLineToken.class);
        onlineTokenResult.addLookupListener(this);
        // In NetBeans lookups a result reports changes only after its items have been asked for
        // once, so this call enables the listener.
        onlineTokenResult.allItems();

        // Forces creation of the OnLineToken singleton so its listeners on the bus handler are
        // registered; nothing else in this class would create it.
        OnLineToken.getInstance();//Altrimenti non lo inizializza mai!

    }

    /**
     * If no token is in the lookup yet, the bar shows BUS_NOT_PRESENT.
     */
    private OnLineToken.State getOnLineMode() {
    	OnLineToken token = CoreUtils.getBusinessLogic().getLookup().lookup(OnLineToken.class);
    	return (token != null) ? token.getMode() : OnLineToken.State.BUS_NOT_PRESENT;
    }

    private void initDiagnosisLookupListener() {

        diagnosisResult = CoreUtils.getBusinessLogic()
                                        .getLookup().
                                        lookupResult(DiagnosisResult.class);
        diagnosisResult.addLookupListener(this);
        diagnosisResult.allItems();
        // Initial refresh, so the panel shows the current state at startup without waiting for a
        // lookup event.
        resultChanged();

    }

    /**
     * Returns true as soon as one entry's third element, the diagnosis type, is among the given
     * types. A null result or a null map gives false. Example: given NO_REPLIED and TYPE_MISMATCH,
     * a map holding one TYPE_MISMATCH entry gives true.
     */
    private boolean containsDevices(DiagnosisResult result, DiagnosisType... requiredType) {
        if (result == null) return false;
        Map<Integer, Triple<DeviceBean, DeviceBean, DiagnosisType>> state =  result.getCurrentPlantMap();
        if (state == null) return false;

        List<DiagnosisType> requiredTypeList = Arrays.asList(requiredType);

        for (Map.Entry<Integer, Triple<DeviceBean, DeviceBean, DiagnosisType>> entry : state.entrySet()) {
            DiagnosisType diagnosisType = Triple.get3(entry.getValue());
            if (requiredTypeList.contains(diagnosisType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Component getStatusLineElement() {
        return this.statusBarPanel;
    }

    /**
     * Event fired when the observed lookup results change
     *
     * @param ev the lookup event
     */
    @Override
    public void resultChanged(LookupEvent ev) {
        // Both lookup results share this listener, so a change to either one triggers a full
        // refresh.
        resultChanged();
    }

    /**
     * Metodo che aggiorna la barra di stato
     */
    public void resultChanged() {

        //CAMBIO DIDASCALIA (LUCETTA COLORATA)
        //AGGIORNO ONLINE/OFFLINE
        OnLineToken.State onLineMode = getOnLineMode();
        // Both flags stay false when no plant is open, so the panel then shows no broken and no
        // abnormal devices.
        boolean broken = false;
        boolean malformed = false;
        if (CoreUtils.getCurrentPlant() != null) {
            // The diagnosis is read through CoreUtils rather than through the diagnosisResult
            // field; that field serves only as the change trigger.
            DiagnosisResult dResult = CoreUtils.getDiagnosisResult();
            broken = containsDevices(dResult, DiagnosisType.NO_REPLIED, DiagnosisType.TYPE_MISMATCH);
            malformed = containsDevices(dResult,
                    DiagnosisType.CONFIGURATION_MISMATCH, DiagnosisType.DIFFERENT_FW_VERSION);
        }

        // The panel takes positive flags, so the "found" flags are negated: broken == true becomes
        // unbroken == false.
        statusBarPanel.updateStatusBarData(onLineMode, !broken, !malformed);
    }
}
