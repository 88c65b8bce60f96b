package crs.etpro.etbase.centraleByMe.MediaCenter.lib;

import crs.etpro.etbase.centraleByMe.MediaCenter.Exceptions.SystemManagerException;
import crs.etpro.etbase.sistemi.Utility;

/** classe che rappresenta una versione nella forma Major.Minor.Revision */
public class VersionManager {

    /** identificativo del major build */
    private int major = 0;
    /** identificativo del minor build */
    private int minor = 0;
    /** identificativo del revision build */
    private int revision = 0;

    public VersionManager(int major, int minor, int revision) {
        setMajor(major);
        setMinor(minor);
        setRevision(revision);
    }

        /** costruisce la versione a partire dalla stringa
         * @param versione stringa sotto la forma Major.Minor.Revision
         */
        public VersionManager(String versione) throws NumberFormatException, SystemManagerException {
            updateVersion(versione);
        }

        /** recupera il major build
         * @return <code>int</code> major build
         */
	public int getMajor() {
		return major;
	}
        /** recupera il minor build
         * @return <code>int</code> minor build
         */
	public int getMinor() {
		return minor;
	}
        /** recupera il revision build
         * @return <code>int</code> revision build
         */
	public int getRevision() {
		return revision;
	}

        /** imposta il major
        * @param major identificativo di major da impostare
        */
	public void setMajor(int major) {
		this.major = major;
	}
        /** imposta il minor
        * @param minor identificativo di minor da impostare
        */
	public void setMinor(int minor) {
		this.minor = minor;
	}
        /** imposta il revision
        * @param revision identificativo di revision da impostare
        */
	public void setRevision(int revision) {
		this.revision = revision;
	}

   /** aggiorna la versione a partire dalla stringa
   * @param versioneStr stringa sotto la forma Major.Minor.Revision
   */
  public void updateVersion(String versioneStr) throws NumberFormatException, SystemManagerException {
    // Fields are reset first, so empty input leaves 0.0.0 and missing parts stay 0.
    eraseAttributes();

    if(Utility.isEmpty(versioneStr)) {
      return;
    }

    String[] versionSplitted = versioneStr.split("\\.",3);

    if(versionSplitted.length > 0) {
      // A non-number throws NumberFormatException after the earlier parts are already set; "1.x"
      // leaves major 1, minor 0.
      setMajor(Integer.parseInt(versionSplitted[0]));
      if(versionSplitted.length > 1) {
        setMinor(Integer.parseInt(versionSplitted[1]));
        if(versionSplitted.length > 2) {
          setRevision(Integer.parseInt(versionSplitted[2]));
        }
      }
    }
  }

 /** azzera major, minor e revision
   */
  private void eraseAttributes() {
      setMajor(0);
      setMinor(0);
      setRevision(0);
  }
}
