package crs.etpro.model.knx.dpt.validators;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Valid values are an explicit set. The LinkedHashSet keeps insertion order for display and drops
 * duplicates.
 */
public class IntChoiceValidator implements IValidator<BigInteger>
{

    /** Insieme dei valori validi. */
    Set<BigInteger> m_choices = new LinkedHashSet<BigInteger>();

    /**
     * Costruttore. 
     */
    public IntChoiceValidator()
    {
        // Non fa nulla.
    }

    /**
     * Costruttore. 
     */
    public IntChoiceValidator(IntChoiceValidator origValidator)
    {
        this();
        // Copies the choices into a separate set, so adding choices to the copy does not affect
        // the original.
        m_choices.addAll(origValidator.m_choices);
    }

    @Override
    public boolean validate(BigInteger value)
    {
        return m_choices.contains(value);
    }

    /**
     * Valida un intero.
     * @param value  Valore da validare.
     * @return 
     *      {@code true} se e' uno dei valori di questo validatore.
     */
    public boolean validate(int value)
    {
        // Converts to BigInteger so the int overload matches the same set entries as the
        // BigInteger overload.
        return m_choices.contains(BigInteger.valueOf(value));
    }

    /**
     * Aggiungi valore alla lista delle scelte possibili.
     * @param choiceInt  Valore scelta possibile.
     */
    public void addChoice(BigInteger choiceInt)
    {
        // Adding a value that is already present has no effect and does not change its position in
        // the order.
        m_choices.add(choiceInt);
    }

    /**
     * Aggiungi valore alla lista delle scelte possibili.
     * @param choiceInt  Valore scelta possibile.
     */
    public void addChoice(int choiceInt)
    {
        addChoice(BigInteger.valueOf(choiceInt));
    }

    @Override
    public String validValuesDescr()
    {
        return "Integer choices " + m_choices.toString();
    }

    @Override
    public List<BigInteger> getAvailableValues()
    {
        // Returns a copy in insertion order, so changes to the list do not affect the validator.
        return new ArrayList<BigInteger>(m_choices);
    }

}
