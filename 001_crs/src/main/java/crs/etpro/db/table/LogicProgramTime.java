/*
 * Persistent weekday entry of a logic program, whose identity is its own id alone. The constructor
 * zeroes id, centrale, program index and weekday so that equals and hashCode can unbox the id
 * safely. The owning program is exposed but not compared.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.LogicProgramTimeQuery;

/**
 * Tempo (giorno della settimana) di un Program logico.
 */
@TableKey(name = "idLogicProgramTime")
public class LogicProgramTime extends LogicProgramTimeQuery implements IGenericRecord, Cloneable {

    private LogicProgram logicProgram;

    public LogicProgramTime() {
        this.idLogicProgramTime= 0;
        this.idCentraleByMe= 0;
        this.programIndex= 0;
        this.weekday= 0;
    }

    public LogicProgram getLogicProgram(){
        return this.logicProgram;
    }


    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if(object instanceof LogicProgramTime == false) {
            return false;
        }
        // Only the id counts, so two entries for different weekdays with the same id compare
        // equal.
        return ( ((LogicProgramTime)object).idLogicProgramTime.equals(this.idLogicProgramTime));

    }

    @Override
    public int hashCode() {
        // Id-only hash to match equals: id 4 gives 5*67+4 = 339.
        int hash = 5;
        hash = 67 * hash + idLogicProgramTime.intValue();
        return hash;
    }


    @Override
    public LogicProgramTime clone(){
        try {
            return (LogicProgramTime)super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }

    }

}
