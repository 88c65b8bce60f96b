/*
 * Turns a sorted set of integers into closed ranges of consecutive values, each returned as a
 * two-element Object array holding BigInteger start and end.
 */
package crs.etpro.model.knx.peculiardevices;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;

class RoutingTable {


    // DEVE essere un SortedSet: gli intervalli consecutivi vengono calcolati nell'ordine di iterazione.
    List<Object[]> calculateRanges(SortedSet<Integer> toRange) {
        int last = -1;
        int start = -1;
        List<Object[]> ranges = new ArrayList<Object[]>();
        for(int value: toRange) {

            // A gap closes the open range. For example, {1,2,3,7,8,10} yields [1,3], [7,8] and
            // [10,10], and an empty set yields an empty list.
            if(last >= 0 && value>(last+1)) {
                ranges.add(new Object[]{BigInteger.valueOf(start), BigInteger.valueOf(last)});
                start = -1;
            }
            if(start<0) {
                start = value;
            }
            last = value;
        }
        if(start >= 0) {
            ranges.add(new Object[]{BigInteger.valueOf(start), BigInteger.valueOf(last)});
        }
        return ranges;
    }
}
