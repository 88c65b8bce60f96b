/*
 * Creates immutable CalibrationState objects, with one private class for each state. DefinedState
 * carries a type, offset and number. The undefined, reading, device communication error and error
 * states carry only a number and report an empty type and offset -1. Those four share
 * UndefinedState and differ only in the name used by toString and the State returned.
 */
package crs.etpro.core.panels.field.specific;

/**
 * Builder of calibration states. 
 */
public class CalibrationStateBuilder{

    /**
     * Arguments are stored as given, with no null checks, and the state always reports DEFINED.
     */
    public CalibrationState buildDefinedState(String type, Integer offset, Integer number){
        return new DefinedState(type, offset, number);
    }
    
    /**
     * Use it when the calibration state is undefined (no calibration).
     * In this case it is not necessary to specifie the type and offset.
     */
    public CalibrationState buildUndefinedState(Integer number){
        return new UndefinedState(number);
    }
    
    /**
     * Use it that a method (job) is working on to retrieve the calibration.
     */
    public CalibrationState buildReadingState(Integer number){
        return new ReadingState(number);
    }
    /**
     * Use it to set that a method (job) has got (catched) an unreachable device
     * error for this calibration.
     */
    public CalibrationState buildUnreachableDeviceErrorState(Integer number){
        // The resulting state reports DEVICE_COMUNICATION_ERROR.
        return new UnreachableDeviceErrorState( number);
    }

    /**
     * Use it when a method (job) failed to retrieve the calibration value.
     */
    public CalibrationState buildErrorState(Integer number){
        // The resulting state reports ERROR.
        return new ErrorState(number);
    }

    /**
     * Private and non-static, so instances come only from the builder methods and each keeps a
     * reference to its builder.
     */
    private class DefinedState implements CalibrationState{
        private final String type;
        private final Integer offset;
        private final Integer number;

        public DefinedState(String type, Integer offset, Integer number) {
            super();
            this.type = type;
            this.offset = offset;
            this.number = number;
        }

        @Override public String getType() { return type;}
        @Override public Integer getOffset() {return offset;}
        @Override public Integer getNumber() {return number;}
        @Override
        public String toString() {
            return "Defined State{ type=" + type + ", offset=" + offset + ", number=" + number + ", state=" + getState() + '}';
        }
        @Override public State getState() {return State.DEFINED;}
    }

    /**
     * The shown builder methods all call one-argument constructors, so t stays null and toString
     * appends no message.
     */
    private class UndefinedState implements CalibrationState{
        private final Integer number;
        private final String stateName;
        private final State state;
        private final Throwable t;

        public UndefinedState( Integer number) {
            this("UndefinedState", number, State.UNDEFINED, null);
        }

        public UndefinedState( Integer number, Throwable t) {
            this("UndefinedState", number, State.UNDEFINED, t);
        }

        /**
         * Subclasses pass their own name and State through this constructor while inheriting the
         * number and the sentinel values.
         */
        protected UndefinedState( String stateName, Integer number, State state, Throwable t) {
            super();
            this.number = number;
            this.stateName = stateName;
            this.state = state;
            this.t = t;
        }

        /**
         * An empty type and an offset of -1 mark that no calibration data is present.
         */
        @Override public String getType() { return "";}
        @Override public Integer getOffset() {return -1;}
        @Override public Integer getNumber() {return number;}
        @Override
        public String toString() {
            // ReadingState with number 5 prints as "ReadingState{ number=5, state=READING}".
            return stateName+ "{ number=" + number + ", state=" + getState() + (t==null?"":t.getMessage()) + '}';
        }
        @Override public State getState() {return state;}
    }
    /**
     * Differs from UndefinedState only by its name and READING state.
     */
    private class ReadingState extends UndefinedState{
        
        public ReadingState(Integer number) {
            this(number, null);
        }
        
        public ReadingState(Integer number, Throwable t) {
            super("ReadingState", number, State.READING, t);
        }
    }
    private class UnreachableDeviceErrorState extends UndefinedState{
        
        public UnreachableDeviceErrorState(Integer number) {
            this(number, null);
        }
        
        public UnreachableDeviceErrorState(Integer number, Throwable t) {
            super("UnreachableDeviceErrorState", number, State.DEVICE_COMUNICATION_ERROR, t);
        }
    }
    private class ErrorState extends UndefinedState{
        
        public ErrorState(Integer number) {
            this(number, null);
        }
        
        public ErrorState(Integer number, Throwable t) {
            super("ErrorState", number, State.ERROR, t);
        }
    }
}
