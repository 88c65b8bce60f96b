package crs.etpro.db.device;

import crs.etpro.db.util.CheckException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Classe per verificare se una relazione tra Touch,Comunicatore e BusInterface e' possibile.
 * 
 * 
 */
public class SerialDeviceCheckForPossibleRelation
{
    private static SerialDeviceCheckForPossibleRelation istance = null;

    /**
     * Synchronized, so concurrent first calls still produce one instance and the relation table is
     * built only once.
     */
    public static synchronized SerialDeviceCheckForPossibleRelation getInstance()
    {
        if (istance == null)
            istance = new SerialDeviceCheckForPossibleRelation();

        return istance;
    }

    private Set<RelationItem> possibleRelationSet = new HashSet<RelationItem>();

    /**
     * Costuttore, popola la struttura dati per la verifica delle relazioni.
     */
    private SerialDeviceCheckForPossibleRelation()
    {
        // Each entry pairs a serial device type and a version code with a bus interface device
        // type. A device type and version code may appear more than once to allow several bus
        // types.
        possibleRelationSet.add(new RelationItem("Comunicatore", "01942", 116));
        possibleRelationSet.add(new RelationItem("Comunicatore", "019422", 116));
        possibleRelationSet.add(new RelationItem("Comunicatore", "019415", 116));

        possibleRelationSet.add(new RelationItem("Touch", "BW", 146));
        possibleRelationSet.add(new RelationItem("Touch", "COLOR", 147));
        // Two version codes may share one bus type, as "COLOR" and "COLOEG" both do here with 147.
        possibleRelationSet.add(new RelationItem("Touch", "COLOEG", 147));
        possibleRelationSet.add(new RelationItem("Touch", "COLOVTS8", 166));
        possibleRelationSet.add(new RelationItem("Touch", "COLO3M", 167));
        possibleRelationSet.add(new RelationItem("Touch", "COLOVCB", 175));
    }

    /**
     * Metodo che effettua la verifica della relazione tra serialDevice e busInterface.
     * Se la relazione e' impossibile sollevo un analogia eccezione.
     *         
     * @param serialDevice il serialDevice interessato dalla relazione.
     * @param busInterface l'interfaccia di bus interessata dalla relazione.
     */
    public void checkRelation(SerialDevice serialDevice, DeviceInterface busInterface) throws CheckException
    {
        // No bus interface, as when no unique address match existed, is a relation that can't be
        // accepted.
        if (busInterface == null)
        {
            throw new CheckException("No bus interface for \"" + serialDevice.getType() + " v. " + serialDevice.getCodiceVersione() + "\".");
        }
        RelationItem relationToCheck = new RelationItem(serialDevice, busInterface);
        // The check runs through HashSet.contains, so the relation must match an entry exactly on
        // type, version code and bus interface device type. With none of the three null, a device
        // whose version code is not listed, such as "019416", is always rejected.
        if (!this.possibleRelationSet.contains(relationToCheck))
        {
            // The message shows the device type, its version code and the bus interface device
            // type that failed the check.
            throw new CheckException("The relation betwen \"" + serialDevice.getType() + " v. " + serialDevice.getCodiceVersione() + "\" and \""
                    + busInterface.getDeviceType() + "\" \n Can't be accepted.");
        }
    }

    /**
     * Metodo che date le informazioni riguardanti un SerialDevice trova le possibili
     * interfacce di bus con cui e' possibile realizzare una relazione.
     * 
     * @param serialDevice il serialDevice da collegare.
     * @return List<Integer> una lista con i possibili tipi di interfaccia bus collegabile al serialDevice
     */
    public List<Integer> foundDeviceTypeForRelation(SerialDevice serialDevice)
    {
        // Returns an empty list when the device's type and version code appear in no entry.
        return foundDeviceTypeForRelation(serialDevice.getType(), serialDevice.getCodiceVersione());
    }

    /**
     * Metodo che date le informazioni riguardanti un SerialDevice trova le possibili
     * interfacce di bus con cui e' possibile realizzare una relazione.
     * 
     * @param serialDeviceType il tipo del serial device si ottiene con getType().
     * @param serialDeviceVersionCode  il codice versione del serial device interessato. Si ottiene con serial.getCodiceVersione(). 
     * @return List<Integer> una lista con i possibili tipi di interfaccia bus collegabile al serialDevice
     */
    protected List<Integer> foundDeviceTypeForRelation(String serialDeviceType, String serialDeviceVersionCode)
    {
        List<Integer> result = new ArrayList<Integer>();
        // A null bus type means any bus interface type, so that only the type and version code are
        // compared.
        RelationItem toFound = new RelationItem(serialDeviceType, serialDeviceVersionCode, null);
        for (Iterator<RelationItem> it = possibleRelationSet.iterator(); it.hasNext();)
        {
            RelationItem relation = it.next();
            // The query item has a null bus type, so its hash differs from the stored entries and
            // a set lookup would not find them. Scanning the whole set and using equals lets the
            // null act as a wildcard and collect every matching bus type.
            if (relation.equals(toFound))
            {
                result.add(relation.m_busInterfaceDeviceType);
            }
        }
        return result;
    }

    /**
     * A value object with null-tolerant equality. It is used both as a stored relation and as a
     * lookup key.
     */
    private class RelationItem
    {
        public String m_serialDeviceType = null;
        public String m_serialDeviceVersionCode = null;
        public Integer m_busInterfaceDeviceType = null;

        public RelationItem(SerialDevice serialDevice, DeviceInterface busInterface)
        {
            m_serialDeviceType = serialDevice.getType();
            m_serialDeviceVersionCode = serialDevice.getCodiceVersione();
            m_busInterfaceDeviceType = busInterface.getDeviceType();
        }

        public RelationItem(String serialDeviceType, String serialDeviceVersionCode, Integer busInterfaceDeviceType)
        {
            this.m_serialDeviceType = serialDeviceType;
            this.m_serialDeviceVersionCode = serialDeviceVersionCode;
            this.m_busInterfaceDeviceType = busInterfaceDeviceType;
        }

        @Override
        public boolean equals(Object obj)
        {
            boolean result = false;
            if (obj instanceof RelationItem)
            {
                RelationItem other = (RelationItem) obj;
                // A null field on either side matches any value, so a RelationItem with a null bus
                // type equals every entry with the same device type and version code.
                result = (m_busInterfaceDeviceType == null || other.m_busInterfaceDeviceType == null || m_busInterfaceDeviceType.equals(other.m_busInterfaceDeviceType))
                        && (m_serialDeviceType == null || other.m_serialDeviceType == null || m_serialDeviceType.equals(other.m_serialDeviceType))
                        && (m_serialDeviceVersionCode == null || other.m_serialDeviceVersionCode == null || m_serialDeviceVersionCode
                                .equals(other.m_serialDeviceVersionCode));
            }
            return result;
        }

        @Override
        public int hashCode()
        {
            // The hash covers all three fields, including the bus type. Only fully populated
            // items, as built by checkRelation, hash to the same bucket as the stored entries.
            int hash = 7;
            hash = 67 * hash + (this.m_serialDeviceType != null ? this.m_serialDeviceType.hashCode() : 0);
            hash = 67 * hash + (this.m_serialDeviceVersionCode != null ? this.m_serialDeviceVersionCode.hashCode() : 0);
            hash = 67 * hash + (this.m_busInterfaceDeviceType != null ? this.m_busInterfaceDeviceType.hashCode() : 0);
            return hash;
        }
    };
}
