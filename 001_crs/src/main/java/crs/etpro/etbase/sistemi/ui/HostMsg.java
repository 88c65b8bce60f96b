package crs.etpro.etbase.sistemi.ui;

import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.Utility;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Gesitisce i messaggi di Warning, Errore e di richiesta inserimento
 */
public class HostMsg {
  public static final String NO_ANNULLA = "NoAnnulla";

  private static final Logger LOG = Logger.getLogger("etbaseLog");

  /**
   * Mostra il messaggio di errore relativo all'eccezione indicata e lo registra nel log
   * 
   * @param ex eccezione da cui prelevare il messaggio
   */
  public static void showError(Exception ex) {
    // Some exceptions have a null message, so the exception's toString is shown instead.
    String msg = ex.getMessage() != null ? ex.getMessage() : ex.toString();

    LOG.log(Level.WARNING, msg, ex);

    showError(msg);
  }

  /**
   * Mostra il messaggio di errore
   * 
   * @param text testo da visualizzare
   */
  public static void showError(String text) {
    // The dialog is created with a null parent, so it is centred on the screen rather than on the
    // calling window.
    JOptionPane optionPane = new JOptionPane(text, JOptionPane.ERROR_MESSAGE);

    JDialog errDialog = optionPane.createDialog(null, HostLang.getInstance().getTranslation("TitleErrore"));
    errDialog.setVisible(true);

    errDialog.dispose();
  }

  /**
   * Mostra il messaggio relativo al parametro indicato
   * 
   * @param text testo da visualizzare
   */
  public static void showInfo(String text) {
    showInfo(text, null);
  }

  /**
   * Mostra il messaggio relativo al parametro indicato
   * 
   * @param text testo da visualizzare
   * @param title titolo da dare alla finestra di dialogo
   */
  public static void showInfo(String text, String title) {
    JOptionPane optionPane = new JOptionPane(text, JOptionPane.INFORMATION_MESSAGE);

    JDialog infoDialog = optionPane.createDialog(null, title != null ? title : HostLang.getInstance()
      .getTranslation("TitleAvviso"));
    infoDialog.setVisible(true);

    infoDialog.dispose();
  }

  /**
   * Mostra il messaggio con la richiesta di conferma. Restituisce 0 o 1 in funzione della scelta
   * 
   * @param text testo da visualizzare
   * @param title titolo da dare alla finestra di dialogo
   * @return 0 se ha cliccato su Si, 1 per No o -1 negli altri casi
   */
  public static int showConfirm(String text, String title) {
    Object[] options = { HostLang.getInstance().getTranslation("Si"),
        HostLang.getInstance().getTranslation("No") };

    JOptionPane optionPane = new JOptionPane(text, JOptionPane.QUESTION_MESSAGE,
        JOptionPane.YES_NO_OPTION, null, options, options[0]);

    JDialog dialog = optionPane.createDialog(null, title);
    dialog.setVisible(true);

    dialog.dispose();

    // A null value means the dialog was closed without choosing.
    Object selectedValue = optionPane.getValue();
    if(selectedValue == null)
      return -1;

    // The choice is matched by equality with the translated labels, not by index.
    return selectedValue.equals(options[0]) ? 0 : (selectedValue.equals(options[1]) ? 1 : -1);
  }

  /**
   * Maschera che richiede l'inserimento di un dato
   * 
   * @param text testo di domanda da visualizzare
   * @param title titolo della maschera
   * @return testo inserito. Restituisce null se si e' premuto Annulla
   */
  public static String showInput(String text, String title) {
    return (String)showInput(text, title, null, null);
  }

  /**
   * Maschera che visualizza un insieme di possibili scelte e richiede la selezione di una scelta
   * 
   * @param text testo di domanda da visualizzare
   * @param title titolo della maschera
   * @param selectionValues lista di valori da selezionare
   * @param initialSelectionValue elemento selezionato di default
   * @return valore selezionato. Restituisce null se si e' premuto Annulla
   */
  public static Object showInput(String text, String title, Object[] selectionValues, Object initialSelectionValue) {
    return showInput(text, title, selectionValues, initialSelectionValue, null, null, true);
  }

  /**
   * Maschera che visualizza un insieme di possibili scelte e richiede la selezione di una scelta
   * 
   * @param text testo di domanda da visualizzare
   * @param title titolo della maschera
   * @param selectionValues lista di valori da selezionare
   * @param initialSelectionValue elemento selezionato di default
   * @param labelOk testo da visualizzare sul pulsante di ok (se null viene utilizzata la traduzione di default "Ok"
   * @param labelAnnulla testo da visualizzare sul pulsante di annulla (se null viene utilizzata la traduzione di
   *          default "Annulla"). Se uguale a HostMsg.NO_ANNULLA non viene visualizzato
   * @param flgWantInput indica se si tratta di messaggio di richiesta inserimento (false -> choose)
   * @return valore selezionato. Restituisce null se si e' premuto Annulla
   */
  public static Object showInput(String text, String title, Object[] selectionValues, Object initialSelectionValue,
    String labelOk, String labelAnnulla, boolean flgWantInput) {
    int nOptions = 1;
    // calcola il numero di bottoni
    if(labelAnnulla == null || (labelAnnulla != null && !labelAnnulla.equals(HostMsg.NO_ANNULLA)))
      nOptions++;

    Object[] options = new Object[nOptions];

    options[0] = labelOk != null ? labelOk : HostLang.getInstance().getTranslation("Ok");

    if(nOptions > 1)
      options[1] = labelAnnulla != null ? labelAnnulla : HostLang.getInstance().getTranslation("Annulla");

    JOptionPane optionPane = new JOptionPane(text, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null,
        options, options[0]);
    optionPane.setWantsInput(flgWantInput);
    // nel caso che visualizzi solo messaggi, usa il valore come messaggio
    if(!flgWantInput && initialSelectionValue != null)
      optionPane.setMessage(initialSelectionValue);
    optionPane.setSelectionValues(selectionValues);
    optionPane.setInitialSelectionValue(initialSelectionValue);

    JDialog dialog = optionPane.createDialog(null, title);
    // selectInitialValue is called after createDialog so that it runs once the dialog exists.
    optionPane.selectInitialValue();
    dialog.setVisible(true);
    dialog.dispose();

    Object optionValue = optionPane.getValue();
    Object inputValue = optionPane.getInputValue();

    // An uninitialized value, meaning the dialog was closed without a button, is treated as OK,
    // not as cancel.
    if(Utility.isEqual(optionValue, JOptionPane.UNINITIALIZED_VALUE))
      optionValue = options[0];

    if(!options[0].equals(optionValue)) // cancella
      return null;
    // When there is no input value, choose mode returns the initial value, and input mode returns
    // null.
    if(inputValue == JOptionPane.UNINITIALIZED_VALUE)
      return !flgWantInput ? initialSelectionValue : null;

    return inputValue;
  }
}
