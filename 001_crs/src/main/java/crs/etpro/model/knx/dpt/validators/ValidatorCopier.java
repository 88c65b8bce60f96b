/*
 * Copies a validator by testing its concrete class in turn. Choice, named-choice, integer-range,
 * scaling and float validators get a new object built from the original's fields. The stateless
 * singletons are returned as the shared instance. An unknown class fails the assertion when
 * assertions are enabled; otherwise the method returns null.
 */
package crs.etpro.model.knx.dpt.validators;

/**
 * Il copiatore.
 */
public class ValidatorCopier
{

    /**
     * La copia profonda di un validatore.
     * @param origValidator Validatore da copiare.
     * @return {@code IValidator} copia di {@code origValidator}.
     */
    public static IValidator getCopy(IValidator origValidator)
    {
        IValidator copyValidator = null;
        // A null origValidator matches no instanceof test and reaches the else branch. With
        // assertions on, getClass then throws NullPointerException; with them off, null is
        // returned.
        if (origValidator instanceof BooleanValidator)
        {
            copyValidator = BooleanValidator.getInstance();
        }
        else if (origValidator instanceof ContradictValidator)
        {
            copyValidator = ContradictValidator.getInstance();
        }
        else if (origValidator instanceof IntChoiceValidator)
        {
            // The copy constructor duplicates the choice collection, so adding choices to the copy
            // leaves the original unchanged.
            copyValidator = new IntChoiceValidator((IntChoiceValidator) origValidator);
        }
        else if (origValidator instanceof IntNamedChoiceValidator)
        {
            copyValidator = new IntNamedChoiceValidator((IntNamedChoiceValidator) origValidator);
        }
        else if (origValidator instanceof IntRangeValidator)
        {
            copyValidator = new IntRangeValidator((IntRangeValidator) origValidator);
        }
        else if (origValidator instanceof TautologicalValidator)
        {
            copyValidator = TautologicalValidator.getInstance();
        }
        else if (origValidator instanceof UintScalingValidator)
        {
            copyValidator = new UintScalingValidator((UintScalingValidator) origValidator);
        }
        else if (origValidator instanceof FloatValidator)
        {
            copyValidator = buildFloatValidetorCopy((FloatValidator)origValidator);
        }
        else
        {
            assert false : "Unhandled copy of \""
                    + origValidator.getClass().getName() + "\"";
        }
        return copyValidator;
    }

    /**
     * Costruisce una copia di un {@code FloatValidator}.
     *
     * @param originValidator  {@code FloatValidator} di partenza.
     * @return Copia di {@code originValidator}.
     */
    private static IValidator buildFloatValidetorCopy(
            FloatValidator originValidator)
    {
        // The immutable BigDecimal bounds are shared, which is enough for an independent copy.
        return new FloatValidator(originValidator.getMin(), originValidator.getMax());
    }

}
