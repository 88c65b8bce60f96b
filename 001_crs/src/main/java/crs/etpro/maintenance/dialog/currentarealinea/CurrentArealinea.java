package crs.etpro.maintenance.dialog.currentarealinea;

import crs.etpro.core.statusbar.OnLineToken;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.Setup;
import crs.utils.tuple.Pair;

import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;

/*
 * Classe singleton che mantiene l'area e la linea attualmente
 * selezionata. Questa classe è in ascolto dei cambiamenti sulla lookup
 * per garantire la coerenza del valore attuale di area e linea.
 * E' possibile modificare il valore corrente di area e linea attraverso un opportuno metodo
 * di questa classe, oppure chiamando un metodo di CurrentArealineaUtils
 */
public class CurrentArealinea implements LookupListener {
    /**
     * Created eagerly, so the null check in getInstance only matters if this field is ever
     * cleared.
     */
    private static CurrentArealinea instance = new CurrentArealinea();

    private Lookup.Result<OnLineToken> onlineTokenResult = null;
    private Lookup.Result<Impianto> plantResult = null;
    private Arealinea m_arealinea  = null;
    private Setup     m_setup  = null;

    private CurrentArealinea(){
        initOnlineLookupListener();
    }

    /**
     * returns the singleton instance.
     */
    public synchronized static CurrentArealinea getInstance(){
        if( instance == null ){
            instance = new CurrentArealinea();
        }
        return instance;
    }

    /**
     * Resetta il valore di area e linea
     */
    public void clear(){
        m_arealinea = null;
        m_setup = null;
    }

    /**
     * Controlla se l'area e la linea sono state definite
     * @return true se l'area e la linea sono state definite
     */
    public boolean isAreaLineaDefined(){
        return m_arealinea != null;
    }

    /**
     * Controlla se l'area e la linea sono valide
     * @return true se l'area e la linea sono valide
     */
    public boolean isAreaLineaValid(){
        return CurrentArealineaUtils.isAreaLineaValid(m_arealinea);
    }

    /**
     * Restituisce il valore dell'area e della linea
     * @return la coppia area e linea, null se non definita
     */
    public Pair<Integer, Integer> getAreaLinea(){
        return m_arealinea;
    }

    /**
     * Definisce il valore dell'area e della linea
     * @param areaLinea valore da associare all'area e alla linea
     * @param setup valore da associare alla centrale
     */
    public void setAreaLineaAndSetup(Pair<Integer, Integer> areaLinea, Setup setup){
        // The pair is copied into a new Arealinea; a null pair leaves the area and line undefined
        // while the setup is still stored.
        if(areaLinea != null) m_arealinea = new Arealinea(areaLinea);
        else m_arealinea = null;
        m_setup = setup;
    }

    /**
     * Restituisce il setup associato all'area e alla linea
     * @return setup, null se non è associato a nessun setup
     */
    public Setup getSetup(){
        return m_setup;
    }

    /**
     * Definisce il setup per il valore di area e linea
     * @param setup setup
     */
    public void setSetup(Setup setup){
        // Replaces the area and line with the ones derived from the setup's physical address, so
        // the two stay consistent; a null setup throws here.
        m_arealinea = new Arealinea(CoreUtils.getAreaLine(setup.getPhysicalAddress()));
        m_setup = setup;
    }

    /**
     * Inizializza il lookup listener
     */
    private void initOnlineLookupListener() {
        Lookup lookup = CoreUtils.getBusinessLogic().getLookup();
        onlineTokenResult = lookup.lookupResult(OnLineToken.class);
        onlineTokenResult.addLookupListener(this);
        // Calling allItems once is needed, or the lookup may not fire resultChanged for later
        // changes.
        onlineTokenResult.allItems();
        plantResult = lookup.lookupResult(Impianto.class);
        plantResult.addLookupListener(this);
        plantResult.allItems();
        // Touched after the listeners are registered, so its appearance in the lookup reaches
        // resultChanged.
        OnLineToken.getInstance();
    }

    public boolean isOnLine() {
        return CoreUtils.getBusinessLogic().getLookup().lookup(OnLineToken.class) != null;
    }
    
    @Override
    public void resultChanged(LookupEvent le) {
        // Any change of online token or plant drops the current choice, so the next
        // calcolateCurrent call reopens the dialog.
        clear();
    }
}
