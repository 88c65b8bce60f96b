package crs.utils.tuple;

import java.io.Serializable;
import java.util.Objects;

/**
 * Immutable couple of values. Pairs are equal when both elements are equal, so they can be used
 * as map keys; they are ordered by the first element, then by the second one (both must be
 * Comparable when pairs are sorted; null elements come first).
 */
public class Pair<A, B> implements Comparable<Pair<A, B>>, Serializable {

    /**
     * The serial form holds both elements, so writing a pair fails when either element is not
     * Serializable.
     */
    private static final long serialVersionUID = 1L;

    private final A m_first;
    private final B m_second;

    public Pair(A first, B second) {
        m_first = first;
        m_second = second;
    }

    /**
     * @return the first element of the given pair
     */
    public static <A, B> A get1(Pair<A, B> pair) {
        // Being static, this fits a Function over pairs, as in Pair::get1, for example when
        // sorting or mapping a stream of pairs.
        return pair.m_first;
    }

    /**
     * @return the second element of the given pair
     */
    public static <A, B> B get2(Pair<A, B> pair) {
        return pair.m_second;
    }

    @Override
    public int compareTo(Pair<A, B> other) {
        int result = compareElements(m_first, other.m_first);
        if (result == 0) {
            result = compareElements(m_second, other.m_second);
        }
        return result;
    }

    /**
     * An element that is not Comparable throws ClassCastException here, but only when a comparison
     * reaches it.
     */
    @SuppressWarnings("unchecked")
    private static int compareElements(Object a, Object b) {
        // Same reference, including both null, counts as equal before any null check or cast.
        if (a == b) {
            return 0;
        }
        // A null element sorts before any non-null one.
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair<?, ?> other = (Pair<?, ?>) obj;
        return Objects.equals(m_first, other.m_first) && Objects.equals(m_second, other.m_second);
    }

    @Override
    public int hashCode() {
        // Built from the same two elements that equals compares, so equal pairs hash alike as map
        // keys.
        return Objects.hash(m_first, m_second);
    }

    @Override
    public String toString() {
        return "(" + m_first + ", " + m_second + ")";
    }
}
