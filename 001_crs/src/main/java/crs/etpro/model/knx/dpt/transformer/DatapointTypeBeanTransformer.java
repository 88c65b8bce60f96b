package crs.etpro.model.knx.dpt.transformer;

import crs.utils.BitSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe base per tutti i dptype che devono interpretare i dati in modo particolare. Per ogni tipo di trasformazione
 * bisogna implementare un trasformatore che poi va registrato nel metodo statico in cima a questa classe.
 * 
 */
public abstract class DatapointTypeBeanTransformer
{

    /**
     * Builds a new list of fresh transformer instances on every call, so callers may modify it
     * freely. A new transformer is only found by hasTransformer once it is added here.
     */
    public static List<DatapointTypeBeanTransformer> allTransformers()
    {
        List<DatapointTypeBeanTransformer> transformers = new ArrayList<DatapointTypeBeanTransformer>();
        transformers.add(new UpperValueTransformer());
        transformers.add(new OffDelayTransformer());
        transformers.add(new RitardoMeasureTransformer());
        transformers.add(new RitardoDelayTransformer());
        return transformers;
    }

    /**
     * Indica se si tratta di campo che deve essere trasformato in un dpt.
     * 
     * @param dpt
     *            datapointtype da controllare
     * @param fieldName atrribute name
     * @return <code>true</code> se la trasformazione e' possibile
     */
    public static boolean hasTransformer(String dpt, String fieldName)
    {
        // Stops at the first transformer that accepts the pair. Because a new list is built each
        // time, every lookup allocates all four transformers.
        for (DatapointTypeBeanTransformer transformer : allTransformers())
        {
            if (transformer.canHandle(dpt, fieldName))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Trasforma i bitset secondo le specifiche.
     * 
     * @param propRawData
     *            bitset grezzo
     * @return {@link Object}
     */
    public abstract Object getValue(BitSet propRawData);

    /**
     * @param dptypeName
     *            name
     * @param fieldName
     *            atribute name
     * @return <code>true</code> if this data type can handle specified dptypeName and field.
     */
    public abstract boolean canHandle(String dptypeName, String fieldName);
}
