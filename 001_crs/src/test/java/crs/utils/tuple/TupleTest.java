/*
 * Puts Pair and Triple through HashMap lookup, TreeSet ordering and a Java serialization round
 * trip, and checks equality by value and the static getters.
 */
package crs.utils.tuple;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Rules of Pair and Triple used as map keys, sorted set elements and serialized bean fields.
 */
public class TupleTest {

    @Test
    public void pairsAreValueKeys() {
        Map<Pair<Integer, Integer>, String> map = new HashMap<Pair<Integer, Integer>, String>();
        map.put(new Pair<Integer, Integer>(1, 2), "a");
        assertEquals("a", map.get(new Pair<Integer, Integer>(1, 2)));
        // Order matters: (2, 1) is a different key from (1, 2).
        assertNull(map.get(new Pair<Integer, Integer>(2, 1)));
        assertEquals(Integer.valueOf(2), Pair.get2(new Pair<String, Integer>("x", 2)));
    }

    @Test
    public void pairsSortByFirstThenSecond() {
        TreeSet<Pair<String, Integer>> set = new TreeSet<Pair<String, Integer>>();
        set.add(new Pair<String, Integer>("b", 1));
        set.add(new Pair<String, Integer>("a", 2));
        set.add(new Pair<String, Integer>("a", 1));
        // The duplicate ("a", 1) is not added. Comparing by first element and then by second makes
        // ("a", 1) first and ("b", 1) last.
        set.add(new Pair<String, Integer>("a", 1));
        assertEquals(3, set.size());
        assertEquals(new Pair<String, Integer>("a", 1), set.first());
        assertEquals("b", Pair.get1(set.last()));
    }

    @Test
    public void triplesAreValueKeys() throws Exception {
        Triple<Integer, String, Integer> t = new Triple<Integer, String, Integer>(1, "p", 3);
        assertEquals(t, new Triple<Integer, String, Integer>(1, "p", 3));
        assertEquals(t.hashCode(), new Triple<Integer, String, Integer>(1, "p", 3).hashCode());
        assertNotEquals(t, new Triple<Integer, String, Integer>(1, "p", 4));
        assertEquals("p", Triple.get2(t));

        // The object written and read back must be equal to the original, so Triple and its
        // elements must be serializable.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(t);
        Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(t, copy);
    }
}
