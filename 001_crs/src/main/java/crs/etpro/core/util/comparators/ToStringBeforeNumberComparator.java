package crs.etpro.core.util.comparators;

import java.util.Comparator;

/**
 * String comparator, working by characters, number are placed after
 * characters. 
 * 
 *
 */
class ToStringBeforeNumberComparator implements Comparator<Object> {
    
    private static final Integer EQUALS = 0;
    private static final Integer GREAT = 1; // upper
    private static final Integer LESS = -1; // lower
    private static final Integer UNDEFINE = null;

    @Override
    public int compare(Object o1, Object o2) {
        //if some is null
        Integer compare = compareNull(o1, o2);

        //if not NULL
        if (isUndefine(compare)) {
            // This line is reached only when both objects are non-null, and they are compared by
            // their toString text.
            compare = compareString(o1.toString(), o2.toString());
        }

        return compare;
    }

    private Integer compareString(String string1, String string2) {
        int compare = EQUALS;
        final int maxSize = Math.max(string1.length(), string2.length());
        for (int index = 0; index < maxSize; index++) {
            // A string that runs out of characters yields null, so "ab" sorts before "abc" because
            // null counts as less.
            compare = compare(getCharByIndex(string1, index), getCharByIndex(string2, index));
            if (compare != EQUALS.intValue()) {
                break;
            }
        }
        return compare;
    }


    private int compare(Character c1, Character c2) {
        Integer compare = compareNull(c1, c2);
        if (isUndefine(compare)) {
            compare = compareChar(c1, c2);
        }
        return compare;
    }

    /**
     * If exactly one of the two characters is a letter, the letter is placed before the
     * non-letter. For example, 'a' against '1' gives a negative result. Two letters, or
     * two non-letters, compare by plain char order.
     */
    private int compareChar(char c1, char c2) {
        int sign1 = Character.isLetter(c1) ? 1 : -1;
        int sign2 = Character.isLetter(c2) ? 1 : -1;
        if (sign1 != sign2) {
            return sign2 - sign1;
        }
        return Character.compare(c1, c2);
    }

    /**
     * Null sorts before any non-null value. A null return means both values are present and must
     * be compared further.
     */
    private Integer compareNull(Object o1, Object o2) {
        if (o1 == null && o2 == null) {
            return EQUALS;
        } else if (o1 != null && o2 == null) {
            return GREAT;
        } else if (o1 == null && o2 != null) {
            return LESS;
        }
        return UNDEFINE;
    }

    private Character getCharByIndex(String s, int index) {
        return (index < s.length()) ? s.charAt(index) : null;
    }

    /**
     * Identity with null is all that is checked here.
     */
    private boolean isUndefine(Integer compare) {
        return compare == UNDEFINE;
    }
}
