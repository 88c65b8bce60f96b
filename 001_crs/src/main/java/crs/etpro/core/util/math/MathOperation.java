package crs.etpro.core.util.math;

import java.util.List;

/**
 * Small integer helpers.
 */
public class MathOperation
{

    /**
     * The smallest of the values; Integer.MAX_VALUE when there are none.
     */
    public static int minOf(int... values)
    {
        // minOf() with no arguments returns this start value. A null array throws
        // NullPointerException.
        int min = Integer.MAX_VALUE;
        for (int value : values)
        {
            if (value < min)
            {
                min = value;
            }
        }
        return min;
    }

    public static int[] toIntArray(List<Integer> list)
    {
        int[] result = new int[list.size()];
        for (int i = 0; i < result.length; i++)
        {
            // A null element throws NullPointerException on unboxing.
            result[i] = list.get(i);
        }
        return result;
    }
}
