/*
 * Persistent record for one input of a logic program, with identity defined by three keys. The
 * constructor sets every inherited field to zero so that equals and hashCode, which unbox these
 * fields, never start from null. Two records are equal when their id, centrale and program index
 * match, and hashCode folds in exactly those three values, so equal records hash alike.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.LogicProgramInputQuery;

/**
 * Ingresso di un Program logico.<br>
 * Due record sono uguali se coincidono id, centrale e "programIndex".
 */
@TableKey(name = "idLogicProgramInput")
public class LogicProgramInput extends LogicProgramInputQuery implements IGenericRecord, Cloneable {

    /**
     * The owning program, returned as is by the getter; it plays no part in equality or hashing.
     */
    private LogicProgram logicProgram;

    public LogicProgramInput() {
        this.idLogicProgramInput= 0;
        this.idCentraleByMe= 0;
        this.programIndex= 0;
        this.input1GroupIndex= 0;
        this.input2GroupIndex= 0;
        this.input1GroupAddress= 0;
        this.input2GroupAddress= 0;
        this.input1Type= 0;
        this.input2Type= 0;
        this.inputCondition= 0;
    }

    public LogicProgram getLogicProgram(){
        return this.logicProgram;
    }


    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if(object instanceof LogicProgramInput == false) {
            return false;
        }
        LogicProgramInput l=(LogicProgramInput)object;
        // The logicProgram field and the group, type and condition fields are ignored, so two
        // inputs with different wiring but the same three keys compare equal.
        return ( l.idLogicProgramInput.equals(this.idLogicProgramInput)&& l.idCentraleByMe.equals(this.idCentraleByMe)&& l.programIndex.equals(this.programIndex));

    }

    @Override
    public int hashCode() {
        // Keeps the 37-based mix over the same three fields as equals: id 3, centrale 2, index 1
        // gives ((7*37+3)*37+2)*37+1 = 358753.
        int hash = 7;
        hash = 37 * hash + idLogicProgramInput.intValue();
        hash = 37 * hash + idCentraleByMe.intValue();
        hash = 37 * hash + programIndex.intValue();
        return hash;
    }


    /**
     * Wraps the checked CloneNotSupportedException in a RuntimeException so callers need not catch
     * it; implementing Cloneable lets the default clone succeed.
     */
    @Override
    public LogicProgramInput clone(){
        try {
            return (LogicProgramInput)super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }

    }


}
