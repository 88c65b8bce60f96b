/*
 * Database record for a line, keyed by idLines, with area and line numbers and a real flag that
 * marks a router as real or virtual.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.LinesQuery;

@TableKey(name = "idLines")
public class Lines extends LinesQuery implements IGenericRecord, Cloneable {

    /**
     * Stored in the real field: 1 marks a real router, 0 a virtual one.
     */
    public static final Integer REAL_ROUTER = 1;
    public static final Integer VIRTUAL_ROUTER = 0;

    {
        this.idLines = 0;
        this.idCentraleByMe = 0;
        this.area = 0;
        this.line = 0;
        // Each new line starts as a virtual router until real is set to REAL_ROUTER.
        this.real = VIRTUAL_ROUTER;
    }

    @Override
    public Lines clone() {
        try {
            return (Lines) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }

}
