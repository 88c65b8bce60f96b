/*
 * Holds one set of serial settings (baud rate, version code, user code and a boolean signal flag)
 * and compares it with other sets. getInstance hands out one lazily created shared object, while
 * the constructors build independent ones. copyFrom overwrites every field from another instance.
 * checkParam accepts a candidate carrying the StartProgram version code or a matching version. The
 * isEqualOpen methods compare this object with the settings returned by
 * HostSerial.getSerialParam().
 */
package crs.etpro.etbase.sistemi;

public class SerialParam {

	public int baudrate = 0;
	public String codiceVersione = null;
    public String codiceUtente = null;
	public boolean changeSignal = false;

	public static final String VERS_START_PROGRAM = "StartProgram";
	public static final String VERS_BYME = "ByMeSerial";

	//singleton
    private static SerialParam myRecSerialParam = null;

    public SerialParam() {
        this(0, null, null, false);
    }

    public SerialParam(int baud, String versione, String utente, boolean signal) {
        setBaudRate(baud);
        setCodiceVersione(versione);
        setCodiceUtente(utente);
        setChangeSignal(signal);
    }

	public void copyFrom(SerialParam original) {
        setBaudRate(original.getBaudRate());
        setCodiceVersione(original.getCodiceVersione());
        setCodiceUtente(original.getCodiceUtente());
		setChangeSignal(original.canChangeSignal());
	}

	//singleton
	public static SerialParam getInstance() {
		// The first call creates an instance with baud 0, null codes and flag false. Later calls
		// return that same object, so a change made through it is seen by every caller of
		// getInstance.
		if (myRecSerialParam == null) {
			myRecSerialParam = new SerialParam();
		}
		return myRecSerialParam;
	}

    public void setBaudRate(int baud) {
        baudrate = baud;
    }

    public int getBaudRate() {
        return baudrate;
    }

    public void setCodiceUtente(String codUtente) {
        codiceUtente = codUtente;
    }

    public String getCodiceUtente() {
        return codiceUtente;
    }

    public void setCodiceVersione(String codVersione) {
        codiceVersione = codVersione;
    }

    public String getCodiceVersione() {
        return codiceVersione;
    }

    public void setChangeSignal(boolean change) {
        changeSignal = change;
    }

    public boolean getChangeSignal() {
        return canChangeSignal();
    }

	public boolean canChangeSignal() {
		return changeSignal;
	}


    public boolean checkParam(SerialParam recOpenParam) {
        boolean ok = false;
        if (recOpenParam != null) {
            // Examples: a candidate whose version is StartProgram passes whatever this version is;
            // "X" against "X" passes; two null versions pass; one null against "X" fails. A null
            // candidate always fails.
            ok = recOpenParam.isStartProgramOpen() || SerialParam.this.isEqual(recOpenParam.getCodiceVersione(), SerialParam.this.getCodiceVersione());
        }
        return ok;
    }

    public boolean isEqualOpenBaudRate() {
        return (HostSerial.getSerialParam().getBaudRate() == SerialParam.this.getBaudRate());
    }

    public boolean isEqualOpenSignal() {
        return (HostSerial.getSerialParam().canChangeSignal() == SerialParam.this.canChangeSignal());
    }

    public boolean isStartProgramOpen() {
        // A null version gives false instead of throwing, and the match is case-sensitive.
        return (SerialParam.this.getCodiceVersione() != null && SerialParam.this.getCodiceVersione().equals(VERS_START_PROGRAM));
    }

    /**
     * Null-aware equality: two nulls count as equal, and a single null never equals a value.
     */
    private boolean isEqual(Object o1, Object o2){
        boolean bEqual = false;
        if (o1 != null && o2 != null){
            bEqual = o1.equals(o2);
        }
        else if (o1 == null && o2 == null){
            bEqual = true;
        }
        return bEqual;
    }


    /**
     * Resets baud rate and both codes only; changeSignal keeps its current value.
     */
    public void clear() {
		setBaudRate(0);
		setCodiceUtente(null);
		setCodiceVersione(null);
	}
}
