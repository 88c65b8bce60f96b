/*
 * Translates in both directions between a phase choice name and the set of Fase lines it stands
 * for, using one fixed table of seven entries. Name lookups compare strings exactly. Line lookups
 * compare as sets, so the order and repeats of the input do not matter. A value not in the table
 * raises UnknownFormatConversionException.
 */
package crs.etpro.core.panels.field;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.UnknownFormatConversionException;

class FieldConverter {

    /**
     * Each choice name maps to a distinct combination of lines, so each lookup direction finds at
     * most one entry.
     */
    private static final List<FieldConverterItem> conversionList = Arrays.asList(
            buildField("l1_fase_r", Fase.Line1),
            buildField("l2_fase_s", Fase.Line2),
            buildField("l1_and_l2", Fase.Line1, Fase.Line2),
            buildField("l3_fase_t", Fase.Line3),
            buildField("l1_and_l3", Fase.Line1, Fase.Line3),
            buildField("l2_and_l3", Fase.Line2, Fase.Line3),
            buildField("globale", Fase.Line1, Fase.Line2, Fase.Line3));

    /**
     * Each call returns a new sorted set; for example "l1_and_l3" gives {Line1, Line3}.
     */
    public Set<Fase> convert(String name) {
        for (FieldConverterItem fieldConverterItem : conversionList) {
            if (fieldConverterItem.isSameOf(name)) {
                return fieldConverterItem.getChoiceAsFaseList();
            }
        }
        throw buildUnknownFormatConversion(name);
    }

    /**
     * Example: {Line3, Line1} matches the l1_and_l3 entry, while an empty set matches no entry and
     * throws.
     */
    public String convert(Set<Fase> lines) {
        return convert(lines.toArray(new Fase[lines.size()]));
    }

    private String convert(Fase... lines) {
        for (FieldConverterItem fieldConverterItem : conversionList) {
            if (fieldConverterItem.isSameOf(lines)) {
                return fieldConverterItem.getChoiceAsString();
            }
        }
        throw buildUnknownFormatConversion(lines);
    }

    private UnknownFormatConversionException buildUnknownFormatConversion(Object valueToConvert) {
        return new UnknownFormatConversionException(String.format("Can't convert the value %s because not present in the conversion map.", valueToConvert));
    }

    private static FieldConverterItem buildField(String choice, Fase... lines) {
        return new FieldConverterItem(choice, lines);
    }

    private static class FieldConverterItem {

        private final String choice;
        private final Fase[] lines;

        /**
         * The copy keeps the entry independent of the caller's array, and sorting puts the lines
         * in the enum's declaration order.
         */
        public FieldConverterItem(String choice, Fase... fasesLines) {
            this.choice = choice;
            this.lines = Arrays.copyOf(fasesLines, fasesLines.length);
            Arrays.sort(this.lines);
        }

        private boolean isSameOf(String name) {
            return choice.equals(name);
        }

        private boolean isSameOf(Fase... linesToCompare) {
            SortedSet<Fase> currentSet = new TreeSet<>(Arrays.asList(lines));
            SortedSet<Fase> compareSet = new TreeSet<>(Arrays.asList(linesToCompare));
            // Containment both ways means set equality, so {Line1} does not match l1_and_l2 even
            // though it is a subset of it.
            return currentSet.containsAll(compareSet) && compareSet.containsAll(currentSet);
        }

        private String getChoiceAsString() {
            return choice;
        }

        private Set<Fase> getChoiceAsFaseList() {
            return new TreeSet<>(Arrays.asList(lines));
        }

        @Override
        public String toString() {
            // Lines are joined with a trailing space after each, for example "Line1 Line2 ".
            StringBuilder linesString = new StringBuilder();
            for (Fase fase : lines) {
                linesString.append(fase).append(" ");
            }
            return "FieldConverterItem{" + "choice=" + choice + ", lines=" + linesString.toString() + '}';
        }
    }

}
