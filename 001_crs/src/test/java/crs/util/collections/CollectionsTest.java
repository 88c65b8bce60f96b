package crs.util.collections;

import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CollectionsTest {

    /** Items without a natural ordering, and null, make a set as any other items. */
    @Test
    public void asSetOfUnorderedItems() {
        Object item = new Object();
        Set<Object> set = Collections.asSet(item, new Object(), null);

        assertEquals(3, set.size());
        assertTrue(set.contains(item));
    }
}
