package crs.etpro.core.util.string;

import crs.etpro.core.util.math.MathOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * Allows to reduce a message
 */
public class MessageReducer
{

    /**
     * Builds a short description for a given message
     * It cuts the description at the first '.' or line break character
     *
     * @param msg
     * @return 
     */
    public static String reduceDescription(String msg)
    {
        // Only matches after position 0 count, so a message starting with '.' or a line break is
        // not cut to an empty string.
        int index = MathOperation.minOf(indexesOf(msg, '.', '\n'));
        // With no match the minimum is the largest int, so the length caps it; "Disk full.\nRetry"
        // gives 9 and "Disk full".
        index = MathOperation.minOf(index, msg.length());
        return msg.substring(0, index);

    }


    public static int[] indexesOf(String msg, char... chars)
    {
        List<Integer> result = new ArrayList<Integer>(chars.length);
        for (char c : chars)
        {
            int index = msg.indexOf(c);
            // A hit at index 0 is dropped, as is the -1 for an absent character.
            if (index > 0)
            {
                result.add(index);
            }
        }
        return MathOperation.toIntArray(result);
    }
}
