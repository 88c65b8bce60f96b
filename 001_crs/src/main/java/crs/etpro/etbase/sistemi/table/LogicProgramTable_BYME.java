/*
 * Inherits all LogicProgramTable behaviour and adds only the ISpecialChars character arrays from
 * ByMeCentraleTable.getNoChars_BYME.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.etbase.sistemi.ISpecialChars;

import java.util.List;

public class LogicProgramTable_BYME extends LogicProgramTable implements ISpecialChars {
       
    public List<char[][]> getNoChars() {
        return ByMeCentraleTable.getNoChars_BYME();
    }
}
