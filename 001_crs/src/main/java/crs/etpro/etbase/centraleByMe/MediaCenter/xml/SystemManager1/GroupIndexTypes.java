/*
 * Holds the group index types written under a GroupIndexTypes element, either read from an XML
 * node's GroupIndexType children or assembled in code. In the assembled case, callers first feed
 * indexes through addGroupIndex into a provisional type with ID 0. Then one arrange method places
 * them into listed types by ID. arrangeGroupIndexTypesSAI and arrangeGroupIndexTypesCarichi move
 * the provisional type to ID 2 and rebuild type 1 with one synthesized index.
 * arrangeGroupIndexTypesLuci spreads the provisional indexes over existing types 1, 2 and 3.
 * Lookups scan the list in insertion order, and toXml writes every listed type except those with
 * ID 0.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CDEVCentraleByMe_1_12;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CDEVControlloCarichi;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPT;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class GroupIndexTypes implements ISystemManagerToXml
{
	public static final String GROUPINDEXTYPES_ELEMENT_NAME_STR="GroupIndexTypes";
	/**
	 * Insertion order matters: getGroupIndexType and findGroupIndex return the first match, and
	 * toXml writes the types in this order.
	 */
	private ArrayList<GroupIndexType> groupIndexTypes=null;
	/**
	 * Created lazily with ID 0 by the first addGroupIndex; while it is null every arrange method
	 * returns at once and nothing is moved.
	 */
	private GroupIndexType groupIndexTypeProvisional=null;
	
	public GroupIndexTypes()
	{
		groupIndexTypes=new ArrayList<GroupIndexType>();
	}
	
	/**
	 * Only direct children named exactly "GroupIndexType" are read; text nodes and other elements
	 * are skipped.
	 */
	public GroupIndexTypes(Node nodo)
	{
		this();
		
		NodeList listaNodi=nodo.getChildNodes();
		
		for(int i=0;i<listaNodi.getLength();i++)
		{
			if (listaNodi.item(i).getNodeName().equals("GroupIndexType"))
			{
				addGroupIndexType(new GroupIndexType(listaNodi.item(i)));
			}
		}
	}

	/**
	 * Linear scan returning the first type with that ID, or null when none matches, including on
	 * an empty list.
	 */
	public GroupIndexType getGroupIndexType(int ID) {
		GroupIndexType groupIndexType;
		
		
		Iterator curGroupIndexType=groupIndexTypes.iterator();
		
		while (curGroupIndexType.hasNext())
		{						
			groupIndexType=(GroupIndexType) curGroupIndexType.next();
			
			
			if (groupIndexType.getID()==ID)
			{
				return groupIndexType;
			}	
		}
				
		return null;
	}
	
	
	public void addGroupIndexType(GroupIndexType groupIndexType)
	{
		groupIndexTypes.add(groupIndexType);
	}

		
	/**
	 * Both overloads gather indexes only in the provisional type, so they stay out of
	 * groupIndexTypes and out of the XML until a move or arrange method places them.
	 */
	public void addGroupIndex(short groupIndex,String description,int IDLanguage,byte functionalBlockIndex,int IDSysDevice,String DataPointTypeCode,byte[] B16GroupAddress)
	{
		if (groupIndexTypeProvisional==null)
			groupIndexTypeProvisional=new GroupIndexType(0);
		
		groupIndexTypeProvisional.addGroupIndex(groupIndex,description,IDLanguage,functionalBlockIndex,IDSysDevice,DataPointTypeCode,B16GroupAddress);
	}

	public void addGroupIndex(short groupIndex,String description,int IDLanguage)
	{
		if (groupIndexTypeProvisional==null)
			groupIndexTypeProvisional=new GroupIndexType(0);
		
		groupIndexTypeProvisional.addGroupIndex(groupIndex,description,IDLanguage);
	}

	
	/**
	 * Gives the provisional type its final ID. If no listed type has that ID it is added as is;
	 * otherwise its indexes are merged into the listed type with the same ID.
	 */
	public void moveFromProvisionalToDefinitiveID(int newGroupIndexTypeID)
	{
		if (groupIndexTypeProvisional==null)
			return;

		// The ID is set before the lookup, so the search below compares against the final ID. The
		// provisional field is not cleared afterwards, so later addGroupIndex calls keep adding to
		// this same object even once it is listed.
		groupIndexTypeProvisional.setID(newGroupIndexTypeID);
		
		if (groupIndexTypes.isEmpty())
		{
			groupIndexTypes.add(groupIndexTypeProvisional);
		} else
		{
			// A non-null result already has the same ID, so the test that follows only separates
			// merging from adding.
			GroupIndexType tipoIndiceDiGruppo=getGroupIndexType(groupIndexTypeProvisional.getID());
			
			if (tipoIndiceDiGruppo==null)
			{
				groupIndexTypes.add(groupIndexTypeProvisional);
			} else
			if (tipoIndiceDiGruppo.getID()==groupIndexTypeProvisional.getID())
			{
				if (tipoIndiceDiGruppo.getIndiciDiGruppo()!=null)
				{
					// The merge keeps existing entries and skips incoming indexes whose index
					// value is already present; added ones are renumbered by their new position.
					tipoIndiceDiGruppo.getIndiciDiGruppo().addGroupIndexes(groupIndexTypeProvisional.getIndiciDiGruppo());
				} else
				{
					// The listed type takes the provisional GroupIndexes object itself, so both
					// types then share one collection.
					tipoIndiceDiGruppo.setIndiciDiGruppo(groupIndexTypeProvisional.getIndiciDiGruppo());
				}
			}
		}		
	}
	
	
	public void arrangeGroupIndexTypesSAI(int IDSysDeviceCentrale)
	{
		if (groupIndexTypeProvisional==null)
			return;
		
		// After this call a type with ID 2 is always in the list, so the zone type is found by the
		// loop below.
		moveFromProvisionalToDefinitiveID(2);

		GroupIndexType indiceDiGruppoDiTipoZoneSAI=null;
		GroupIndexType indiceDiGruppoDiTipoSAI=null;
		
		Iterator iter = groupIndexTypes.iterator();
		
		while (iter.hasNext())
		{
			GroupIndexType tipoIndiceDiGruppo=(GroupIndexType) iter.next();

			// If several listed types share an ID, the last one seen wins.
			switch (tipoIndiceDiGruppo.getID())
			{	
				case 2:
					indiceDiGruppoDiTipoZoneSAI=tipoIndiceDiGruppo;
					break;
				case 1:
					indiceDiGruppoDiTipoSAI=tipoIndiceDiGruppo;
				break;
			}
		}

			
		if (indiceDiGruppoDiTipoSAI==null)
		{
			// A type 1 created here is added to groupIndexTypes, so the index added below is
			// kept in the list and written to XML.
			indiceDiGruppoDiTipoSAI=new GroupIndexType(1,new GroupIndexes());			
			groupIndexTypes.add(indiceDiGruppoDiTipoSAI);
		} else
		{
			if (indiceDiGruppoDiTipoSAI.getIndiciDiGruppo()==null)
			{
				indiceDiGruppoDiTipoSAI.setIndiciDiGruppo(new GroupIndexes());
			}
		}
		
		// Cleared on every call, so running this again rebuilds type 1 rather than piling up
		// copies of the "SAI" index.
		indiceDiGruppoDiTipoSAI.getIndiciDiGruppo().clean();
		
						
		// SAI
		
		if (indiceDiGruppoDiTipoZoneSAI.getIndiciDiGruppo().iterator().hasNext()) // <-- se ho delle zone
		{
			// SAI_STATUS è il functionalBlock definito a indice 0.
				
			FB functionalBlock=CDEVCentraleByMe_1_12.getInstance().getFunctionalBlockDaIndex((byte)0);

			GroupObjects oggettiDiGruppo=new GroupObjects();
			
			// Every object shares address {0,0}, and GroupObjects merges by address plus code.
			// Data points with the same code therefore collapse into one group object.
			byte[] groupAddress={0,0};
			 
			Iterator iter1 = functionalBlock.getdataPoints().iterator();
			
			while (iter1.hasNext())
			{
				DPT dataPoint=(DPT)iter1.next();

				// The block number stored is getIndex()+1, so block index 0 is written as 1.
				oggettiDiGruppo.addGroupObject(dataPoint.getCodKNX(),IDSysDeviceCentrale,(byte)(functionalBlock.getIndex()+1),groupAddress);				 				
			}
					
			indiceDiGruppoDiTipoSAI.addGroupIndex(new GroupIndex(1,(short)1,
									new MLStaticText(1,"SAI"),oggettiDiGruppo));
		}	
	}
	
	
	
	
	
	/**
	 * Follows the same pattern as the SAI variant: the provisional indexes become type 2, and type
	 * 1 is emptied. If type 2 holds any index, type 1 gets one "Controllo Carichi" index. Its
	 * group objects combine block 2 of CDEVCentraleByMe_1_12, tagged with IDSysDeviceCentrale, and
	 * block 8 of CDEVControlloCarichi, tagged with IDSysDeviceControlloCarichi.
	 */
	public void arrangeGroupIndexTypesCarichi(int IDSysDeviceCentrale,int IDSysDeviceControlloCarichi)
	{
		if (groupIndexTypeProvisional==null)
			return;

		moveFromProvisionalToDefinitiveID(2);

		GroupIndexType indiceDiGruppoDiTipoCarichi=null;
		GroupIndexType indiceDiGruppoDiTipoControlloCarichi=null;
		 
		Iterator iter=groupIndexTypes.iterator();
		
		while (iter.hasNext())
		{
			GroupIndexType tipoIndiceDiGruppo=(GroupIndexType)iter.next();

			switch (tipoIndiceDiGruppo.getID())
			{	
				case 1:
					indiceDiGruppoDiTipoControlloCarichi=tipoIndiceDiGruppo;
					break;
				case 2:
					indiceDiGruppoDiTipoCarichi=tipoIndiceDiGruppo;
				break;
			}
		}

			
		if (indiceDiGruppoDiTipoControlloCarichi==null)
		{
			indiceDiGruppoDiTipoControlloCarichi=new GroupIndexType(1,new GroupIndexes());			
			groupIndexTypes.add(indiceDiGruppoDiTipoControlloCarichi);
		} else
		{
			if (indiceDiGruppoDiTipoControlloCarichi.getIndiciDiGruppo()==null)
			{
				indiceDiGruppoDiTipoControlloCarichi.setIndiciDiGruppo(new GroupIndexes());
			}
		}
		
		// Cleared first so repeated calls leave a single synthesized index.
		indiceDiGruppoDiTipoControlloCarichi.getIndiciDiGruppo().clean();
		
		
		if (indiceDiGruppoDiTipoCarichi.getIndiciDiGruppo().iterator().hasNext()) // <-- se ho dei carichi
		{
			byte[] groupAddress={0,0};
			 
			
			// CHARGE_CONTROLLER_EVENTS
			
			FB fbChargeControllerEvent=CDEVCentraleByMe_1_12.getInstance().getFunctionalBlockDaIndex((byte)2);

			// One collection receives both blocks' data points; a code found in both yields one
			// group object carrying a GOFB for each device, since the address is shared.
			GroupObjects oggettiDiGruppo=new GroupObjects();
			
			Iterator curDataPoint=fbChargeControllerEvent.getdataPoints().iterator();
			
			while (curDataPoint.hasNext())
			{
				DPT abstractDataPoint=(DPT)curDataPoint.next();

				oggettiDiGruppo.addGroupObject(abstractDataPoint.getCodKNX(),IDSysDeviceCentrale,(byte)(fbChargeControllerEvent.getIndex()+1),groupAddress);				 				
			}
			
			
			// CHARGE_CONTROLLER
			
			FB fbChargeController=CDEVControlloCarichi.getInstance().getFunctionalBlockDaIndex((byte)8);

			Iterator curDataPoint1=fbChargeController.getdataPoints().iterator();
			
			while (curDataPoint1.hasNext())
			{
				DPT abstractDataPoint=(DPT)curDataPoint1.next();

				// Block index 8 is written as 9 here.
				oggettiDiGruppo.addGroupObject(abstractDataPoint.getCodKNX(),IDSysDeviceControlloCarichi,(byte)(fbChargeController.getIndex()+1),groupAddress);				 				
			}
					
			indiceDiGruppoDiTipoControlloCarichi.addGroupIndex(new GroupIndex(1,(short)1,
									new MLStaticText(1,"Controllo Carichi"),oggettiDiGruppo));
		}		
	}
	
	
	
	
	
	
	
	/**
	 * Unlike the other arrange methods, the provisional type keeps ID 0 and is never added to the
	 * list, so toXml omits it. Its indexes are spread by data point code, and each one is
	 * renumbered by its position in the target type.
	 */
	public void arrangeGroupIndexTypesLuci()
	{
		if (groupIndexTypeProvisional==null)
			return;

		GroupIndexType groupIndexTypeRele=null;
		GroupIndexType groupIndexTypeDimmer=null;
		GroupIndexType groupIndexTypeTapparelle=null;
		
		
		Iterator iterGroupIndexTypes = groupIndexTypes.iterator();
		
		while (iterGroupIndexTypes.hasNext())
		{
			GroupIndexType groupIndexType=(GroupIndexType) iterGroupIndexTypes.next();
			
			switch(groupIndexType.getID())
			{
				case 1:
					groupIndexTypeRele=groupIndexType;
					break;
				case 2:
					groupIndexTypeDimmer=groupIndexType;
					break;
				case 3:
					groupIndexTypeTapparelle=groupIndexType;
					break;
			}
		}

		
		// Types 1, 2 and 3 are used without a null check, so all three must already be listed, for
		// example read from XML, before this call.
		if (groupIndexTypeRele.getIndiciDiGruppo()==null)
			groupIndexTypeRele.setIndiciDiGruppo(new GroupIndexes());
		if (groupIndexTypeDimmer.getIndiciDiGruppo()==null)
			groupIndexTypeDimmer.setIndiciDiGruppo(new GroupIndexes());
		if (groupIndexTypeTapparelle.getIndiciDiGruppo()==null)
			groupIndexTypeTapparelle.setIndiciDiGruppo(new GroupIndexes());
		
		Iterator curgroupIndex=groupIndexTypeProvisional.getIndiciDiGruppo().iterator();
		
		while (curgroupIndex.hasNext())
		{
			GroupIndex indiceDiGruppo=(GroupIndex)curgroupIndex.next();

			
			// The code test passes if any group object of the index matches. An index holding both
			// "1.008" and "3.007" goes to type 3 because that check comes first.
			if (indiceDiGruppo.getGroupObjects().isDataPointTypeCode("1.008"))
			{
				groupIndexTypeTapparelle.getIndiciDiGruppo().addGroupIndex(indiceDiGruppo);
			} else
			if ((indiceDiGruppo.getGroupObjects().isDataPointTypeCode("3.007")) || (indiceDiGruppo.getGroupObjects().isDataPointTypeCode("5.901")) || (indiceDiGruppo.getGroupObjects().isDataPointTypeCode("5.904")))
			{
				groupIndexTypeDimmer.getIndiciDiGruppo().addGroupIndex(indiceDiGruppo);
			} else
			{
				// Everything not matched above lands in type 1, including indexes with no group
				// objects.
				groupIndexTypeRele.getIndiciDiGruppo().addGroupIndex(indiceDiGruppo);
			}
		}
	}

	
	/**
	 * Asks each listed type in order and stops at the first hit; returns null when no type holds
	 * the index. The provisional type is searched only once it is listed.
	 */
	public SceneGroupIndex findGroupIndex(short index)
	{
		SceneGroupIndex sceneGroupIndex=null;
		
		Iterator curGroupIndexType=groupIndexTypes.iterator();
		
		while (curGroupIndexType.hasNext())
		{
			GroupIndexType groupIndexType=(GroupIndexType)curGroupIndexType.next();
			
			sceneGroupIndex=groupIndexType.findGroupIndex(index);
			
			if (sceneGroupIndex!=null)
			{
				break;
			}
		}
		
		return sceneGroupIndex;
	}
	
	public Iterator iterator()
	{
		return groupIndexTypes.iterator();
	}
	
	
	
	
	public Element toXml(Document documento)
	{
		Element elemento;
		
		elemento=documento.createElement(GROUPINDEXTYPES_ELEMENT_NAME_STR);

		GroupIndexType groupIndexType;
		
		Iterator curGroupIndexType=groupIndexTypes.iterator();
		while (curGroupIndexType.hasNext())
		{						
			groupIndexType=(GroupIndexType) curGroupIndexType.next();
			
			// Types with ID 0 are skipped, whether read from XML or built in code.
			if (groupIndexType.getID()!=0)
				elemento.appendChild(groupIndexType.toXml(documento));
		}
			
		return elemento;
	}
}
