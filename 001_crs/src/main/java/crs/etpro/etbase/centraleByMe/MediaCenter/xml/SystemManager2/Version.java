package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import crs.etpro.etbase.centraleByMe.MediaCenter.Exceptions.SystemManagerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Classe di versioning dei documenti SystemManager
 */
public class Version implements ISystemManagerToXml {
    /** Nome della Element contenente le Version */
    public static final String VERSION_ELEMENT_NAME_STR = "Version";
    /** Nome dell'attributo Major dell'Element Version */
    private static final String MAJOR_ATTRIBUTE_STR = "Major";
    /** Nome dell'attributo Minor dell'Element Version */
    private static final String MINOR_ATTRIBUTE_STR = "Minor";
    /** Nome dell'attributo Revision dell'Element Version */
    private static final String REVISION_ATTRIBUTE_STR = "Revision";
    /** Prefisso dei messaggi di errore di parsing */
    private static final String PARSING_EXCEPTION_STR = "Exception in parsing of attribute";
    /** Major */
    private int major = 0;
    /** Minor */
    private int minor = 0;
    /** Revision */
    private int revision = 0;

    /**
     * Costruttore con inizializzazione dei parametri <code>major</code>, <code>minor</code> e
     * <code>revision</code>
     * 
     * @param major  Major
     * @param minor Minor
     * @param revision Revision
     */
    public Version(int major, int minor, int revision) {
        setMajor(major);
        setMinor(minor);
        setRevision(revision);
    }

    /**
     * Costruttore con inizializzazione degli attributi che contiene con i valori dei parametri.
     * 
     * @param nodo Nodo del Document
     */
    public Version(Node nodo) {
        NamedNodeMap attributi = nodo.getAttributes();

        // A node without attributes (for example a text node) leaves the version at 0.0.0 instead
        // of failing.
        if (attributi == null) {
            return;
        }
        // All three attributes are required; a missing one makes getNamedItem return null and the
        // resulting NullPointerException is not caught here. Only a non-numeric value is absorbed.
        try {
            setMajor(Integer.parseInt(attributi.getNamedItem(MAJOR_ATTRIBUTE_STR).getNodeValue()));
            setMinor(Integer.parseInt(attributi.getNamedItem(MINOR_ATTRIBUTE_STR).getNodeValue()));
            setRevision(Integer.parseInt(attributi.getNamedItem(REVISION_ATTRIBUTE_STR).getNodeValue()));
        } catch (NumberFormatException nfe) {
            // If Major parsed but Minor did not, the partial values are discarded so the object
            // never mixes parsed and default parts: "3.x.1" style input becomes 0.0.0.
            eraseAttributes();
        }
    }

    /**
     * Costruttore con inizializzazione dei valori di default.
     * <ul>
     * <li>Major pari a 1;</li>
     * <li>Minor e Revision pari a 0.</li>
     * </ul>
     */
    public Version() {
        this(1, 0, 0);
    }

    /**
     * Costruttore con inizializzazione degli attributi
     * @param versione Versione
     * @throws SystemManagerException Gestione istanza della classe <code>SystemManagerException</code>
     */
    public Version(String versione) throws SystemManagerException { 
        // Starts from 1.0.0 so that parts missing from the string keep the defaults: "2" gives
        // 2.0.0, "2.5" gives 2.5.0.
        this();
        updateVersion(versione);
    }

    /**
     * @return major
     */
    public int getMajor() {
        return major;
    }

    /**
     * @return minor
     */
    public int getMinor() {
        return minor;
    }

    /**
     * @return revision
     */
    public int getRevision() {
        return revision;
    }

    /**
     * @param major Major
     */
    public void setMajor(int major) {
        this.major = major;
    }

    /**
     * @param minor minor
     */
    public void setMinor(int minor) {
        this.minor = minor;
    }

    /**
     * @param revision Revision
     */
    public void setRevision(int revision) {
        this.revision = revision;
    }

    /**
     * Aggiornamento Versione
     * @param versioneStr Versione
     * @throws SystemManagerException Generico errore durante l'aggiornamento.
     */
    public void updateVersion(String versioneStr) throws SystemManagerException {
        String[] versionSplitted = null;

        // A null string resets to 0.0.0 rather than keeping the current values or throwing.
        if (versioneStr == null) {
            eraseAttributes();
            return;
        }
        versionSplitted = versioneStr.split("\\.");
        if (versionSplitted.length > 0) {
            // Parts are applied one by one, so a failure in a later part leaves the earlier ones
            // already updated: "4.x" throws after Major has become 4.
            try {
                setMajor(Integer.parseInt(versionSplitted[0]));
            }
            catch (NumberFormatException nfe) {
                throw new SystemManagerException(PARSING_EXCEPTION_STR + " " +
                    MAJOR_ATTRIBUTE_STR + ": Version = '" + versioneStr + "' - " + nfe.getMessage());
            }
            if (versionSplitted.length > 1) {
                try {
                    setMinor(Integer.parseInt(versionSplitted[1]));
                }
                catch (NumberFormatException nfe) {
                    throw new SystemManagerException(PARSING_EXCEPTION_STR + " " +
                            MINOR_ATTRIBUTE_STR + "Version: '" + versioneStr + "' - " + nfe.getMessage());
                }
                if (versionSplitted.length > 2) {
                    try {
                        setRevision(Integer.parseInt(versionSplitted[2]));
                    }
                    catch (NumberFormatException nfe) {
                        throw new SystemManagerException(PARSING_EXCEPTION_STR + " " +
                                REVISION_ATTRIBUTE_STR + "Version: '" + versioneStr + "' - " + nfe.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Eliminazione dei gli attributi.
     */
    private void eraseAttributes() {
        setMajor(0);
        setMinor(0);
        setRevision(0);
    }

    /**
     * Crea l'Element Version con gli attributi Major, Minor e Revision.
     *
     * @param documento Document di destinazione
     */
    @Override
    public Element toXml(Document documento) {
        // Attributes are always written as decimal integers, which the Node constructor reads back
        // with Integer.parseInt.
        Element elemento = documento.createElement(VERSION_ELEMENT_NAME_STR);
        elemento.setAttribute(MAJOR_ATTRIBUTE_STR, Integer.toString(getMajor()));
        elemento.setAttribute(MINOR_ATTRIBUTE_STR, Integer.toString(getMinor()));
        elemento.setAttribute(REVISION_ATTRIBUTE_STR, Integer.toString(getRevision()));
        
        return elemento;
    }
}
