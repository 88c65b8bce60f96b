/*
 * Simulates an FM radio device entirely in memory, with no hardware access. The constructor fills
 * eight memory slots, and the configure, memorize and getFrequency calls all move the shared
 * current frequency. scan steps from that frequency, so which of those calls came last decides
 * where a scan starts. A scan before any of them starts from the float default 0, so a forward
 * scan tries 1.25 and throws. Scan and auto-scan results reach the outside only through the
 * registered IFMStationListener objects.
 */
package crs.etpro.audioView.utilities;

import crs.etpro.audio.beans.FMStationBean;
import crs.etpro.audio.controllers.IFMRadioController;
import crs.etpro.audio.controllers.IFMStationListener;
import crs.etpro.audio.controllers.InvalidFrequencyException;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.peculiardevices.audio.IFMRadioScanner;
import crs.etpro.model.warning.WarningBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingWorker;

import org.openide.util.Exceptions;

/**
 *
 * Controller fittizio della radio FM
 * 
 * Simula il dispositivo mantenendo in memoria le stazioni memorizzate
 * e notifica le stazioni trovate tramite l'interfaccia IFMStationListener
 *
 */
public class StubFMRadioController implements IFMRadioController{
    
    /**
     * Keys are memory slot indices. memorizeStation overwrites the bean stored under its index,
     * and lookups of an index that was never stored return null.
     */
    private Map<Integer, FMStationBean> m_memMap = new HashMap<Integer,FMStationBean>();
    private KnxDeviceKey  m_deviceKey;
    private float m_currentFreq;
    /**
     * Band limits used only by scan's range check. They also serve as the placeholder frequency
     * for the empty slots 5 to 8.
     */
    private float m_minFm=87.45f;
    private float m_maxFm=108.05f;
    
    //Eventuale lista di listener esterni
    protected List<IFMStationListener> m_stationListeners = new ArrayList<IFMStationListener>();

   
    public StubFMRadioController(KnxDeviceKey deviceKey){
        m_deviceKey = deviceKey;
        
        m_memMap.put( 1,createStationBean(90.55f,"Radio 1", 96, 1) );
        m_memMap.put( 2,createStationBean(97.25f,"Radio 2", 90, 2) );
        m_memMap.put( 3,createStationBean(87.35f,"Radio 3", 96, 3) );
        m_memMap.put( 4,createStationBean(89.15f,"Virgin Radio", 84, 4) );
        // Slots 5 to 8 get memory number 0 and RSSI -1. startAutoScan treats memory number 0 as an
        // empty slot and reports a warning for it instead of a station.
        m_memMap.put(5, createStationBean(m_minFm, "Undefined RDS Name",-1, 0));
        m_memMap.put( 6,createStationBean(m_minFm,"Undefined RDS Name",-1, 0) );
        m_memMap.put( 7,createStationBean(m_minFm,"Undefined RDS Name",-1, 0) );
        m_memMap.put( 8,createStationBean(m_minFm,"Undefined RDS Name",-1, 0) );
    }


    @Override
    public void addStationListener(IFMStationListener l) {
        m_stationListeners.add(l);
    }

    @Override
    public void removeStationListener(IFMStationListener l) {
        m_stationListeners.remove(l);
    }

    @Override
    public FMStationBean configureFrequency(KnxDeviceKey deviceKey,float freq) throws InvalidFrequencyException, DeviceNotFoundException, ApplicationLibrariesException {
        FMStationBean fmStationBean;
        // No band check is made here, so any frequency is accepted. Memory number 0 marks the bean
        // as not stored in a slot.
        fmStationBean = createStationBean(freq, "Nome della stazione fm: "+freq,99,0);

        // Si memorizza il current frequency (frequenza tunizzata dal dispositivo)
        m_currentFreq= fmStationBean.getFrequency();
        return fmStationBean;


    }

    @Override
    public FMStationBean getFrequency(KnxDeviceKey deviceKey) throws DeviceNotFoundException, ApplicationLibrariesException {
        
        // ritorna le informazioni stazione relative alla memoria 1
        m_currentFreq =m_memMap.get(1).getFrequency();
        // Ignores deviceKey and always reports slot 1. With the initial data this sets the current
        // frequency to 90.55, so a following forward scan yields about 91.80.
        return m_memMap.get(1);

    }



