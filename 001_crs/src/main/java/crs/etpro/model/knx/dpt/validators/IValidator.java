package crs.etpro.model.knx.dpt.validators;

import java.util.List;

/**
 * Un generico validatore. Un valore validato rappresenta un valore
 * di un proprieta' di un datapointtype, puo' essere inserito dall'utente in
 * fase di editing.
 */
public interface IValidator<T>
{
    /**
     * Effettua la validazione di valore.
     * 
     * @param value
     *            Valore da validare.
     * @return True se <code>value</code> ha un valore validato.
     */
    public boolean validate(T value);

    /**
     * La lista dei valori elencati dal validator. Dovrebbe ritornare EITHER la
     * lista dei valori validi OR una lista vuota per specificare un numero
     * infinito di valori validi (ad es., range con limiti fissati). Questa
     * funzione e' usata per esempio per visualizzare la lista dei valori validi.
     * 
     * @return La lista dei valori della proprieta' validabili.
     */
    public List<T> getAvailableValues();

    /**
     * Restituisce una stringa in formato 'friendly' contenente la descrizione
     * dei valori considerati validi da questo validatore.
     * 
     * @return Descrizione dei valori considerati validi.
     */
    public String validValuesDescr();

}
