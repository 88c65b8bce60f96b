package crs.etpro.db.topologic;

/**
 * Kind of a topologic node. The int value is the code stored in the Topologic.topologicType
 * column; the constant names are used as they are in the CAD exchange, so neither may change.
 */
public enum EnumTopologicType {

    /**
     * getEnum matches on the stored code, not on the ordinal, so the order may change but each
     * code must stay unique: the first match wins.
     */
    Plant(0), Building(1), Floor(2), Area(3), Room(4), Zone(5);

    private final int m_value;

    private EnumTopologicType(int value) {
        m_value = value;
    }

    /**
     * @return the code stored in the database
     */
    public int value() {
        return m_value;
    }

    /**
     * @param value a stored code
     * @return the type having that code
     * @throws IllegalArgumentException when no type has the code
     */
    public static EnumTopologicType getEnum(int value) {
        for (EnumTopologicType type : values()) {
            if (type.m_value == value) {
                return type;
            }
        }
        // An unknown stored code fails here instead of returning null, so a bad row fails when it
        // is read.
        throw new IllegalArgumentException("Unknown topologic type " + value);
    }
}
