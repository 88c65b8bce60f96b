/*
 * Checks two small utilities through their public calls: a fixed-capacity CircularList that
 * refuses additions once full and reports each addition, removal and resize to its listener, and
 * MessageReducer's cutting of a description down to its first sentence or line.
 */
package crs.etpro.core.util;

import static org.junit.Assert.*;

import crs.etpro.core.util.string.MessageReducer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class CircularListTest {

    @Test
    public void fullListRefusesAndRemoveTakesOldest() {
        CircularList<String> list = new CircularList<String>(2);
        final List<String> events = new ArrayList<String>();
        list.addCircularListListener(new CircularListListener<String>() {
            public void removed(CircularListEvent<String> e) { events.add("-" + e.getElement()); }
            public void added(CircularListEvent<String> e) { events.add("+" + e.getElement() + "@" + e.getIndex()); }
            public void changed(CircularListEvent<String> e) { events.add("changed"); }
        });
        assertTrue(list.add("a"));
        assertTrue(list.add("b"));
        // Capacity 2 is already used by "a" and "b", so the third add returns false and fires no
        // event.
        assertFalse(list.add("c"));
        assertEquals("a", list.remove());
        assertTrue(list.add("c"));
        assertEquals("b", list.get(0));
        // Shrinking to 1 keeps only the newest element "c", and the listener gets a single changed
        // event, not a removal for "b".
        list.ensureCapacity(1);
        assertEquals(1, list.size());
        assertEquals("c", list.get(0));
        assertEquals("[+a@0, +b@1, -a, +c@1, changed]", events.toString());
    }

    @Test
    public void reduceDescriptionCutsAtFirstDotOrLineBreak() {
        // The cut happens at the dot before the line break, so "Retry" is dropped as well; text
        // with neither comes back whole.
        assertEquals("Disk full", MessageReducer.reduceDescription("Disk full.\nRetry"));
        assertEquals("No stop", MessageReducer.reduceDescription("No stop"));
    }
}
