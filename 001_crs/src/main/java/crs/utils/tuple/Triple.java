/*
 * Holds three values fixed at construction, and equals and hashCode compare all three element by
 * element, so triples serve as map keys or set members. The static get1, get2 and get3 each read
 * one element of a triple passed in. Unlike Pair, Triple is not Comparable, so triples cannot be
 * sorted.
 */
package crs.utils.tuple;

import java.io.Serializable;
import java.util.Objects;

/**
 * Immutable group of three values. Triples are equal when all elements are equal, so they can be
 * used as map keys.
 */
public class Triple<A, B, C> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final A m_first;
    private final B m_second;
    private final C m_third;

    public Triple(A first, B second, C third) {
        m_first = first;
        m_second = second;
        m_third = third;
    }

    public static <A, B, C> A get1(Triple<A, B, C> triple) {
        return triple.m_first;
    }

    public static <A, B, C> B get2(Triple<A, B, C> triple) {
        return triple.m_second;
    }

    public static <A, B, C> C get3(Triple<A, B, C> triple) {
        return triple.m_third;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Triple)) {
            return false;
        }
        Triple<?, ?, ?> other = (Triple<?, ?, ?>) obj;
        // Objects.equals matches two nulls, so (null, 1, 2) equals another (null, 1, 2), and
        // Objects.hash gives both the same hash.
        return Objects.equals(m_first, other.m_first) && Objects.equals(m_second, other.m_second)
                && Objects.equals(m_third, other.m_third);
    }

    @Override
    public int hashCode() {
        return Objects.hash(m_first, m_second, m_third);
    }

    @Override
    public String toString() {
        return "(" + m_first + ", " + m_second + ", " + m_third + ")";
    }
}
