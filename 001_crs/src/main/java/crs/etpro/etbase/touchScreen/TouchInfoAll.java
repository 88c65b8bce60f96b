/*
 * Collects and caches, in static state, the data a touch-screen compilation needs: the ids of the
 * centrali met, the scenes, devices, security zones, partitionings, pages and the group addresses
 * attached to each TouchInfoCompiler. Callers feed infos through add() and the read* methods, and
 * the get* methods then build their lists lazily from database tables the first time they are
 * asked. The read* methods keep a shared list of already processed infos, so infos with the same
 * centrale and device copy earlier results instead of querying again. All state is static, so
 * start() must run before a new compilation and end() after it, and concurrent compilations would
 * share the same data.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.db.table.ByMeChannelInfo_listDataPointType;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.AudioTxRecord;
import crs.etpro.etbase.sistemi.record.ByMeChannelInfoRecord;
import crs.etpro.etbase.sistemi.record.ByMeDataPointTypeRecord;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.ClimaticZoneRecord;
import crs.etpro.etbase.sistemi.record.DeviceDescriptionRecord;
import crs.etpro.etbase.sistemi.record.EventoRecord;
import crs.etpro.etbase.sistemi.record.GEFb;
import crs.etpro.etbase.sistemi.record.GETipoImpianto;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.LinguaRecord;
import crs.etpro.etbase.sistemi.record.ParzializzazioneRecord;
import crs.etpro.etbase.sistemi.record.SceneDescriptionRecord;
import crs.etpro.etbase.sistemi.record.SceneGroupRecord;
import crs.etpro.etbase.sistemi.record.SetupRecord;
import crs.etpro.etbase.sistemi.record.TouchCostanteRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.table.AudioTxTable;
import crs.etpro.etbase.sistemi.table.ByMeChannelInfoTable;
import crs.etpro.etbase.sistemi.table.ByMeChannelInfo_listDataPointTypeTable;
import crs.etpro.etbase.sistemi.table.ByMeDataPointTypeTable;
import crs.etpro.etbase.sistemi.table.ChannelDescriptionTable;
import crs.etpro.etbase.sistemi.table.ClimaticZoneTable;
import crs.etpro.etbase.sistemi.table.DeviceDescriptionTable;
import crs.etpro.etbase.sistemi.table.EventoTable;
import crs.etpro.etbase.sistemi.table.ExternalCommandTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.table.InterfacciaComunicatoreTable;
import crs.etpro.etbase.sistemi.table.LinguaTable;
import crs.etpro.etbase.sistemi.table.ParzializzazioneTable;
import crs.etpro.etbase.sistemi.table.SceneDescriptionTable;
import crs.etpro.etbase.sistemi.table.SceneGroupTable;
import crs.etpro.etbase.sistemi.table.SetupTable;
import crs.etpro.etbase.sistemi.table.TouchCostanteTable;
import crs.etpro.etbase.sistemi.table.TouchPagineTable;
import crs.etpro.etbase.sistemi.table.TouchTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class TouchInfoAll
{
	/**
	 * Physical addresses from this value up to LAST_PHYSICAL_ADDRESS_AI bound the range that
	 * getZoneSAI and getPhysicalAddressFreeAI search.
	 */
	private final static int FIRST_PHYSICAL_ADDRESS_AI = 0;
	private final static int LAST_PHYSICAL_ADDRESS_AI = 255;
	/**
	 * Setup physical address that getPhysicalAddressFreeAI looks for in a centrale; the same value
	 * is skipped when checkFreeAddress picks a free address.
	 */
	private final static int CENTRALE_PHYSICAL_ADDRESS = 170;

	/**
	 * Distinct positive centrale ids in the order add() first met them; getScenari sorts it in
	 * place, which also changes the order the other get* methods walk.
	 */
	private static Vector vCentrali = new  Vector();  // object Integer<IdCentraleByMe>
	/**
	 * Id seen by the previous add() call, so a run of infos from the same centrale skips the
	 * linear search of vCentrali.
	 */
	private static int idLastCentraleByMe = -1;
  /**
   * Scene infos received through add() (scene index > 0), later sorted and merged by getScenari.
   */
  private static Vector vScenariTouch = new  Vector();  // object TouchInfoCompiler
  /**
   * Result of getScenari, built once and then returned as is until clear().
   */
  private static Vector vScenariAll = new  Vector();  // object TouchInfoCompiler
	private static Vector vDispositivi = new  Vector();  // object TouchDispositivo
	private static Vector vZoneSAI = new  Vector();  // object GroupDescriptionRecord
	private static Vector vParzializzazioni = new  Vector();  // object ParzializzazioneRecord
	private static List<TouchPagineRecord> vPages = new  ArrayList<TouchPagineRecord>();  // object TouchPagineRecord
	/**
	 * Infos already handled by the read* methods, searched so that a later info with matching keys
	 * copies its group addresses, GE plant type or audio transmitters instead of rebuilding them.
	 */
	private static List<TouchInfoCompiler> vInfo = new  ArrayList<TouchInfoCompiler>();  // object TouchInfoCompiler
	/**
	 * One-entry cache of the setup record of the last centrale asked for in getSetupRecord.
	 */
	private static SetupRecord setupRecord = null;
	/**
	 * One-entry cache keyed by centrale and group index, kept by getClimaticZoneRecord.
	 */
	private static ClimaticZoneRecord climaticZoneRecord = null;
	/**
	 * Page id of the first wake-up info seen by add(); -1 until one arrives.
	 */
	private static int idPaginaSveglia = -1;
	/**
	 * The three KNX ids are set once per compilation: their setters ignore negative values and any
	 * value after the first.
	 */
	private static int idKnxCC = -1;
	private static int idKnxPR = -1;
	private static int idKnxCO = -1;
	/**
	 * Stored as given, but getFlashSizeInfo reports 1 for zero or negative values.
	 */
	private static int flashSizeInfo = 1;
	private static boolean sendUtf8String = true;  // SALVATAGGIO E INVIO DELLE STRINGHE--> TRUE UTF8, FALSE ANSI
	private static String lingua = null;
	private static GroupDescriptionTable tblGroupDescription = new GroupDescriptionTable();
	private static ChannelDescriptionTable tblChannelDescription = new ChannelDescriptionTable();
	private static DeviceDescriptionTable tblDeviceDescription = new DeviceDescriptionTable();
	private static SceneGroupTable tblSceneGroup = new SceneGroupTable();
	private static SetupTable tblSetup = new SetupTable();
	private static TouchTable tblTouch = new TouchTable();
  private static InterfacciaComunicatoreTable tblInterfacciaComunicatore = new InterfacciaComunicatoreTable();
  private static AudioTxTable tblAudioTx = new AudioTxTable();
  private static ClimaticZoneTable tblClimaticZone = new ClimaticZoneTable();
	private static ExternalCommandTable tblExternalCommand = new ExternalCommandTable();


  /**
   * Resets the static state so data from a previous compilation is not reused by the lazy get*
   * methods.
   */
  public static void start() throws Exception
	{
   	clear();
	}

  public static void end()
	{
   	clear();
	}

  /**
   * Puts every cached list and value back to its starting state; the table helpers kept in fields
   * are not recreated.
   */
  private static void clear()
	{
		vCentrali.clear();
		idLastCentraleByMe = -1;
    vScenariTouch.clear();
    vScenariAll.clear();
		vDispositivi.clear();
		vZoneSAI.clear();
		vParzializzazioni.clear();
		vPages.clear();
		vInfo.clear();
		setupRecord = null;
		climaticZoneRecord = null;
		idPaginaSveglia = -1;
		idKnxCC = -1;
		idKnxPR = -1;
		idKnxCO = -1;
    flashSizeInfo = 1;
    sendUtf8String = true;
    lingua = null;
	}

  /**
   * Records the centrale of the info, keeps it as a scene when it has a scene index, and takes the
   * page as wake-up page if none was set yet; a null info is ignored.
   */
  public static void add(TouchInfoCompiler info, TouchPagineRecord recPagina)
	{
		if (info != null)
		{
			int idCentrale = info.getIdCentraleByMe();
			// Ids of 0 or less are never recorded; the check against the last id avoids rescanning
			// the list for consecutive infos of one centrale.
			if (idCentrale > 0 && idLastCentraleByMe != idCentrale)
			{
				// ricerca se già dentro la lista
				boolean found = false;
				Enumeration enumer = vCentrali.elements();
				while (enumer.hasMoreElements() && !found)
				{
					if (idCentrale == ((Integer)enumer.nextElement()).intValue())
						found = true;
				}
				if (!found)
					vCentrali.add(new Integer(idCentrale));
				// salva ultimo
				idLastCentraleByMe = idCentrale;
			}
			// lista dei scenari
			if (info.getSceneIndex() > 0)
      	vScenariTouch.add(info);
			// ricerca pagina sveglia
			if (info.isSveglia() && recPagina != null && idPaginaSveglia < 0)
				idPaginaSveglia = recPagina.getIdPagina();
		}
	}

	public static int getIdPaginaSveglia()
	{
		return idPaginaSveglia;
	}

	public static int getIdKnxCC()
	{
		return idKnxCC;
	}

  /**
   * Keeps the first non-negative value and ignores the rest; for example calls with -1, 5 and 7
   * leave the id at 5.
   */
  public static void setIdKnxCC(int idKnxCC)
	{
		if (TouchInfoAll.idKnxCC < 0 && idKnxCC >= 0)
			TouchInfoAll.idKnxCC = idKnxCC;
	}

	public static int getIdKnxPR()
	{
		return idKnxPR;
	}

  public static void setIdKnxPR(int idKnxPR)
	{
		if (TouchInfoAll.idKnxPR < 0 && idKnxPR >= 0)
			TouchInfoAll.idKnxPR = idKnxPR;
	}

	public static int getIdKnxCO()
	{
		return idKnxCO;
	}

  public static void setIdKnxCO(int idKnxCO)
	{
		if (TouchInfoAll.idKnxCO < 0 && idKnxCO >= 0)
			TouchInfoAll.idKnxCO = idKnxCO;
	}

  public static void setFlashSizeInfo(int sizeInfo)
	{
    flashSizeInfo = sizeInfo;
	}

  /**
   * A stored size of 0 or -3 is reported as 1, so callers always get a positive size.
   */
  public static int getFlashSizeInfo()
	{
    return flashSizeInfo > 0 ? flashSizeInfo : 1;
	}

  public static boolean isSendUtf8String()
	{
    return sendUtf8String;
	}

  public static void setSendUtf8String(boolean sendUtf8String)
	{
    TouchInfoAll.sendUtf8String = sendUtf8String;
	}

  /**
   * Resolves the language once: the host language is used only if it appears among the codes in
   * the language table, otherwise, or on any exception (which is logged), the host default
   * language is used; the result stays cached until clear().
   */
  public static String getLingua()
	{
		if (lingua == null)
		{
			try
			{
				String linguaApp = HostLang.getLingua();
				LinguaTable tblLingua = LinguaTable.getInstance(TouchLang.getInstance());
				for (LinguaRecord recLingua : (List<LinguaRecord>)tblLingua.getList())
				{
					if (Utility.isEqual(linguaApp, recLingua.getCodiceLingua()))
					{
						lingua = linguaApp;
						break;
					}
				}
			}
			catch (Exception ex) { Utility.logInfo("TouchInfoAll.getLingua() ERROR: " + ex); }
			finally
			{
				if (lingua == null)
					lingua = HostLang.getLinguaDefault();
			}
		}
    return lingua;
	}

	/**
	 * Builds, once, the full scene list: for each centrale, in ascending id order, every scene of
	 * the program database, using the touch info for that scene where one exists and a new info
	 * filled from the database record otherwise.
	 */
	public static Vector getScenari() throws Exception
	{
		if (vScenariAll.size() == 0)
		{
			// ordina i dati in base a idCentraleByMe e Scene_index
			Collections.sort(vCentrali);
			// Sorts the touch scenes by centrale id and then scene index, the same order in which
			// the merge below walks the database scenes.
			Collections.sort(vScenariTouch, new Comparator()
      	{
					public int compare(Object o1, Object o2)
					{
						int index1 = ((TouchInfoCompiler) o1).getIdCentraleByMe();
						int index2 = ((TouchInfoCompiler) o2).getIdCentraleByMe();
						if (index1 < index2)
							return -1;
						else if (index1 > index2)
							return 1;

						index1 = ((TouchInfoCompiler) o1).getSceneIndex();
						index2 = ((TouchInfoCompiler) o2).getSceneIndex();
						if (index1 == index2)
							return 0;
						else if (index1 < index2)
							return -1;
						else
							return 1;
					}

					@Override
					public boolean equals(Object obj)
					{
						return super.equals(obj);
					}
      	});

			SceneDescriptionTable tblSceneDescription = null;
			tblSceneDescription = new SceneDescriptionTable();
			int iScenarioTouch = 0;
			int totScenariTouch = vScenariTouch.size();
			// The touch scenes are consumed by a single forward cursor, so the pairing only holds
			// when each centrale's database scenes come back in ascending scene-index order.
			TouchInfoCompiler infoScenarioTouch = totScenariTouch > 0 ? (TouchInfoCompiler) vScenariTouch.elementAt(iScenarioTouch++) : null;
			Enumeration enumCentrali = vCentrali.elements();
			while (enumCentrali.hasMoreElements())
      {
        Integer idCentrale = (Integer) enumCentrali.nextElement();

	  		List<SceneDescriptionRecord> listScene = tblSceneDescription.dbSelectByCentrale((idCentrale));
		  	// Touch scenes whose centrale/scene pair sorts before the current database scene have
		  	// no program match; they are passed over and never reach vScenariAll.
		  	for (SceneDescriptionRecord recScene : listScene)
		  	{
					// compara lo scenario originale (generato dal touch) con lo scenario del programma
					while (infoScenarioTouch != null &&
						(infoScenarioTouch.getIdCentraleByMe() < recScene.getIdCentraleByMe().intValue() ||
						(infoScenarioTouch.getIdCentraleByMe() == recScene.getIdCentraleByMe().intValue() &&
						infoScenarioTouch.getSceneIndex() < recScene.getSceneIndex().intValue())))
						infoScenarioTouch = iScenarioTouch < totScenariTouch ? (TouchInfoCompiler) vScenariTouch.elementAt(iScenarioTouch++) : null;
					// For example, touch scenes (1,2),(1,2),(1,5) against database scenes 1,2,3 of
					// centrale 1 give a new info for 1, the first touch info for 2, and a new info
					// for 3, while (1,5) is left unmatched.
					if (infoScenarioTouch != null &&
						infoScenarioTouch.getIdCentraleByMe() == recScene.getIdCentraleByMe().intValue() &&
						infoScenarioTouch.getSceneIndex() == recScene.getSceneIndex().intValue())
					{
		      	vScenariAll.addElement(infoScenarioTouch);
						// leggi prossimo scenario TOUCH
						do {
							infoScenarioTouch = iScenarioTouch < totScenariTouch ? (TouchInfoCompiler) vScenariTouch.elementAt(iScenarioTouch++) : null;
	        	} while (infoScenarioTouch != null &&
							infoScenarioTouch.getIdCentraleByMe() == recScene.getIdCentraleByMe().intValue() &&
							infoScenarioTouch.getSceneIndex() == recScene.getSceneIndex().intValue());
					}
					else
					{
						// scenario del programma
						TouchInfoCompiler info = new TouchInfoCompiler();
						info.setValue(recScene);
						info.setIdCentraleByMe(recScene.getIdCentraleByMe());
		      	vScenariAll.addElement(info);
					}
      	}
      }
		}
    // If no scenes were found the list stays empty and the whole merge runs again on the next
    // call.
    return vScenariAll;
	}

	/**
	 * Adds to the info the physical address of each output-type channel belonging to a group that
	 * the scene-group record marks as part of this scene.
	 */
	public static void readScenePhysicalAddress(TouchInfoCompiler info) throws Exception
	{
		if (info == null)
			return;

		SceneGroupRecord recSceneGroup = tblSceneGroup.dbSelectSceneGroup(info.getIdCentraleByMe(), info.getSceneIndex());
		if (recSceneGroup != null)
			{
      // Groups of the scene, gathered in ascending group index while walking the scene data.
      Vector vectorGruppiScenario = new Vector();

			// ricerca dei gruppi nello scenario
			List<GroupDescriptionRecord> listGroup = tblGroupDescription.dbSelectByCentrale(info.getIdCentraleByMe());
			GroupDescriptionRecord recGroup = null;
      Iterator iteratorGroup = listGroup.iterator();
      if (iteratorGroup.hasNext())
        recGroup = (GroupDescriptionRecord) iteratorGroup.next();
      // Entry i-1 of the scene-group data corresponds to group index i; for example a nonzero
      // data[2] selects group 3 if the centrale has a group with that index.
      for (int index=1; index<=SceneGroupRecord.getFieldDataSize() && recGroup != null; index++)
      {
        if (recSceneGroup.getData(index - 1) != 0)
        	{ 
		      // The group iterator only moves forward, so this matching relies on the group list
		      // being in ascending group-index order.
		      while (iteratorGroup.hasNext() && recGroup != null && recGroup.getGroupIndex().intValue() < index)
		         recGroup = (GroupDescriptionRecord) iteratorGroup.next();
		      if (recGroup != null && recGroup.getGroupIndex().intValue() == index)
		         vectorGruppiScenario.add(recGroup);
        	}
      } 
			// ricerca dei canali nello scenario
			List<ChannelDescriptionRecord> listChannel = tblChannelDescription.dbSelectByIdCentraleSortGroupIndex(info.getIdCentraleByMe());
		  ChannelDescriptionRecord recChannel = null;
      Iterator iteratorChannel = listChannel.iterator();
      if (iteratorChannel.hasNext())
        recChannel = (ChannelDescriptionRecord) iteratorChannel.next();
	  
      Enumeration enumer = vectorGruppiScenario.elements();
      // Channels are walked forward once across all scene groups, so the channel list must be
      // ordered by group index like the groups.
      while (enumer.hasMoreElements() && recChannel != null)
      { 
        recGroup = (GroupDescriptionRecord) enumer.nextElement();
        int groupIndexGroup = recGroup.getGroupIndex();
	        
				// leggi canale relativo al gruppo dato
        while (iteratorChannel.hasNext() && recChannel != null && recChannel.getGroupIndex().intValue() < groupIndexGroup && iteratorChannel.hasNext())
          recChannel = (ChannelDescriptionRecord) iteratorChannel.next();

      	// Loops while the channel still belongs to the current group; the channel becomes null
      	// once the list is exhausted.
      	while (recChannel != null && Utility.isEqual(recChannel.getGroupIndex(), recGroup.getGroupIndex()))
	    	{
		  	  // attuatore
		  	  if (recChannel.getChannelInfo().intValue() == 1 || // attuatore senza feedback
			  	  	recChannel.getChannelInfo().intValue() == 8 || // attuatore con feedback
			  	  	recChannel.getChannelInfo().intValue() == 15 || // attuatore con indicatore lavoro
			  	  	// interposto
			  	  	recChannel.getChannelInfo().intValue() == 66 || // 4xRele+2xAttuatore
			  	  	recChannel.getChannelInfo().intValue() == 67 || // 4xRele+2xAttuatore+2xIngresso
			  	  	recChannel.getChannelInfo().intValue() == 69 || // 2xPosiz4DirFdbk
			  	  	recChannel.getChannelInfo().intValue() == 70 || // 2xPosiz3Dir+2xIn
			  	  	recChannel.getChannelInfo().intValue() == 71 || // 2xPosiz3DirFdbk
			  	  	// disp. uscita
			  	  	recChannel.getChannelInfo().intValue() == 9 || // Dimmer/Stepper
			  	  	recChannel.getChannelInfo().intValue() == 10 || // Atm_Thermo_Cooling
			  	  	recChannel.getChannelInfo().intValue() == 41 || // Multi-Thermo Rele
			  	  	recChannel.getChannelInfo().intValue() == 72 || // Multicanale RGB
            // regolatore centralizzato
            recChannel.getChannelInfo().intValue() == 14 || // Attuatore a 2 comandi
			  	  	recChannel.getChannelInfo().intValue() == 79 || // Regolatore illuminante
			  	  	recChannel.getChannelInfo().intValue() == 76 || // Light room
			  	  	recChannel.getChannelInfo().intValue() == 81 || // Regolatore Shades
			  	  	recChannel.getChannelInfo().intValue() == 83 || // Auto shades
			  	  	recChannel.getChannelInfo().intValue() == 84 || // Multiregulator zone
			  	  	recChannel.getChannelInfo().intValue() == 44 // Multic.semipl Rele+Dimmer
            )
						info.addScenePhysicalAddress(recChannel.getPhysicalAddress());
					// Advances past every channel of the group, including those whose channel info
					// is not in the list above, so the next group starts at its own channels.
					recChannel = iteratorChannel.hasNext() ? (ChannelDescriptionRecord) iteratorChannel.next() : null;
	    	}
      }
    }
	}

	// record con un gruppo indirizzi
	public static void readGroupAddressList(TouchInfoCompiler info) throws Exception
  {
		if (info != null)
		{
			// ricerca se già esistente altro record con la stessa lista di canali
			boolean listaChannel = false;
			if (listaChannel && info.getVChannel().size() > 0)
			{
				TouchInfoCompiler foundInfo = null;
				for (TouchInfoCompiler precInfo : vInfo)
				{
					if (precInfo.getIdCentraleByMe() == info.getIdCentraleByMe() && precInfo.isEqualChannel(info.getVChannel()))
					{
						info.addGroupAddress(precInfo);
						foundInfo = precInfo;
						break;
					}
				}
				if (info.getGroupAddressSize() == 0)
				{
			    for (ChannelDescriptionRecord recChannel : info.getVChannel())
			    	readGroupAddressList(info, recChannel);
					if (foundInfo != null)
					{
						foundInfo.addGroupAddress(info);
						return;  // ok trovato ed aggiunto
					}
					vInfo.add(info);
				}
			}
			else
				readGroupAddressList(info, null);
		}
  }

	/**
	 * Adds to the info the group addresses that apply to a group, taking group index, channel
	 * info, physical address and functional block either from the given channel or, when it is
	 * null, from the info itself.
	 */
	private static void readGroupAddressList(TouchInfoCompiler info, ChannelDescriptionRecord recGroupChannel) throws Exception
  {
		if (info == null)
			return;

		int myGroupIndex = -1;
	  int myChannelInfo = -1;
		int myPhysicalAddress = -1;
		int myFunctionalBlockIndex = -1;
		if (recGroupChannel != null)
		{
			myGroupIndex = recGroupChannel.getGroupIndex();
			myChannelInfo = recGroupChannel.getChannelInfo();
			myPhysicalAddress = recGroupChannel.getPhysicalAddress();
			myFunctionalBlockIndex = recGroupChannel.getFunctionalBlockIndex();
		}
		else
		{
			myGroupIndex = info.getGroupIndex();
			myChannelInfo = info.getChannelInfo();
			myPhysicalAddress = info.getPhysicalAddress();
			myFunctionalBlockIndex = info.getFunctionalBlockIndex();
		}

		{
			// Without a group record for this centrale and group index nothing is added.
			GroupDescriptionRecord recGroup = tblGroupDescription.dbSelectByGroupIndex(info.getIdCentraleByMe(), myGroupIndex);
			if (recGroup != null)
			{
				int application = recGroup.getApplication();
		    int tipo = -1;
				boolean noDispositivi = false;
				// Physical address 0 marks a group message with no connected device, so the type
				// comes from the application's default instead of the channel info.
				if (myPhysicalAddress == 0)  // messaggio esterno (non ha dispositivi connessi)
				{
		  		tipo = GroupDescriptionRecord.getTipoDefault(application);
					noDispositivi = true;
				}
		    else
		    {
		  		tipo = GroupDescriptionRecord.getTipoFromChannelInfo(application, myChannelInfo,
					info.getIdCentraleByMe(), myPhysicalAddress, myGroupIndex, TouchScreen.getTblChannelProperty());
		    }

      	// A negative type means no usable type was found and no address is added.
      	if (tipo >= 0)
        {
    			SetupRecord recSetup = getSetupRecord(info.getIdCentraleByMe());
					ByMeChannelInfoTable tblChannelInfo = TouchScreen.getTblChannelInfo();
					ByMeDataPointTypeTable tblDataPointType = TouchScreen.getTblDataPointType();

					if (noDispositivi)  // messaggio esterno (non ha dispositivi connessi)
					{
						// External message: a single address is added, from the data point type
						// valid for this type and application, provided that type allows a group
						// address.
						String dataPointType = GroupDescriptionRecord.getValidDataPointType(tipo, application);
						if (dataPointType != null)
						{
					 		recGroup.setAddr(recSetup);
							ByMeDataPointTypeRecord recDataPointType = tblDataPointType.dbSelectByDataPoint(dataPointType);
							if (recDataPointType != null)
							{
								if (GroupDescriptionRecord.isValidDataPointType(tipo, application, recDataPointType.getDataPointType()))
								{
									if (recDataPointType.getValidGroupAddress())
									{
		              	// The address is the group's base address minus one plus the data point
		              	// type's offset; for a base of 100 and an offset of 3 the address is 102.
		              	recDataPointType.setAddr(recGroup.getAddr() - 1 + recDataPointType.getOffset().intValue());
						      	info.addGroupAddress(recGroup.getGroupIndex(), recDataPointType.getAddr(), -1);
									}
								}
							}
						}
					}
		  		else  // messaggio tra dispositivi
		  		{
						// Next free local position; only addresses of the info's own group get
						// positions, counted up from the number of addresses already held.
						int posiz = info.getGroupAddressSize();
						// Every channel of the same device and functional block is visited, so
						// addresses of other groups served by that block are added too, with index
						// -1.
						for (ChannelDescriptionRecord recChannel : tblChannelDescription.dbSelectByIdCentralePhysicalAddressFB(info.getIdCentraleByMe(), myPhysicalAddress, myFunctionalBlockIndex))
						{
							// The group record is reloaded only when the channel's group differs
							// from the one already held, saving a query for consecutive channels
							// of one group.
							if (recGroup == null || (recGroup != null && !Utility.isEqual(recGroup.getGroupIndex(), recChannel.getGroupIndex())))
		            recGroup = tblGroupDescription.dbSelectByGroupIndex(info.getIdCentraleByMe(), recChannel.getGroupIndex());
							if (recGroup != null)
							{
                recGroup.setAddr(recSetup);
						  	ByMeChannelInfoRecord recChannelInfo = tblChannelInfo.dbSelectById(recChannel.getChannelInfo());
								List<ByMeChannelInfo_listDataPointType> listDPTChannel = null;
								if (recChannelInfo != null)
    							listDPTChannel = (new ByMeChannelInfo_listDataPointTypeTable()).dbSelectByChannelInfo(recChannelInfo.getChannelInfo());
								if (recChannelInfo != null && listDPTChannel != null && listDPTChannel.size() > 0)
								{
									for (ByMeChannelInfo_listDataPointType recDPT : listDPTChannel)
  								{
    								ByMeDataPointTypeRecord recDataPointType = tblDataPointType.dbSelectByDataPoint(recDPT.getDataPointType());
    								if (recDataPointType != null)
    								{
											// A "DPT_null" entry ends the scan of this channel's
											// data point types; entries before it have already
											// been processed.
											if (recDataPointType.getDataPointType().compareTo("DPT_null") == 0)
												break;  // ok trovato, ma nessun DPT valido

											if (GroupDescriptionRecord.isValidDataPointType(tipo, application, recDataPointType.getDataPointType()) &&
												recDataPointType.getValidGroupAddress())
											{
          							recDataPointType.setAddr(recGroup.getAddr() - 1 + recDataPointType.getOffset().intValue());
												int groupIndex = recGroup.getGroupIndex();
												int addr = recDataPointType.getAddr();
												int indexGroupAddress;
												// For example, with posiz starting at 2, the first
												// two matching data point types of the info's own
												// group get positions 2 and 3, while those of other
												// groups get -1.
												if (recGroup.getGroupIndex().intValue() == myGroupIndex)
												{
													indexGroupAddress = posiz;
													posiz++;
												}
												else
													indexGroupAddress = -1;
						      			info.addGroupAddress(groupIndex, addr, indexGroupAddress);  // indice >=0 solo gruppo locale
											}
    								}
  								}
								}
							}
						}
				  }
				}
			}
		}
	}

	/**
	 * Fills the energy-management group address list of an info once, copying it from an earlier
	 * info of the same centrale, physical address and device type that is a consumption or
	 * production info, or building it from the channel table.
	 */
	public static void readGroupAddressGEList(TouchInfoCompiler info) throws Exception
  {
		if (info != null && info.getGroupAddressGESize() == 0)
		{
			GETipoImpianto tipoImpianto = info.getTipoImpiantoGE();

			// ricerca se già esistente altro record con la stessa lista di canali
			TouchInfoCompiler foundInfo = null;
			for (TouchInfoCompiler precInfo : vInfo)
			{
				if (precInfo.getIdCentraleByMe() == info.getIdCentraleByMe() &&
					precInfo.getPhysicalAddress() == info.getPhysicalAddress() &&
					precInfo.getDeviceType() == info.getDeviceType() &&
					(precInfo.isConsumi() || precInfo.isProduzione()))
				{
					info.addGroupAddressGE(precInfo);
					foundInfo = precInfo;
					break;
				}
			}

			if (info.getGroupAddressGESize() == 0)
			{
				List<TouchInfoGroupAddress> listAddrGE = new ArrayList<TouchInfoGroupAddress>();
    		SetupRecord recSetup = getSetupRecord(info.getIdCentraleByMe());
				List<ChannelDescriptionRecord> listChannel = tblChannelDescription.dbSelectByIdCentralePhysicalAddressSortGroupIndex(info.getIdCentraleByMe(), info.getPhysicalAddress());

				// Each functional block of the plant type at this address contributes exactly
				// getnTotGroups() entries, in block order.
				for (GEFb.IFbCC channelGE : GEFb.getFbCCForAddr(tipoImpianto, info.getPhysicalAddress()))
				{
					int nGroup = 0;
					// A first group index of 0 means indexes are not counted: the running index
					// stays 0 and no gap entries are inserted.
					int currentGroupIndex = channelGE.getFirstGroupIndex();
					int nGroupsCC = channelGE.getnGroupsCC();
					// ricerca dei canali dei gruppi trovati nel canale attualmente gestito
					for (ChannelDescriptionRecord recChannel : listChannel)
					{
						if (recChannel.getChannelInfo().intValue() == channelGE.getChannelInfo())
						{
							// aggiungi gruppi indici mancanti prima del current group index
							while (nGroup < channelGE.getnTotGroups() && currentGroupIndex > 0 &&
								recChannel.getGroupIndex().intValue() > currentGroupIndex)
							{
								listAddrGE.add(new TouchInfoGroupAddress(currentGroupIndex, 0));
								nGroup++;
								currentGroupIndex++;
							}
							if (nGroup < channelGE.getnTotGroups() && recChannel.getGroupIndex().intValue() >= currentGroupIndex)
							{
								// group index trovato nel db
								int addr;
								// Only the first getnGroupsCC() channels that the block recognises
								// as its own groups get a real address; later ones get 0.
								if (nGroupsCC > 0 && channelGE.isGroupCC(recChannel.getGroupIndex()))
								{
          	  	  addr = GroupDescriptionRecord.getAddr(recChannel.getGroupIndex(), recSetup);
									nGroupsCC--;
								}
								else
									addr = 0;
								listAddrGE.add(new TouchInfoGroupAddress(recChannel.getGroupIndex(), addr));
								nGroup++;
								currentGroupIndex += currentGroupIndex > 0 ? 1 : 0;
							}
						}
						if (nGroup >= channelGE.getnTotGroups())
							break;
					}
					// Pads the block to its total: in the example above (5,0), (6,addr) and then
					// (7,0) for a total of 3.
					while (nGroup < channelGE.getnTotGroups())
					{
						listAddrGE.add(new TouchInfoGroupAddress(currentGroupIndex, 0));
						nGroup++;
						currentGroupIndex += currentGroupIndex > 0 ? 1 : 0;
					}
				}
				info.addGroupAddressGE(listAddrGE);
				// An earlier matching info that was still empty also receives the new list, and
				// then the current info is not added to vInfo.
				if (foundInfo != null && foundInfo.getGroupAddressGESize() == 0)
				{
					foundInfo.addGroupAddressGE(listAddrGE);
					return;  // ok trovato ed aggiunto
				}
				if (foundInfo == null)
					vInfo.add(info);
			}
		}
  }

	/**
	 * Same sharing scheme as readGroupAddressGEList, but the match also requires the same group
	 * index and a meter or pulse-counter info, and the list is built from every functional block
	 * type rather than from the channel table.
	 */
	public static void readGroupAddressMGEList(TouchInfoCompiler info) throws Exception
  {
		if (info != null && info.getGroupAddressGESize() == 0)
		{
			// ricerca se già esistente altro record con la stessa lista di canali
			TouchInfoCompiler foundInfo = null;
			for (TouchInfoCompiler precInfo : vInfo)
			{
				if (precInfo.getIdCentraleByMe() == info.getIdCentraleByMe() &&
					precInfo.getPhysicalAddress() == info.getPhysicalAddress() &&
					precInfo.getDeviceType() == info.getDeviceType() &&
					precInfo.getGroupIndex() == info.getGroupIndex() &&
					(precInfo.isMisuratore() || precInfo.isContaimpulsi()))
				{
					info.addGroupAddressGE(precInfo);
					foundInfo = precInfo;
					break;
				}
			}

			if (info.getGroupAddressGESize() == 0)
			{
				List<TouchInfoGroupAddress> listAddrGE = new ArrayList<TouchInfoGroupAddress>();
    		SetupRecord recSetup = getSetupRecord(info.getIdCentraleByMe());

				for (GEFb.FbCC channelGE : GEFb.FbCC.values())
				{
					int nGroup = 0;
					// Only block FB77 gets a real first entry, made from the info's own group
					// index and its address; every other slot holds a default entry.
					if (channelGE.compareTo(GEFb.FbCC.FB77) == 0)
					{
						// FB77: primo indirizzo dal gruppo del record
          	listAddrGE.add(new TouchInfoGroupAddress(info.getGroupIndex(), GroupDescriptionRecord.getAddr(info.getGroupIndex(), recSetup)));
						nGroup++;
					}
					while (nGroup < channelGE.getnTotGroups())
					{
						listAddrGE.add(new TouchInfoGroupAddress());
						nGroup++;
					}
				}
				info.addGroupAddressGE(listAddrGE);
				if (foundInfo != null && foundInfo.getGroupAddressGESize() == 0)
				{
					foundInfo.addGroupAddressGE(listAddrGE);
					return;  // ok trovato ed aggiunto
				}
				if (foundInfo == null)
					vInfo.add(info);
			}
		}
  }

	/**
	 * Determines the energy plant type of an info once, copying it from an earlier info with the
	 * same centrale, physical address and device type, or working it out from device properties.
	 */
	public static void readTipoImpiantoGE(TouchInfoCompiler info) throws Exception
  {
		if (info != null && !info.existsTipoImpiantoGE())
		{
			// ricerca se già esistente altro record con lo stesso descrizioni
			TouchInfoCompiler foundInfo = null;
			for (TouchInfoCompiler precInfo : vInfo)
			{
				if (precInfo.getIdCentraleByMe() == info.getIdCentraleByMe() &&
					precInfo.getPhysicalAddress() == info.getPhysicalAddress() &&
					precInfo.getDeviceType() == info.getDeviceType())
				{
					info.setTipoImpiantoGE(precInfo);
					foundInfo = precInfo;
					break;
				}
			}

			if (!info.existsTipoImpiantoGE())
			{
      	GETipoImpianto tipoImpianto = GETipoImpianto.NONE;
				// try by canali
				Object value = Utility.getPropertyBean(info.getPhysicalAddress(), 1, "FunzionamentoMonofaseTrifase", "funzionamento_monofase_trifase");
				boolean monofase = value != null && value.equals("monofase");
				for (GEFb.FbGestioneLinea linea : GEFb.FbGestioneLinea.values())
        {
					// The measurement type is stored on each line enum constant, so these values
					// are global and are overwritten by every call; the checks below must follow
					// this loop.
					linea.setValue(Utility.getPropertyBean(info.getPhysicalAddress(), linea.getFb(), "MisuraTipo", "misura_interna_tipo", "misura_tipo"));
        }
				// Single-phase: only FB2 as consumption gives MONOFASE, FB2 consumption or
				// resultant with FB3 production gives local production, and FB2 resultant alone
				// gives remote production; FB4 must be unset in every single-phase case.
				if (monofase)
        {
	        // monofase
					if ( GEFb.FbGestioneLinea.FB2.isConsumo() && GEFb.FbGestioneLinea.FB3.isNull() && GEFb.FbGestioneLinea.FB4.isNull())
						tipoImpianto = GETipoImpianto.MONOFASE;
					else if ((GEFb.FbGestioneLinea.FB2.isConsumo() || GEFb.FbGestioneLinea.FB2.isRisultante()) &&
									  GEFb.FbGestioneLinea.FB3.isProduzione() && GEFb.FbGestioneLinea.FB4.isNull())
						tipoImpianto = GETipoImpianto.MONOFASE_PROD_LOCALE;
					else if ( GEFb.FbGestioneLinea.FB2.isRisultante() && GEFb.FbGestioneLinea.FB3.isNull() && GEFb.FbGestioneLinea.FB4.isNull() )
						tipoImpianto = GETipoImpianto.MONOFASE_PROD_REMOTA;
        }
        else
        {
	        // trifase
					if ( GEFb.FbGestioneLinea.FB2.isConsumo() && GEFb.FbGestioneLinea.FB3.isConsumo() && GEFb.FbGestioneLinea.FB4.isConsumo())
						tipoImpianto = GETipoImpianto.TRIFASE;
					else if ( GEFb.FbGestioneLinea.FB2.isRisultante() && GEFb.FbGestioneLinea.FB3.isRisultante() && GEFb.FbGestioneLinea.FB4.isRisultante())
						tipoImpianto = GETipoImpianto.TRIFASE_PROD;
        }

				// When no combination matches, NONE is logged but still stored and shared like any
				// other result.
				if (tipoImpianto.isNone())
					Utility.logWarning("ERROR on readTipoImpiantoGE(): impossibile determinare il tipo impianto per il physicalAddress " + info.getPhysicalAddress());

				info.setTipoImpiantoGE(tipoImpianto);
				if (foundInfo != null)
				{
					foundInfo.setTipoImpiantoGE(tipoImpianto);
					return;  // ok trovato ed aggiunto
				}
				vInfo.add(info);
			}
		}
  }

	/**
	 * For an audio-zone info, copies the transmitters of an earlier audio info with the same
	 * centrale and zone index, otherwise collects the centrale's transmitters whose audio channel
	 * is active for this info.
	 */
	public static void readAudioTxList(TouchInfoCompiler info) throws Exception
  {
		if (info != null && info.isAudioZone())
		{
			// ricerca se già esistente altro record con la stessa lista di trasmettitori
			boolean found = false;
			for (TouchInfoCompiler precInfo : vInfo)
			{
				if (precInfo.isAudioZone() &&
					precInfo.getIdCentraleByMe() == info.getIdCentraleByMe() && precInfo.getZoneIndex() == info.getZoneIndex())
        {
					info.addAudioTx(precInfo);
					found = true;
					break;
        }
			}

			if (!found)
			{
				info.initAudioTx();
        // aggiungi lista di relativi gruppi
        List<AudioTx> listAudioTx = tblAudioTx.dbSelectByCentrale(info.getIdCentraleByMe());
        for (AudioTx audioTx : listAudioTx)
        {
        	if (AudioTxRecord.isTrasmettitore(audioTx.getDeviceType()) &&
          	AudioTxRecord.isChannelActive(info.getChActive(), audioTx.getAudioChNum()))
        	 {
							// An RCA transmitter is redirected to the first other device in its
							// group whose device type is IR, taking that device's type and
							// physical address; with no group description the group index 0 is
							// searched.
							if (audioTx.getDeviceType().intValue() == AudioTxRecord.DEVICE_TYPE_RCA)
              {
								// ricerca canali con stesso gruppo dell'audioTx
								for (ChannelDescriptionRecord recChannel : tblChannelDescription.dbSelectByGroup(info.getIdCentraleByMe(),
									(audioTx.getGroupDescription() != null) ? audioTx.getGroupDescription().getGroupIndex().intValue() : 0))
								{
									// canale diverso dal canale audioTx
									if (!Utility.isEqual(recChannel.getPhysicalAddress(), audioTx.getPhysicalAddress()))
									{
		        		    DeviceDescriptionRecord recDevice = tblDeviceDescription.dbSelectDevice(recChannel.getIdCentraleByMe(), recChannel.getPhysicalAddress());
										if (recDevice != null && recDevice.getDeviceType().intValue() == AudioTxRecord.DEVICE_TYPE_IR)
										{
                			// The change is made on the AudioTx object returned by the table
                			// before it is added to the info.
                			audioTx.setDeviceType(recDevice.getDeviceType());
											audioTx.setPhysicalAddress(recChannel.getPhysicalAddress());
                			break;
										}
									}
								}
              }
						  info.addAudioTx(audioTx);
          }
        }

				vInfo.add(info);
			}
		}
  }

	/**
	 * Copies the device description of the info's centrale and physical address into the info;
	 * with no matching device the info is left unchanged.
	 */
	public static void readDeviceType(TouchInfoCompiler info) throws Exception
	{
		if (info != null)
		{
	  	DeviceDescriptionRecord recDevice = tblDeviceDescription.dbSelectDevice(info.getIdCentraleByMe(), info.getPhysicalAddress());
			if (recDevice != null)
				info.setValue(recDevice);
		}
	}

	/**
	 * Sets the localized group description on the info, or null when the group does not exist,
	 * clearing any earlier value.
	 */
	public static void readGroupDescription(TouchInfoCompiler info) throws Exception
	{
		if (info != null)
		{
			GroupDescriptionRecord recGroup = tblGroupDescription.dbSelectByGroupIndex(info.getIdCentraleByMe(), info.getGroupIndex());
			if (recGroup != null)
				TouchScreen.setDescrizioneGruppo(recGroup, TouchLang.getInstance());
  		info.setGroupDescription((recGroup != null) ? recGroup.getDescription() : null);
		}
	}

	/**
	 * Derives a group address from the group index and the centrale's setup record, using the
	 * one-entry setup cache.
	 */
	public static int readGroupAddress(int idCentrale, int groupIndex) throws Exception
	{
    SetupRecord recSetup = getSetupRecord(idCentrale);
    return GroupDescriptionRecord.getAddr(groupIndex, recSetup);
	}

	/**
	 * Queries the setup table only when the centrale differs from the cached one, so alternating
	 * centrali query each time; a null result is not kept and the next call queries again.
	 */
	public static SetupRecord getSetupRecord(int idCentrale) throws Exception
	{
		// ottimizza con record memorizzato
		if (setupRecord == null || (setupRecord != null && setupRecord.getIdCentraleByMe().intValue() != idCentrale))
    	setupRecord = tblSetup.dbSelectById(idCentrale);
    return setupRecord;
	}

	/**
	 * Returns the first climatic zone of the centrale and group, querying only when either key
	 * differs from the cached record; no match yields null and the next call queries again.
	 */
	public static ClimaticZoneRecord getClimaticZoneRecord(int idCentrale, int groupIndex) throws Exception
	{
		// ottimizza con record memorizzato
		if (climaticZoneRecord == null || (climaticZoneRecord != null && (climaticZoneRecord.getIdCentraleByMe().intValue() != idCentrale ||
			climaticZoneRecord.getGroupIndex().intValue() != groupIndex)))
		{
			List<ClimaticZoneRecord> list = tblClimaticZone.dbSelectByGroupIndex(idCentrale, groupIndex);
			climaticZoneRecord = (list != null && list.size() > 0) ? list.get(0) : null;
		}
    return climaticZoneRecord;
	}

	/**
	 * Builds, once, the groups with application code 4 of the first centrale, in vCentrali order,
	 * that has a channel with physical address 0..255; only that centrale's groups are returned,
	 * with localized descriptions.
	 */
	public static Vector getZoneSAI() throws Exception
	{
    // compila vZoneSAI
		if (vZoneSAI.size() == 0)
		{
			Integer idCentrale = null;
			boolean found = false;
			Enumeration enumCentrali = vCentrali.elements();
			while (enumCentrali.hasMoreElements() && !found)
			{
				idCentrale = (Integer) enumCentrali.nextElement();
				// ricerca se esiste almeno un SAI nella centrale
				List<ChannelDescriptionRecord> listChannel = tblChannelDescription.dbSelectByIdCentraleSortPhysicalAddress(idCentrale);
				for (Iterator iterator = listChannel.iterator(); !found && iterator.hasNext();)
				{
					ChannelDescriptionRecord recChannel = (ChannelDescriptionRecord) iterator.next();
					if (recChannel.getPhysicalAddress().intValue() >= FIRST_PHYSICAL_ADDRESS_AI &&
							recChannel.getPhysicalAddress().intValue() <= LAST_PHYSICAL_ADDRESS_AI)
						found = true;
           	else if (recChannel.getPhysicalAddress().intValue() > LAST_PHYSICAL_ADDRESS_AI)
           		break;
				}
			}
		
			// If no centrale has such a channel, the list stays empty and the search is repeated
			// on the next call.
			if (found && idCentrale != null)
			{
			  // ricerca tutti i gruppi aventi applicazione 4
				List<GroupDescriptionRecord> listGroup = tblGroupDescription.dbSelectByCentraleApplicationSortGroupIndex(idCentrale, 4);
				for (GroupDescriptionRecord recGroup : listGroup)
        {
					TouchScreen.setDescrizioneGruppo(recGroup, TouchLang.getInstance());
					vZoneSAI.addElement(recGroup);
        }
			}
		}
    return vZoneSAI;
	}
  
	/**
	 * Loads every event and gives those with an empty description a localized one; the list is
	 * read again on each call.
	 */
	public static List<EventoRecord> getEventi() throws Exception
	{
		EventoTable tblEvento = TouchScreen.getTblEvento();
		List<EventoRecord> listEvento = tblEvento.dbSelectAll();
		for (EventoRecord recEvento : listEvento)
		{
			if (Utility.isEmpty(recEvento.getDescrizione()))
				recEvento.setDescrizione(TouchLang.getInstance());
		}
    return listEvento;
	}

	/**
	 * Unlike getEventi, only a null description is replaced here; an empty description is kept as
	 * it is.
	 */
	public static List<TouchCostanteRecord> getCostantiProgramma() throws Exception
	{
		TouchCostanteTable tblCostante = TouchScreen.getTblTouchCostante();
		List<TouchCostanteRecord> listCostante = tblCostante.dbSelectAll();
		for (TouchCostanteRecord recCostante : listCostante)
		{
			if (recCostante.getDescrizione() == null)
				recCostante.setDescrizione(TouchLang.getInstance());
		}
    return listCostante;
	}

	/**
	 * Builds, once, one device entry per consecutive run of channels sharing physical address and
	 * channel info, across all centrali, then sorts the entries by physical address.
	 */
	public static Vector getDispositivi() throws Exception
	{
		// compila vDispositivi
    if (vDispositivi.size() == 0)
    {
			ByMeChannelInfoRecord recChannelInfo = null;
			ByMeChannelInfoTable tblChannelInfo = TouchScreen.getTblChannelInfo();
			Enumeration enumCentrali = vCentrali.elements();
			while (enumCentrali.hasMoreElements())
      {
        Integer idCentrale = (Integer) enumCentrali.nextElement();
		    TouchDispositivo dispositivo = null;
	
	  		List<ChannelDescriptionRecord> listChannelDescription = tblChannelDescription.dbSelectByIdCentraleSortPhysicalAddressChannelInfo((idCentrale));
		  	for (ChannelDescriptionRecord recChannel : listChannelDescription)
		  	{
          // The channel-info record is looked up again only when the channel info changes, so a
          // device with many channels costs one query.
          if (recChannelInfo == null || (recChannelInfo != null && !Utility.isEqual(recChannelInfo.getChannelInfo(), recChannel.getChannelInfo())))
          	recChannelInfo = tblChannelInfo.dbSelectById(recChannel.getChannelInfo());

					// se dispositivo diverso da quello precedente (assumendo ordine in base al physical address, channel info)
					if (dispositivo == null ||  (dispositivo != null &&
						(dispositivo.getChannelInfo() != recChannel.getChannelInfo().intValue() || 
            dispositivo.getPhysicalAddress() != recChannel.getPhysicalAddress().intValue())))
					{
          	dispositivo = new TouchDispositivo(recChannel.getIdCentraleByMe().intValue(), recChannel);
						if (recChannelInfo != null)
              dispositivo.setDescrGruppo(recChannelInfo.getDescription(TouchLang.getInstance()));
						vDispositivi.addElement(dispositivo);	
					}
		  	}
      }

      // ordina i dati in base a physicalAddress
      Collections.sort(vDispositivi, new Comparator()
      {
    		public int compare(Object o1, Object o2)
    		{
    			int index1 = ((TouchDispositivo) o1).getPhysicalAddress();
    			int index2 = ((TouchDispositivo) o2).getPhysicalAddress();
    			if (index1 == index2)
    				 return 0;
    			else if (index1 < index2)
    				return -1;
    			else 
      			return 1;
    		}

    		@Override
    		public boolean equals(Object obj)
    		{
    			return super.equals(obj);
    		}
      });
    }
    return vDispositivi;
	}

  /**
   * Returns the physical address for the touch: -1 when no centrale's setup address equals
   * CENTRALE_PHYSICAL_ADDRESS, otherwise the touch's own address if set, or else the first free
   * address from 1 upward; the first such centrale ends the search.
   */
  public static int getPhysicalAddressFreeAI(TouchRecord recTouch) throws Exception
	{
		// cerca se energia AI
		// tutti i physical address del range 0..255
    int freePhysicalAddress = -1;
		boolean touchAI = false;
		boolean found = false;
    TouchRecord recTmpTouch = new TouchRecord();
		recTmpTouch.getObject().setSAIIndividualAddress(FIRST_PHYSICAL_ADDRESS_AI + 1);
    Enumeration enumCentrali = vCentrali.elements();
    while (enumCentrali.hasMoreElements() && !touchAI)
    {
      Integer idCentrale = (Integer) enumCentrali.nextElement();
      SetupRecord recSetup = getSetupRecord(idCentrale);
      if (recSetup.getPhysicalAddress().intValue() == CENTRALE_PHYSICAL_ADDRESS)  // touch controllo
      {
      	touchAI = true;
        if (recTouch.getObject().getSAIIndividualAddress().intValue() != -1)
        {
        	found = true;
          recTmpTouch.getObject().setSAIIndividualAddress(recTouch.getObject().getSAIIndividualAddress());
        }
        else if (checkFreeAddress(recSetup.getPhysicalAddress(), recTmpTouch, LAST_PHYSICAL_ADDRESS_AI, recTouch.getObject().getIdImpianto(), idCentrale))
          found = true;
		  }
			if (touchAI)
			{
      	// The chosen address must lie between 1 and 254; otherwise a translated error is thrown
      	// instead of returning a value.
      	if (!found || recTmpTouch.getObject().getSAIIndividualAddress().intValue() <= 0 || recTmpTouch.getObject().getSAIIndividualAddress().intValue() >=255)
        	throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorNoPhysicalAddress"));
       	freePhysicalAddress = recTmpTouch.getObject().getSAIIndividualAddress();
			}
    }
		return freePhysicalAddress;
	}

	/**
	 * Scans upward from the address stored in recTmpTouch, skipping maxAddr and the centrale's
	 * address, for an address absent from both the touch table of the plant and the device table
	 * of the centrale, and writes the address reached back into recTmpTouch.
	 */
	private static boolean checkFreeAddress(int centralePhysicalAddress, TouchRecord recTmpTouch, int maxAddr, int idImpianto, int idCentrale) throws Exception
	{
		boolean found = false;
    int addr;
		
    // The break keeps addr on the free address; for example, starting at 1 with 1 used in the
    // touch table and 2 unused, addr 2 is stored and true returned.
    for (addr=recTmpTouch.getObject().getSAIIndividualAddress(); !found && addr<=maxAddr; addr++)
    {
      if (addr != maxAddr && addr != centralePhysicalAddress)
      {
        // ricerca se già esistente il physical address nella tabella touch
        if (tblTouch.dbSelectByImpiantoSAIIndividualAddress(idImpianto, addr) == null)
        {
          // ricerca se già esistente il physical address nella tabella device description
          if (tblDeviceDescription.dbSelectDevice(idCentrale, addr) == null)
          {
            found = true;
            break;
          }
        }
      }
    }
    // When nothing is free the loop ends past maxAddr, so 256 is stored for a maxAddr of 255 and
    // false is returned.
    recTmpTouch.getObject().setSAIIndividualAddress(addr);
		return found;
	}

	/**
	 * Builds, once, the partitionings of the first centrale in vCentrali order that has any;
	 * records of later centrali are not added.
	 */
	public static Vector getParzializzazioni() throws Exception
	{
		if (vParzializzazioni.size() == 0)
		{
			ParzializzazioneTable tblParzializzazione = null;
			tblParzializzazione = new ParzializzazioneTable();
			Enumeration enumCentrali = vCentrali.elements();
			while (enumCentrali.hasMoreElements())
      {
				Integer idCentrale = (Integer) enumCentrali.nextElement();
				List<ParzializzazioneRecord> listParzializzazione = tblParzializzazione.dbSelectByIdCentraleByMeSortParzializzazione((idCentrale));
				if (listParzializzazione.size() > 0)
				{
					for (ParzializzazioneRecord recParzializzazione : listParzializzazione)
						vParzializzazioni.addElement(recParzializzazione);
					// Stopping here keeps the list to a single centrale.
					break;
				}
      }
		}
		return vParzializzazioni;
	}

	/**
	 * Loads the pages of the given touch only while the cached list is empty, so later calls with
	 * another idTouch still return the first touch's pages until clear().
	 */
	public static List<TouchPagineRecord> getPages(int idTouch) throws Exception
	{
		if (vPages.isEmpty())
		{
			TouchPagineTable tblTouchPages = new TouchPagineTable();
			List<TouchPagineRecord> listPagine = tblTouchPages.dbSelectByTouch(idTouch);
			if (!Utility.isEmpty(listPagine))
        vPages.addAll(listPagine);
		}
    return vPages;
	}

}
