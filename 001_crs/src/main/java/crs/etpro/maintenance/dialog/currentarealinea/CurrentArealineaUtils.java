package crs.etpro.maintenance.dialog.currentarealinea;

import crs.etpro.db.table.Setup;
import crs.utils.tuple.Pair;

/*
 * Utilities class per semplificare la selezione del setup/area linea attuali
 * Se il valore di setup o area e linea è già stato definito, non viene
 * aperto il dialog di selezione
 */
public class CurrentArealineaUtils {
    /**
     * Only checks that both values are non-negative; a null pair throws, which
     * CurrentArealinea.isAreaLineaValid passes through when nothing is defined.
     */
    public static boolean isAreaLineaValid(Pair<Integer, Integer> arealinea){
        return Pair.get1(arealinea) >= 0 && Pair.get2(arealinea) >= 0;
    }

    /**
     * Se l'area e la linea correnti non sono definite, calcola i nuovi
     * valori chiedendo sull'interfaccia grafica
     * @param window la finestra corrente
     * @return area linea corrente
     */
    public static Pair<Integer, Integer> calcolateCurrentAreaLinea(java.awt.Window window){
        // The dialog is modal, so the value read on the next line is the one chosen, or null after
        // a cancel.
        initCurrentValue(window, false);
        return CurrentArealinea.getInstance().getAreaLinea();
    }

    /**
     * Se l'area e la linea correnti non sono definite, calcola i nuovi
     * valori chiedendo sull'interfaccia grafica
     * @param window la finestra corrente
     * @return setup corrente
     */
    public static Setup calcolateCurrentSetup( java.awt.Window window){
        initCurrentValue(window, true);
        return CurrentArealinea.getInstance().getSetup();
    }

    /**
     * Permette la modifica dell'area e della linea correnti.
     * @param window la finestra corrente
     * @param choicesSetup se passare dalla selezione setup
     * (true) o dalla selezione dell'area/linea (false)
     */
    public static void changeCurrentAreaLinea(java.awt.Window window, boolean choicesSetup){
        // Cleared before opening, so a cancelled dialog leaves area and line undefined instead of
        // keeping the old value.
        CurrentArealinea.getInstance().clear();
        CurrentArealineaDialog.openDialog(window, choicesSetup);
    }

    /**
     * Apre il dialog di selezione se l'area e la linea correnti non sono
     * state già definite. Se sono state già definite non viene fatta alcuna operazione
     * @param window la finestra corrente
     * @param choicesSetup se obbligare la selezione del setup (true) o permettere
     * anche la selezione di area e linea (false)
     */
    private static void initCurrentValue(java.awt.Window window, boolean choicesSetup){
        // Once a value is defined the dialog is skipped, even if the stored setup is null.
        if( ! CurrentArealinea.getInstance().isAreaLineaDefined() ){
            CurrentArealineaDialog.openDialog(window, choicesSetup);
        }
    }
}
