/*
 * Persistent record for one output of a logic program, keyed like the input record by id, centrale
 * and program index. The constructor fills every inherited field so the unboxing in equals and
 * hashCode never starts from null. The two output group addresses start at 65535, while the other
 * numeric fields start at zero. Equality and hashing use only the three keys.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.LogicProgramOutputQuery;

/**
 * Uscita di un Program logico.<br>
 * Due record sono uguali se coincidono id, centrale e "programIndex".
 */
@TableKey(name = "idLogicProgramOutput")
public class LogicProgramOutput extends LogicProgramOutputQuery implements IGenericRecord, Cloneable {

    /**
     * The owning program, exposed by the getter; it is not part of equality or the hash.
     */
    private LogicProgram logicProgram;

    public LogicProgramOutput() {
        this.idLogicProgramOutput= 0;
        this.idCentraleByMe= 0;
        this.programIndex= 0;
        this.output1GroupIndex= 0;
        this.output2GroupIndex= 0;
        // Unlike the index, type, flag and length fields, both group addresses default to 65535,
        // not 0.
        this.output1GroupAddress= 65535;
        this.output2GroupAddress= 65535;
        this.output1Type= 0;
        this.output2Type= 0;
        this.flagsOut1Tapparelle= 0;
        this.flagsOut2Tapparelle= 0;
        this.minuteLength= 0;
        this.hourLength= 0;
    }

    public LogicProgram getLogicProgram(){
        return this.logicProgram;
    }


    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if(object instanceof LogicProgramOutput == false) {
            return false;
        }
        LogicProgramOutput l=(LogicProgramOutput)object;
        // Outputs differing only in group, type, shutter flags or length are still equal when the
        // three keys match.
        return ( l.idLogicProgramOutput.equals(this.idLogicProgramOutput)&& l.idCentraleByMe.equals(this.idCentraleByMe)&& l.programIndex.equals(this.programIndex));

    }

    @Override
    public int hashCode() {
        // The same three fields as equals: id 5, centrale 1, index 0 gives ((7*37+5)*37+1)*37+0 =
        // 356272.
        int hash = 7;
        hash = 37 * hash + idLogicProgramOutput.intValue();
        hash = 37 * hash + idCentraleByMe.intValue();
        hash = 37 * hash + programIndex.intValue();
        return hash;
    }

    @Override
    public LogicProgramOutput clone(){
        try {
            return (LogicProgramOutput)super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }

    }


}
