/*
 * Keeps the list of GroupIndexType records for a GroupIndexTypes XML element, plus one provisional
 * type that collects group indexes before they are filed. Callers first fill the provisional type
 * through addGroupIndex, then call an arrange method. That method either moves the provisional
 * type into the list by Index or copies its indexes into types already in the list, choosing the
 * target by data-point type code. The SAI and load-control arrangements also build group objects
 * from functional blocks of the device singletons. The provisional type reaches toXml only after
 * it has been moved into the list with a nonzero Index.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager2;

import crs.etpro.etbase.centraleByMe.MediaCenter.Exceptions.SystemManagerException;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CDEVCentraleByMe_1_13;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CDEVControlloCarichi;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPT;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;

public class GroupIndexTypes
    implements ISystemManagerToXml {

  public static final String GROUPINDEXTYPES_ELEMENT_NAME_STR = "GroupIndexTypes";

  /**
   * Kept in insertion order. The lookups return the first match, and nothing keeps IDs or Indexes
   * unique.
   */
  private ArrayList<GroupIndexType> groupIndexTypes = null;
  /**
   * Created by the first addGroupIndex call and never set back to null by the code here, so every
   * arrange call reads the same provisional object.
   */
  private GroupIndexType groupIndexTypeProvisional = null;

  /**
   * IDs are assigned by position among the GroupIndexType children, not read from the XML. For
   * example, the third such child gets ID 3, because the list already holds two entries when it is
   * built.
   */
  public GroupIndexTypes(org.w3c.dom.Node nodo) {
    this();

    org.w3c.dom.NodeList listaNodi = nodo.getChildNodes();
    for (int i = 0; i < listaNodi.getLength(); i++) {
      if (listaNodi.item(i).getNodeName().equals(GroupIndexType.GROUPINDEXTYPE_ELEMENT_NAME_STR)) {
        addGroupIndexType(new GroupIndexType(listaNodi.item(i), groupIndexTypes.size() + 1));
      }
    }
  }

  public GroupIndexTypes() {
    groupIndexTypes = new ArrayList<GroupIndexType>();
  }

  /**
   * Linear scan; returns null when no entry has this ID.
   */
  public GroupIndexType getGroupIndexTypeByID(int ID) {
    GroupIndexType groupIndexType;

    Iterator curGroupIndexType = groupIndexTypes.iterator();
    while (curGroupIndexType.hasNext()) {
      groupIndexType = (GroupIndexType) curGroupIndexType.next();
      if (groupIndexType.getID() == ID) {
        return groupIndexType;
      }
    }

    return null;
  }

  public GroupIndexType getGroupIndexTypeByIndex(int index) {
    GroupIndexType groupIndexType;

    Iterator curGroupIndexType = groupIndexTypes.iterator();
    while (curGroupIndexType.hasNext()) {
      groupIndexType = (GroupIndexType) curGroupIndexType.next();
      if (groupIndexType.getIndex() == index) {
        return groupIndexType;
      }
    }

    return null;
  }

  /**
   * Does not check for duplicates, so the same record or the same Index can be stored twice.
   */
  public void addGroupIndexType(GroupIndexType record) {
    groupIndexTypes.add(record);
  }

  public void addGroupIndex(short groupIndex, String description, int IDLanguage, byte functionalBlockIndexI, int IDSysDev, String dataPointTypeCode, int instanceCode, byte[] groupAddress) {
    if (groupIndexTypeProvisional == null) {
      // The provisional ID is the list size at the moment of creation: with 4 types already
      // stored, it gets ID 4. Its Index stays 0 until it is moved.
      groupIndexTypeProvisional = new GroupIndexType(groupIndexTypes.size(), 0);
    }

    groupIndexTypeProvisional.addGroupIndex(groupIndex, description, IDLanguage, functionalBlockIndexI, IDSysDev, dataPointTypeCode, instanceCode, groupAddress);
  }

  public void addGroupIndex(short groupIndex, String description, int IDLanguage) {
    if (groupIndexTypeProvisional == null) {
      groupIndexTypeProvisional = new GroupIndexType(groupIndexTypes.size(), 0);
    }

    groupIndexTypeProvisional.addGroupIndex(groupIndex, description, IDLanguage);
  }

  /**
   * The provisional type is stored in the list only when no type with the new Index exists.
   * Otherwise its indexes are merged into that type and the provisional object is not added. The provisional
   * reference is never cleared, so a second call works on the same object again.
   */
  public void moveFromProvisionalToDefinitiveIndex (int newGroupIndexTypeIndex) {
    GroupIndexType tipoIndiceDiGruppo;
    
    if (groupIndexTypeProvisional == null) {
      return;
    }
    
    // The Index is set before the lookup, so both the search and a later toXml use the new value.
    groupIndexTypeProvisional.setIndex(newGroupIndexTypeIndex);
    
    if (groupIndexTypes.isEmpty()) {
      groupIndexTypes.add(groupIndexTypeProvisional);
    }
    else {
      // The target type is looked up by its Index; when none exists the provisional type is
      // stored in the list.
      tipoIndiceDiGruppo = this.getGroupIndexTypeByIndex(groupIndexTypeProvisional.getIndex());
      // The else-if below holds whenever the lookup returned a type, because the lookup matched on
      // this same Index.
      if (tipoIndiceDiGruppo == null) {
        groupIndexTypes.add(groupIndexTypeProvisional);
      }
      else if (tipoIndiceDiGruppo.getIndex() == groupIndexTypeProvisional.getIndex()) {
        // If the target has no collection, it takes the provisional's collection object itself, so
        // both types then hold the same instance.
        if (tipoIndiceDiGruppo.getIndiciDiGruppo() != null) {
          tipoIndiceDiGruppo.getIndiciDiGruppo().addGroupIndexes(groupIndexTypeProvisional.getIndiciDiGruppo());
        }
        else {
          tipoIndiceDiGruppo.setIndiciDiGruppo(groupIndexTypeProvisional.getIndiciDiGruppo());
        }
      }
    }
  }
  
  /**
   * Finds the SAI and partialization types. It returns early when the partialization type has no
   * indexes. Otherwise it ensures a SAI type with a collection, cleans that collection, and adds
   * one GroupIndex holding a group object for each data point of functional block 0 of the central
   * device.
   */
  public void arrangeGroupIndexTypesSAI(
      int IDSysDeviceCentrale
      ) throws SystemManagerException {
    GroupIndexType indiceDiGruppoDiTipoParzializzazioniSAI = null;
    GroupIndexType indiceDiGruppoDiTipoSAI = null;
    
    GroupIndexType tipoIndiceDiGruppo;
 
    byte[] groupAddress;
    CDEVCentraleByMe_1_13 dispositivo;
    
    GroupObjects oggettiDiGruppo;
    
    FB functionalBlock;
    DPT dataPoint;
    GroupIndexes indiciDiGrupoParzializzazioni;
    
    
    // STEP 1: Recupero le parzializzazioni SAI
    Iterator iter = groupIndexTypes.iterator();
    while (iter.hasNext()) {
      tipoIndiceDiGruppo = (GroupIndexType)iter.next();
      // If two types share an Index, the later one in the list is the one used.
      switch (tipoIndiceDiGruppo.getIndex()) {
        case GroupIndexType.GIT_SAI:
          indiceDiGruppoDiTipoSAI = tipoIndiceDiGruppo;
          break;
        case GroupIndexType.GIT_PARZIALIZZAZIONI_SAI:
          indiceDiGruppoDiTipoParzializzazioniSAI = tipoIndiceDiGruppo;
          break;
      }
    }
    
    // STEP 2: Se esistono parzializzazioni creo indice di gruppo sistema
    indiciDiGrupoParzializzazioni = indiceDiGruppoDiTipoParzializzazioniSAI.getIndiciDiGruppo();
    if ((indiciDiGrupoParzializzazioni == null) || (!indiciDiGrupoParzializzazioni.iterator().hasNext())) {
      // vuol dire che non ho trovato parzializzazioni SAI
      return;
    }
    else {
      // Creo indice gruppo SAI generale
      if (indiceDiGruppoDiTipoSAI == null) {
        // A SAI type created here is added to groupIndexTypes, so it is written by toXml.
        indiceDiGruppoDiTipoSAI = new GroupIndexType(1, GroupIndexType.GIT_SAI, new GroupIndexes());
        groupIndexTypes.add(indiceDiGruppoDiTipoSAI);
      }
      else {
        if (indiceDiGruppoDiTipoSAI.getIndiciDiGruppo() == null) {
          indiceDiGruppoDiTipoSAI.setIndiciDiGruppo(new GroupIndexes());
        }
      }
      
      // Cleaned on every call before the single SAI index is added below.
      indiceDiGruppoDiTipoSAI.getIndiciDiGruppo().clean();

      // STEP 3: creo un oggetto di gruppo per ogni dataPoint del blocco funzionale 0 della centrale
      dispositivo = CDEVCentraleByMe_1_13.getInstance();
      functionalBlock = dispositivo.getFunctionalBlockDaIndex((byte) 0);
      
      oggettiDiGruppo = new GroupObjects();
      // The same two-byte array instance is passed for every group object built below.
      groupAddress = new byte[]{(byte)0x00, (byte)0x00};
      
      for(Iterator iter1 = functionalBlock.getdataPoints().iterator(); iter1.hasNext();) {
        dataPoint = (DPT)iter1.next();
        // The block index is shifted by one and narrowed to a byte, so block 0 is recorded as 1.
        oggettiDiGruppo.addGroupObject(dataPoint.getCodKNX(), dataPoint.getInstanceCode(), IDSysDeviceCentrale,
           (byte)(functionalBlock.getIndex() + 1), groupAddress);
      }
      
      // STEP 4: dichiaro l'indice di gruppo
      indiceDiGruppoDiTipoSAI.addGroupIndex(new GroupIndex(1, (short)GroupIndexType.GIT_SAI, new MLStaticText(1, "SAI"), oggettiDiGruppo));
    }
  }
  
  /**
   * Does nothing without a provisional type. Otherwise it files the provisional type under
   * GIT_CARICHI, then finds the load and load-control types. It ensures the load-control type
   * exists and has a cleaned collection. When the load type has any index, it adds one GroupIndex
   * whose group objects come from block 2 of the central device and block 8 of the load-control
   * device, each tagged with that device's ID.
   */
  public void arrangeGroupIndexTypesCarichi(
      int IDSysDeviceCentrale,
      int IDSysDeviceControlloCarichi) {
    GroupObjects oggettiDiGruppo;
    
    DPT abstractDataPoint;
    FB fbChargeControllerEvent;
    FB fbChargeController;
    
    Iterator curDataPoint;
    
    GroupIndexType indiceDiGrupoCarichi = null;
    GroupIndexType indiceDiGrupoControlloCarichi = null;
    GroupIndexType tipoIndiceDiGruppo;
    
    byte[] groupAddress;
   
    if (groupIndexTypeProvisional == null) {
      return;
    }
    
    // After this call the list holds a type with Index GIT_CARICHI, with a non-null collection.
    // The provisional type always has one, because addGroupIndex created it, and the merge either
    // keeps the target's collection or adopts the provisional's. That is why the check further
    // down can call iterator() on it directly.
    moveFromProvisionalToDefinitiveIndex(GroupIndexType.GIT_CARICHI);
    
    Iterator iter = groupIndexTypes.iterator();
    while (iter.hasNext()) {
      tipoIndiceDiGruppo = (GroupIndexType)iter.next();
      switch (tipoIndiceDiGruppo.getIndex()) {
        case GroupIndexType.GIT_CONTROLLO_CARICHI:
          indiceDiGrupoControlloCarichi = tipoIndiceDiGruppo;
          break;
          
        case GroupIndexType.GIT_CARICHI:
          indiceDiGrupoCarichi = tipoIndiceDiGruppo;
          break;
      }
    }
    
    if (indiceDiGrupoControlloCarichi == null) {
      // A load-control type created here is added to the list as well.
      indiceDiGrupoControlloCarichi = new GroupIndexType(groupIndexTypes.size(), GroupIndexType.GIT_CONTROLLO_CARICHI, new GroupIndexes());
      groupIndexTypes.add(indiceDiGrupoControlloCarichi);
    }
    else {
      if (indiceDiGrupoControlloCarichi.getIndiciDiGruppo() == null) {
        indiceDiGrupoControlloCarichi.setIndiciDiGruppo(new GroupIndexes());
      }
    }
    
    // The load-control collection is emptied through clean() even when no new index is added
    // afterwards, for example when the load type has no entries.
    indiceDiGrupoControlloCarichi.getIndiciDiGruppo().clean();
    
    if (indiceDiGrupoCarichi.getIndiciDiGruppo().iterator().hasNext()) {
      groupAddress = new byte[]{(byte)0x00, (byte)0x00};
      // Taken from functional block 2 of the central device; like every block here, it is recorded
      // as its index plus one.
      fbChargeControllerEvent = CDEVCentraleByMe_1_13.getInstance().getFunctionalBlockDaIndex((byte) 2);
      oggettiDiGruppo = new GroupObjects();
      
      for(curDataPoint = fbChargeControllerEvent.getdataPoints().iterator(); curDataPoint.hasNext(); ) {
        abstractDataPoint = (DPT)curDataPoint.next();
        oggettiDiGruppo.addGroupObject(abstractDataPoint.getCodKNX(), abstractDataPoint.getInstanceCode(), IDSysDeviceCentrale,
            (byte)(fbChargeControllerEvent.getIndex() + 1), groupAddress);
      }
      
      // Block 8 of the load-control device; these objects carry IDSysDeviceControlloCarichi
      // instead of the central device ID.
      fbChargeController = CDEVControlloCarichi.getInstance().getFunctionalBlockDaIndex((byte) 8);

      for(curDataPoint = fbChargeController.getdataPoints().iterator(); curDataPoint.hasNext(); ) {
        abstractDataPoint = (DPT)curDataPoint.next();
        oggettiDiGruppo.addGroupObject(abstractDataPoint.getCodKNX(), abstractDataPoint.getInstanceCode(), IDSysDeviceControlloCarichi,
            (byte)(fbChargeController.getIndex() + 1), groupAddress);
      }
      
      indiceDiGrupoControlloCarichi.addGroupIndex(new GroupIndex(1, (short)GroupIndexType.GIT_CONTROLLO_CARICHI, new MLStaticText(1, "Controllo Carichi"), oggettiDiGruppo));
      
    }
  }
  
  /**
   * Copies the provisional indexes into the two climate types according to type code. An index
   * whose objects match "91.902" goes to the fan-coil type, and the check for "12.901" runs only
   * when that first test fails. An index matching neither code is not stored anywhere. The
   * provisional type itself is not added to the list. The two targets are found by Index among the
   * types already stored.
   */
  public void arrangeGroupIndexTypesClima() {
    GroupIndexType groupIndexType;
    GroupIndexType groupIndexTypeClima = null;
    GroupIndexType groupIndexTypeClimaFanCoil = null;

    GroupIndex indiceDiGruppo;
    Iterator curgroupIndex;

    if (groupIndexTypeProvisional == null) {
      return;
    }

    /*
     * recupero i gruppi in cui effetivamente memorizzare i dataPoint
     * GroupIndexTypes ha già tutti gli elementi inizializzati
     */
    Iterator iterGroupIndexTypes = groupIndexTypes.iterator();
    while (iterGroupIndexTypes.hasNext()) {
      groupIndexType = (GroupIndexType) iterGroupIndexTypes.next();
      switch (groupIndexType.getIndex()) {
        case GroupIndexType.GIT_CLIMA:
          groupIndexTypeClima = groupIndexType;
          break;

        case GroupIndexType.GIT_CLIMA_FANCOIL:
          groupIndexTypeClimaFanCoil = groupIndexType;
          break;
      }
    }

    if (groupIndexTypeClima.getIndiciDiGruppo() == null) {
      groupIndexTypeClima.setIndiciDiGruppo(new GroupIndexes());
    }
    
    if (groupIndexTypeClimaFanCoil.getIndiciDiGruppo() == null) {
      groupIndexTypeClimaFanCoil.setIndiciDiGruppo(new GroupIndexes());
    }

    // This collection is non-null, because the provisional type only comes into being through
    // addGroupIndex, which creates it.
    curgroupIndex = groupIndexTypeProvisional.getIndiciDiGruppo().iterator();
    while (curgroupIndex.hasNext()) {
      indiceDiGruppo = (GroupIndex)curgroupIndex.next();
      if (indiceDiGruppo.getGroupObjects().isDataPointTypeCode("91.902")) {
        groupIndexTypeClimaFanCoil.getIndiciDiGruppo().addGroupIndex(indiceDiGruppo);
        continue;
      }
      if (indiceDiGruppo.getGroupObjects().isDataPointTypeCode("12.901")) {
        groupIndexTypeClima.getIndiciDiGruppo().addGroupIndex(indiceDiGruppo);
        continue;
      }
    }
  }
  
  /**
   * Gives every provisional index to exactly one of three stored types. Code "1.008" wins first,
   * then "3.007" or "5.904", and everything else falls through to the GIT_RELE type. Targets are
   * looked up by Index, and the provisional type itself is not added to the list.
   */
  public void arrangeGroupIndexTypesLuci() {
    GroupIndexType groupIndexType;
    GroupIndexType groupIndexTypeRele = null;
    GroupIndexType groupIndexTypeDimmer = null;
    GroupIndexType groupIndexTypeTapparelle = null;
    
    GroupIndex indiceDiGruppo;
    Iterator curgroupIndex;
    
    if (groupIndexTypeProvisional == null) {
      return;
    }
    
    /*
     * recupero i gruppi in cui effetivamente memorizzare i dataPoint
     * GroupIndexTypes ha già tutti gli elementi inizializzati
     */
    Iterator iterGroupIndexTypes = groupIndexTypes.iterator();
    while (iterGroupIndexTypes.hasNext()) {
      groupIndexType = (GroupIndexType)iterGroupIndexTypes.next();
      switch (groupIndexType.getIndex()) {
        case GroupIndexType.GIT_RELE:
          groupIndexTypeRele = groupIndexType;
          break;
          
        case GroupIndexType.GIT_DIMMER:
          groupIndexTypeDimmer = groupIndexType;
          break;
          
        case GroupIndexType.GIT_TAPPARELLE:
          groupIndexTypeTapparelle = groupIndexType;
          break;
      }
    }
    
    if (groupIndexTypeRele.getIndiciDiGruppo() == null) {
      groupIndexTypeRele.setIndiciDiGruppo(new GroupIndexes());
    }
    if (groupIndexTypeDimmer.getIndiciDiGruppo() == null) {
      groupIndexTypeDimmer.setIndiciDiGruppo(new GroupIndexes());
    }
    if (groupIndexTypeTapparelle.getIndiciDiGruppo() == null) {
      groupIndexTypeTapparelle.setIndiciDiGruppo(new GroupIndexes());
    }
    
    curgroupIndex = groupIndexTypeProvisional.getIndiciDiGruppo().iterator();
    while (curgroupIndex.hasNext()) {
      indiceDiGruppo = (GroupIndex)curgroupIndex.next();
      if (indiceDiGruppo.getGroupObjects().isDataPointTypeCode("1.008")) {
        groupIndexTypeTapparelle.getIndiciDiGruppo().addGroupIndex(indiceDiGruppo);
        continue;
      }
      if ((indiceDiGruppo.getGroupObjects().isDataPointTypeCode("3.007")) ||
          (indiceDiGruppo.getGroupObjects().isDataPointTypeCode("5.904"))) {
        groupIndexTypeDimmer.getIndiciDiGruppo().addGroupIndex(indiceDiGruppo);
        continue;
      }
      groupIndexTypeRele.getIndiciDiGruppo().addGroupIndex(indiceDiGruppo);
    }
  }
  
  /**
   * Routes each provisional index whose objects match "1.901" to the
   * GIT_INTERFACCIA_CONTATTI_CLIMAFORCEDOFF type, and every other index to the
   * GIT_INTERFACCIA_CONTATTI_SWITCH type.
   */
  public void aggangeGroupIndexTypesSwitchInterface() {
    GroupIndexType groupIndexType;
    GroupIndexType groupIndexTypeSwitch = null;
    GroupIndexType groupIndexTypeClimaForcedOff = null;

    GroupIndex indiceDiGruppo;
    Iterator curgroupIndex;

    if (groupIndexTypeProvisional == null) {
      return;
    }

    /*
     * recupero i gruppi in cui effetivamente memorizzare i dataPoint
     * GroupIndexTypes ha già tutti gli elementi inizializzati
     */
    Iterator iterGroupIndexTypes = groupIndexTypes.iterator();
    while (iterGroupIndexTypes.hasNext()) {
      groupIndexType = (GroupIndexType) iterGroupIndexTypes.next();
      switch (groupIndexType.getIndex()) {
        case GroupIndexType.GIT_INTERFACCIA_CONTATTI_SWITCH:
          groupIndexTypeSwitch = groupIndexType;
          break;

        case GroupIndexType.GIT_INTERFACCIA_CONTATTI_CLIMAFORCEDOFF:
          groupIndexTypeClimaForcedOff = groupIndexType;
          break;
      }
    }

    if (groupIndexTypeSwitch.getIndiciDiGruppo() == null) {
      groupIndexTypeSwitch.setIndiciDiGruppo(new GroupIndexes());
    }
    
    if (groupIndexTypeClimaForcedOff.getIndiciDiGruppo() == null) {
      groupIndexTypeClimaForcedOff.setIndiciDiGruppo(new GroupIndexes());
    }

    curgroupIndex = groupIndexTypeProvisional.getIndiciDiGruppo().iterator();
    while (curgroupIndex.hasNext()) {
      indiceDiGruppo = (GroupIndex)curgroupIndex.next();
      if (indiceDiGruppo.getGroupObjects().isDataPointTypeCode("1.901")) {
        GroupIndexes curGroupIndexes = groupIndexTypeClimaForcedOff.getIndiciDiGruppo();
        curGroupIndexes.addGroupIndex(indiceDiGruppo);
        
        // After the add, the entry is found again by its index number in the target collection,
        // and its "1.001" group object is removed there.
        curGroupIndexes.getGroupIndex(indiceDiGruppo.getIndex()).removeGroupObject("1.001");
        continue;
      }
      groupIndexTypeSwitch.getIndiciDiGruppo().addGroupIndex(indiceDiGruppo);
    }
  }

  /**
   * Searches the types in list order and returns the first match, so the same index number under a
   * later type is never found.
   */
  public SceneGroupIndex findGroupIndex(short index) {
    SceneGroupIndex sceneGroupIndex = null;
    GroupIndexType groupIndexType;

    Iterator curGroupIndexType = groupIndexTypes.iterator();
    while (curGroupIndexType.hasNext()) {
      groupIndexType = (GroupIndexType) curGroupIndexType.next();
      sceneGroupIndex = groupIndexType.findGroupIndex(index);
      if (sceneGroupIndex != null) {
        break;
      }
    }

    return sceneGroupIndex;
  }
  
  /**
   * Exposes the live list rather than a copy, so calling remove on this iterator changes the
   * stored types.
   */
  public java.util.Iterator iterator() {
    return groupIndexTypes.iterator();
  }

  @Override
  public org.w3c.dom.Element toXml(Document documento) {
    GroupIndexType groupIndexType;
    org.w3c.dom.Element elemento = documento.createElement(GROUPINDEXTYPES_ELEMENT_NAME_STR);

    // Elements follow list order, so types added by the arrange methods are written after those
    // loaded from XML.
    Iterator curGroupIndexType = groupIndexTypes.iterator();
    while (curGroupIndexType.hasNext()) {
      groupIndexType = (GroupIndexType) curGroupIndexType.next();
      // Salvo solo quelli definitivi
      if (groupIndexType.getIndex() != GroupIndexType.GIT_UNDEFINED) {
        elemento.appendChild(groupIndexType.toXml(documento));
      }
    }

    return elemento;
  }
}
