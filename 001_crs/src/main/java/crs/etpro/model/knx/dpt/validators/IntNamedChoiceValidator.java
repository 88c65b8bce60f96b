package crs.etpro.model.knx.dpt.validators;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Validates choice names rather than codes. The LinkedHashMap keeps codes in insertion order, and
 * adding an existing code replaces its name.
 */
public class IntNamedChoiceValidator implements IValidator<String>
{

    /** Codici delle scelte e loro nome dato in inserimento. */
    Map<BigInteger, String> m_choices = new LinkedHashMap<BigInteger, String>();

    /**
     * Costruttore. 
     */
    public IntNamedChoiceValidator()
    {
        // Non fa nulla.
    }

    /**
     * Costruttore. 
     */
    public IntNamedChoiceValidator(IntNamedChoiceValidator origValidator)
    {
        this();
        // Shares the String and BigInteger objects, which are immutable, but uses a separate map.
        m_choices.putAll(origValidator.m_choices);
    }

    @Override
    public boolean validate(String value)
    {
        // Checks the value against the stored names, which were trimmed on insertion, so " On "
        // does not match "On".
        return m_choices.containsValue(value);
    }

    /**
     * Aggiunge una scelta possibile. 
     * @param choiceCode Codice corrispondente alla scelta.
     * @param choiceName Nome della scelta,
     *
     * @throws InvalidLimitsException Se i parametri passati sono malformati.
     */
    public void addChoice(BigInteger choiceCode, String choiceName)
            throws InvalidLimitsException
    {
        // Trimming first makes a name of only spaces count as empty. A null name throws
        // NullPointerException here instead of InvalidLimitsException.
        choiceName = choiceName.trim();
        if (choiceName.isEmpty())
        {
            throw new InvalidLimitsException(
                    "Invalid empty choiceName for choiceCode [" + choiceCode
                            + "], expected a not empty string.");
        }
        // Two different codes may share a name. In that case getCode returns the first code
        // inserted.
        m_choices.put(choiceCode, choiceName);
    }

    /**
     * Aggiungi valore alla lista delle scelte possibili.
     * @param choiceCode Codice corrispondente alla scelta.
     * @param choiceName Nome della scelta,
     *
     * @throws InvalidLimitsException Se i parametri passati sono malformati.
     */
    public void addChoice(int choiceCode, String choiceName)
            throws InvalidLimitsException
    {
        addChoice(BigInteger.valueOf(choiceCode), choiceName);
    }

    /**
     * Rende il nome di una scelta, date il suo codice.
     *
     * @param choiceCode Codice corrispondente alla scelta.
     * @return Nome della scelta, dato il codice.
     */
    public String getName(BigInteger choiceCode)
    {
        // Validate parametri.
        assert m_choices.containsKey(choiceCode) : "Invalid choiceCode ["
                + choiceCode + "], expected one of "
                + m_choices.keySet().toString() + ".";

        // Ok, restituisci.
        return m_choices.get(choiceCode);
    }

    /**
     * Rende il nome di una scelta, date il suo codice.
     *
     * @param choiceCode Codice corrispondente alla scelta.
     * @return Nome della scelta, dato il codice.
     */
    public String getName(int choiceCode)
    {
        // Asserts on an unknown code when assertions are enabled. Otherwise it returns null.
        return getName(BigInteger.valueOf(choiceCode));
    }

    /**
     * Rende il codice corrispondente al nome che viene passato, una dei nomi
     * delle scelte possibili.
     * 
     * @param value  Nome intero da trasformare.
     * @return  Codice di scelta.
     */
    public BigInteger getCode(String value)
    {
        // With assertions disabled, an unknown name falls through the loop and null is returned.
        assert m_choices.containsValue(value) : "Invalid value \""
                + value + "\", expected one of "
                + m_choices.values() + ".";
        BigInteger choiceCode = null;
        Set<Map.Entry<BigInteger, String>> choices = m_choices.entrySet();
        // This is a linear scan in insertion order. When names are duplicated, the first matching
        // code wins.
        for (Map.Entry<BigInteger, String> entry : choices)
        {
            if (value.equals(entry.getValue()))
            {
                choiceCode = entry.getKey();
                break;
            }
        }
        assert choiceCode != null : "Can't find code for value \""
                + value + "\"";
        return choiceCode;
    }

    @Override
    public List<String> getAvailableValues()
    {
        return new ArrayList<String>(m_choices.values());
    }

    @Override
    public String validValuesDescr()
    {
        return "Named integer choices " + m_choices.toString();
    }

    /**
     * Restitusce l'insieme dei codici usati per rappresentare le scelte nel
     * validator.
     *
     * @return Insieme codici possibili.
     */
    public Set<BigInteger> getChoiceCodes()
    {
        // Returns a copy in insertion order, so callers cannot change the validator's codes
        // through it.
        return new LinkedHashSet<BigInteger>(m_choices.keySet());
    }

}
