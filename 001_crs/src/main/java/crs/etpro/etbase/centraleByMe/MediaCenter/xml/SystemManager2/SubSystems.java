/*
 * Holds the ordered list of subsystems and serializes it as a SubSystems element. It numbers
 * subsystems by insertion position and routes every per-subsystem request to the subsystem whose
 * ID matches. Lookups return null, or 0 for IDs, when nothing matches, and setters then do
 * nothing. It also finds the single SAI subsystem, rejecting more than one, and the first MCPC
 * subsystem.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import crs.etpro.etbase.centraleByMe.MediaCenter.Exceptions.SystemManagerException;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SubSystems implements ISystemManagerToXml{
	public static final String SUBSYSTEMS_ELEMENT_NAME_STR = "SubSystems";
	/**
	 * The list order is insertion order. It decides each subsystem's ID and the order in which
	 * children are written by toXml.
	 */
	private ArrayList<SubSystem> subSystems;
	// Eccezioni
	private static final String TOO_MANY_SAI_SUBSYSTEMS_EXCEPTION_STR = "Too Many SAI Subsystems";
			
	public SubSystems()
	{
		this.subSystems = new ArrayList<SubSystem>();
	}
	
	/**
	 * Only element children named SubSystem are kept. Each one goes through addSubSystem, so the
	 * IDs found in XML are replaced by position.
	 */
	public SubSystems(Node nodo)
	{
		this();
		
		NodeList listaNodi = nodo.getChildNodes();
		for (int i = 0; i < listaNodi.getLength(); i++) {
			if(listaNodi.item(i).getNodeType() == Node.ELEMENT_NODE)
				if(listaNodi.item(i).getNodeName().equals(SubSystem.SUBSYSTEM_ELEMENT_NAME_STR))
					addSubSystem(new SubSystem(listaNodi.item(i)));
		}		
	}
	
	/** Aggiunge un sistema all'ArrayList esistente. Gli ID dei sistemi contenuti iniziano da 1.
	 * @param newSubSystem
	 */
	public int addSubSystem(SubSystem newSubSystem)
	{
		if(newSubSystem != null)
		{
			// The ID is the list size before adding plus one, so the first subsystem gets 1 and
			// the third gets 3. Nothing here removes subsystems, so the IDs stay contiguous.
			newSubSystem.setID(subSystems.size()+1);
			subSystems.add(newSubSystem);
		
			return newSubSystem.getID();
		}
		
		// 0 signals a null argument. No ID assigned by this method is ever 0.
		return 0;
	}
	
	/** Trova eventuale SubSystem che è SAI, se non ci sono torna null
	 * @throws SystemManagerException
	 */
	public SubSystem getSAIManager() throws SystemManagerException
	{
		// The whole list is scanned rather than stopping at the first match. A second SAI
		// subsystem throws, so a non-null result is the only one. The result is null when none
		// exists.
		SubSystem SAISubSystem = null;
		
		Iterator<SubSystem> iterSubSystems = subSystems.iterator();
		while(iterSubSystems.hasNext())
		{
			SubSystem curSubSystem = iterSubSystems.next();
			if(curSubSystem.isSAIManager())
			{
				if(SAISubSystem == null)
					SAISubSystem = curSubSystem;
				else
					throw new SystemManagerException(TOO_MANY_SAI_SUBSYSTEMS_EXCEPTION_STR);
			}
		}

		return SAISubSystem;
	}
	
	/**
	 * Returns the first subsystem whose isMCPCManager is true. Unlike getSAIManager, it does not
	 * check for a second one.
	 */
	public SubSystem getMCPCManager()
	{
		Iterator<SubSystem> iterSubSystems = subSystems.iterator();
		while(iterSubSystems.hasNext())
		{
			SubSystem curSubSystem = iterSubSystems.next();
			if(curSubSystem.isMCPCManager())
				return curSubSystem;
		}
		
		return null;
	}
	
	/**
	 * This and the lookups below search linearly by ID and return null when no subsystem has that
	 * ID.
	 */
	public SubSystem getSubSystem(int IDSubSystem)
	{
		Iterator<SubSystem> iterSubSystems = subSystems.iterator();
		while(iterSubSystems.hasNext())
		{
			SubSystem curSubSystem = iterSubSystems.next();
			if(curSubSystem.getID() == IDSubSystem)
				return curSubSystem;
		}
		
		return null;
	}
	
	public SysDevices getSysDevices(int IDSubSystem)
	{
		Iterator<SubSystem> iterSubSystem = subSystems.iterator();
		while(iterSubSystem.hasNext())
		{
			SubSystem curSubSystem = iterSubSystem.next();
			if(curSubSystem.getID() == IDSubSystem)
				return curSubSystem.getSysDevices();
		}
		
		return null;
	}
	
	public Applications getApplications(int IDSubSystem)
	{
		Iterator<SubSystem> iterSubSystems = subSystems.iterator();
		while(iterSubSystems.hasNext())
		{
			SubSystem curSubSystem = iterSubSystems.next();
			if(curSubSystem.getID() == IDSubSystem)
				return curSubSystem.getApplications();
		}
		
		return null;
		
	}
	
	public Scenes getScenes(int IDSubSystem)
	{
		Iterator<SubSystem> iterIDSubSystems = subSystems.iterator();
		while(iterIDSubSystems.hasNext())
		{
			SubSystem curIDSubSystem = iterIDSubSystems.next();
			if(curIDSubSystem.getID() == IDSubSystem)
				return curIDSubSystem.getScenes();
		}
		
		return null;
	}
	
	/**
	 * Returns null when the subsystem ID is unknown. Otherwise the result is whatever
	 * SubSystem.getApplicationByID returns for the application ID.
	 */
	public Application getApplicationByID(int IDSubSystem, int IDApplication)
	{
		Iterator<SubSystem> iterSubSystems = subSystems.iterator();
		while(iterSubSystems.hasNext())
		{
			SubSystem curSubSystem = iterSubSystems.next();
			if(curSubSystem.getID() == IDSubSystem)
				return curSubSystem.getApplicationByID(IDApplication);
		}
		
		return null;
	}
	
	public Application getApplicationByIndex(int IDSubSystem, int IndexApplication)
	{
		Iterator<SubSystem> iterSubSystems = subSystems.iterator();
		while(iterSubSystems.hasNext())
		{
			SubSystem curSubSystem = iterSubSystems.next();
			if(curSubSystem.getID() == IDSubSystem)
				return curSubSystem.getApplicationByIndex(IndexApplication);
		}
		
		return null;	
	}
	
	/**
	 * The loop does not stop at a match, so every subsystem carrying this ID gets the same
	 * SysDevices instance. An unknown ID changes nothing. The two setters below follow the same
	 * rule.
	 */
	public void setSysDevices(int IDSubSystem, SysDevices dispositivi)
	{
		Iterator<SubSystem> iterSubSystems = subSystems.iterator();
		while(iterSubSystems.hasNext())
		{
			SubSystem curSubSystem = iterSubSystems.next();
			if(curSubSystem.getID() == IDSubSystem)
				curSubSystem.setSysDevices(dispositivi);
		}
	}
	
	public void setApplications(int IDSubSystem, Applications applicazioni)
	{
		Iterator<SubSystem> iterSubSystems = subSystems.iterator();
		while(iterSubSystems.hasNext())
		{
			SubSystem curSubSystem = iterSubSystems.next();
			if(curSubSystem.getID() == IDSubSystem)
				curSubSystem.setApplications(applicazioni);
		}
	}
	
	public void setScenes(int IDSubSystem, Scenes scenari)
	{
		Iterator<SubSystem> iterSubSystems = subSystems.iterator();
		while(iterSubSystems.hasNext())
		{
			SubSystem curSubSystem = iterSubSystems.next();
			if(curSubSystem.getID() == IDSubSystem)
				curSubSystem.setScenes(scenari);
		}
	}
	
	/**
	 * Metodo di aggiunta di un sysdevice al subsistema.
	 * @param IDSubSystem
	 * @param physicalAddres
	 * @param deviceType
	 * @return L'ID del device aggiunto
	 */
	public int addSysDevice(int versioneMC, int IDSubSystem, byte[] physicalAddres, byte[] deviceType)
	{
		// Returns the device ID from the matching subsystem, or 0 when no subsystem has
		// IDSubSystem.
		Iterator<SubSystem> iterSubSystems = subSystems.iterator();
		while(iterSubSystems.hasNext())
		{
			SubSystem curSubSystem = iterSubSystems.next();
			if(curSubSystem.getID() == IDSubSystem)
				return curSubSystem.addSysDevice(versioneMC, physicalAddres, deviceType);
		}
		
		return 0;
	}
	
	/**
	 * Nel caso in cui la versione del sysdevice sia nota viene richiamato questo metodo al posto di quello precedente.
	 * Metodo di aggiunta di un sysdevice al subsistema.
	 * @param IDSubSystem
	 * @param physicalAddres
	 * @param deviceType
	 * @return L'ID del device aggiunto.
	 */
	public int addSysDevice(int versioneMC, int IDSubSystem, byte[] physicalAddres, byte[] deviceType, String version) throws SystemManagerException{
		// A SystemManagerException raised while the versioned device is built reaches the caller.
		// An unknown subsystem ID returns 0 instead of throwing.
		Iterator<SubSystem> iterSubSystems = subSystems.iterator();
		while(iterSubSystems.hasNext()){
			SubSystem curSubSystem = iterSubSystems.next();
			
			if(curSubSystem.getID() == IDSubSystem){
				return curSubSystem.addSysDevice(versioneMC, physicalAddres, deviceType, version);
			}
		}
		
		return 0;
	}
	
	/**
	 * Returns the new scene, or null when the subsystem ID is unknown, in which case nothing is
	 * added.
	 */
	public Scene addScene(int IDSubSystem, int sceneIndex, byte[] sceneGroupAddress, byte[] sceneIcon, int IDLanguage, String sceneName)
	{
		Iterator<SubSystem> iterSubSystems = subSystems.iterator();
		while(iterSubSystems.hasNext())
		{
			SubSystem curSubSystem = iterSubSystems.next();
			if(curSubSystem.getID() == IDSubSystem)
				return curSubSystem.addScene(sceneIndex, sceneGroupAddress, sceneIcon, IDLanguage, sceneName);
		}
		
		return null;
	}
	
	public void removeScene(int IDSubSystem, Scene scenario)
	{
		Iterator<SubSystem> iterSubSystems = subSystems.iterator();
		while(iterSubSystems.hasNext())
		{
			SubSystem curSubSystem = iterSubSystems.next();
			if(curSubSystem.getID() == IDSubSystem)
			{
				// Unlike the setters, this stops after the first subsystem with the ID.
				curSubSystem.removeScene(scenario);
				return;
			}
		}
	}
	
	/**
	 * Returns null both for an unknown subsystem ID and whenever the subsystem's own search finds
	 * nothing.
	 */
	public SceneGroupIndex findGroupIndex(int IDSubSystem, short index)
	{
		Iterator<SubSystem> iterSubSystems = subSystems.iterator();
		while(iterSubSystems.hasNext())
		{
			SubSystem curSubSystem = iterSubSystems.next();
			if(curSubSystem.getID() == IDSubSystem)
				return curSubSystem.findGroupIndex(index);
		}
		
		return null;
	}
	
	@Override
	public Element toXml(Document documento)
	{
		// Subsystem elements are appended in list order, which is also ascending ID order for
		// subsystems numbered by addSubSystem.
		Element elemento = documento.createElement(SUBSYSTEMS_ELEMENT_NAME_STR);
		
		Iterator<SubSystem> iterSubSystems = subSystems.iterator();
		while(iterSubSystems.hasNext())
		{
			SubSystem curSubSystem = iterSubSystems.next();
			elemento.appendChild(curSubSystem.toXml(documento));
		}
		
		return elemento;
	}
	
}