    @Override
    public FMStationBean memorizeStation(KnxDeviceKey deviceKey,float freq, int memoryIndex) throws InvalidFrequencyException, DeviceNotFoundException, ApplicationLibrariesException {
         FMStationBean fmStationBean = createStationBean(freq, "Nome della stazione fm: "+freq,99,memoryIndex);
         m_memMap.put(memoryIndex, fmStationBean);

        // Si memorizza il current frequency (frequenza tunizzata dal dispositivo)
         m_currentFreq =  fmStationBean.getFrequency();
         return fmStationBean;


    }

    @Override
    public FMStationBean recallMemorizedStation(KnxDeviceKey deviceKey,int memoryIndex) throws DeviceNotFoundException, ApplicationLibrariesException {
         // An index outside the stored keys, such as 0 or 9, returns null.
         return m_memMap.get(memoryIndex);


    }

    @Override
    public void scan(KnxDeviceKey deviceKey,IFMRadioScanner.ScanType type) throws InvalidFrequencyException, DeviceNotFoundException, ApplicationLibrariesException {
       // attesa dello stato di scan completed, questa operazione simula
       //un interazione con l'hw della radio
        try {
            // Blocks the calling thread for five seconds before any result or exception.
            Thread.sleep(5000);

            // si ritorna alla top application solo le infromazioni
            //della nuova stazione che ha come frequenza quella corrente +la scansione
            float freq = m_currentFreq;
            // Any type other than FORWARD steps down. For example, going forward from 107.25 gives
            // 108.5, which exceeds 108.05, so the method throws and the current frequency stays
            // where it was.
            if (type.equals(IFMRadioScanner.ScanType.FORWARD))
                    freq +=1.25f;
             else  
                freq -=1.25f;

            // esci se freq non valida
            if (m_minFm > freq || freq >m_maxFm)
                throw new InvalidFrequencyException();


            FMStationBean fmStationBean = createStationBean(freq, "Nome della stazione fm: "+freq,99,0);

            // notifica all'esterno la scoperta di una stazione e la fine dell'operazione
            for (IFMStationListener listener : this.m_stationListeners){
                // Every listener receives the found station followed by the end-of-operation
                // notice, one listener at a time.
                listener.notifyStation(fmStationBean);
                listener.notifyOpEnd();
                }
            

            // Reached only for a valid frequency and after all listeners were notified, so a
            // following scan continues from the new station.
            m_currentFreq = freq;

        } catch (InterruptedException ex) {
            // On interruption no listener is notified and the current frequency is left unchanged.
            Exceptions.printStackTrace(ex);
        }
       

    }

    @Override
    public void startAutoScan(KnxDeviceKey deviceKey) throws DeviceNotFoundException, ApplicationLibrariesException {

        SwingWorker<Void,Void> backWorker = new SwingWorker<Void, Void>() {
            protected Void doInBackground() throws Exception {
                // With the seeded map, each listener gets stations for slots 1 to 4 and one
                // warning for each of slots 5 to 8. The order follows the HashMap's iteration
                // order.
                for (FMStationBean fmStationBean : m_memMap.values()){
                    for (IFMStationListener listener : m_stationListeners){
                               if (fmStationBean.getMemoryNumber()== 0)
                                   listener.notifyNewWarning(new WarningBean("Warning not station"));
                               else  listener.notifyStation(fmStationBean);
                    }
                }
                
                return null;
            }

            // Runs on the Swing event thread once doInBackground has finished, even if it threw,
            // so listeners always get the end notice.
            @Override
            protected void done() {
                // notifica al toplayer la fine dell'operazione
                for (IFMStationListener listener : m_stationListeners){
                    listener.notifyOpEnd();
                }
            }
        };
        backWorker.execute();
        
    }



    public void pauseAutoScan() throws ApplicationLibrariesException {

    }

    public void restartAutoScan() throws ApplicationLibrariesException{
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void stopAutoScan() throws ApplicationLibrariesException {
    }

    /**
     * Shared bean factory used by the constructor and by every method that produces a station.
     */
    private FMStationBean createStationBean(float frequency, String RdsName, int rssi, int memoryNumber) {
        FMStationBean fmStation = new FMStationBean();
        fmStation.setFrequency(frequency);
        fmStation.setRDSName(RdsName);
        fmStation.setRSSI(rssi);
        fmStation.setMemoryNumber(memoryNumber);
        return fmStation;
    }



    }
