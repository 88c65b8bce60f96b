/*
 * Database record for a logic program keyed by idLogicProgram, with program index, time type and
 * pause flag starting at zero. It holds lists of times, inputs and outputs, and exposes the input
 * and output lists as at most one object each. equals and hashCode use only the id, and clone is
 * shallow.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.LogicProgramQuery;

import java.util.List;

@TableKey(name = "idLogicProgram")
public class LogicProgram extends LogicProgramQuery implements IGenericRecord, Cloneable {

    /**
     * Returned as a whole list; unlike input and output it is not reduced to a single entry.
     */
    private List<LogicProgramTime> logicProgramTimes;

    private List<LogicProgramInput> logicProgramInput;

    private List<LogicProgramOutput> logicProgramOutput;

    private ByMeCentrale byMeCentrale;

    public LogicProgram() {
        this.idLogicProgram = 0;
        this.idCentraleByMe = 0;
        this.programIndex = 0;
        this.timeType = 0;
        this.Pauseflag = 0;
    }

    public List<LogicProgramTime> getLogicProgramTimes() {
        return logicProgramTimes;
    }

    /**
     * Ritorna il singolo ingresso associato al logic, nel caso non esista
     * ritorna null
     */
    public LogicProgramInput getLogicProgramInput() {
        if (logicProgramInput == null) {
            return null;
        }
        // Null and empty both give null; with assertions off, a list of two or more also gives
        // null instead of its first entry.
        assert logicProgramInput.size() <= 1;
        if (logicProgramInput.size() == 1) {
            return logicProgramInput.get(0);
        }
        return null;
    }

    /**
     * Ritorna l'oggetto che descrive l'output a cui inviare il segnale del
     * logic.
     */
    public LogicProgramOutput getLogicProgramOutput() {
        if (logicProgramOutput == null) {
            return null;
        }
        // Same rule as the input: a list holding exactly one entry is the only case that returns a
        // value.
        assert logicProgramOutput.size() <= 1;
        if (logicProgramOutput.size() == 1) {
            return logicProgramOutput.get(0);
        }
        return null;
    }

    public ByMeCentrale getByMeCentrale() {
        return byMeCentrale;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!(o instanceof LogicProgram)) {
            return false;
        }
        // Only the id is compared; a null argument returns false before any cast.
        return ((LogicProgram) o).idLogicProgram.equals(this.idLogicProgram);
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // For id 10 the hash is 17 * 7 + 10 = 129.
        hash = 17 * hash + this.idLogicProgram;
        return hash;
    }

    @Override
    public LogicProgram clone() {
        try {
            // The lists of times, inputs and outputs stay shared between the copy and the
            // original.
            return (LogicProgram) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new RuntimeException(ex);
        }
    }

}
