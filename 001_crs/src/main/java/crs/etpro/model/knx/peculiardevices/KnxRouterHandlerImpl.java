package crs.etpro.model.knx.peculiardevices;

import static crs.utils.tuple.Pair.get1;
import static crs.utils.tuple.Pair.get2;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.DeviceBeanPrinter;
import crs.etpro.model.knx.DevicesCache;
import crs.etpro.model.knx.IKnxAddressHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.ConfiguratorBean.ApplicationType;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;
import crs.etpro.model.knx.beans.IndexBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;
import crs.etpro.model.warning.WarningBean;
import crs.utils.tuple.Pair;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Recomputes the routing table of each router device, type 112, so that it opens the group
 * addresses its group indexes and functional blocks need.
 */
class KnxRouterHandlerImpl extends AbstractSpecialIndexHandler implements IKnxRouterHandler
{
    //------------- Fields -------------------       
    public static final int ROUTER_DEVICE_TYPE = 112;
    /**
     * Used both as the count of fixed addresses per block and as the base of the global block;
     * with 32, the global block covers 33..64.
     */
    public static final int GLOBAL_OFFSET=32;
    protected IKnxAddressHandler m_addressHandler;
    protected DevicesCache m_devicesCache;
    private static final Logger LOG_ROUTER = Logger.getLogger("PlantLibrary.Router");
    
    
    //------------- Constructors -------------
    //-------------------------------------------------------
    public KnxRouterHandlerImpl(
        IKnxPersistentPlants persistentPlants,
        IKnxApplicationLibraries appLibs,
        IKnxAddressHandler addressHandler,
        DevicesCache devicesCache)
    {
        // m_persistentPlants must be set before updateData runs, because updateData reads
        // functional blocks from it.
        this.m_persistentPlants   = persistentPlants; // before invoking updateData!
        this.m_addressHandler = addressHandler;
        this.m_appLibs = appLibs;
        this.m_devicesCache = devicesCache;
    }
    //------------- Methods ------------------
    //-------------------------------------------------------
    @Override
    public void updateData(
        List<InfoBean> infos, 
        List<DeviceBean> devicesColl,
        int configuratorKey)
    {
        ListIterator< DeviceBean > it=devicesColl.listIterator();
        while (it.hasNext())
        {
            DeviceBean device = it.next();
            
            if(device.getDescriptor().getDeviceType()!=ROUTER_DEVICE_TYPE) 
            {
                continue;
            }
            
            try
            {
                // Reloaded for every router, although the result depends only on configuratorKey.
                Map<Integer, List<Pair<Integer, Integer> >  > fbMap = 
                        m_persistentPlants.getFunctionalBlock(configuratorKey);
                //TODO check if configuratorKey is ok
                mergeRouterData(device, configuratorKey, fbMap);
            } 
            catch (ModelException ex) 
            {
                // A failed merge is only logged, and the loop still refreshes the device from the
                // cache below.
                Logger.getLogger(KnxRouterHandlerImpl.class.getName()).log(Level.SEVERE, null, ex);
            }
            
            try 
            {
                DeviceBean updatedDev = this.m_devicesCache.updateDeviceAppLibsMemImage(device);

                DeviceBeanPrinter.logFineDevice("**UPDATED** device Router:", updatedDev);
                
                // Replaces the element in place through the iterator; remove then add keeps the
                // list position and avoids a ConcurrentModificationException.
                it.remove();
                it.add(updatedDev); 
            } 
            catch (CommunicationException ce) 
            {  
                // Communication failures are reported as fatal, while model failures below become
                // warnings, and the loop goes on to the next device.
                infos.add(new FatalErrorBean(ce));
            } 
            catch (ModelException excModel) 
            {	
                infos.add(new WarningBean(
                    "While initializing plant for Configurator ["+configuratorKey+
                    "], updating Keys and PINS for device with address ["+
                    device.getAddress()+
                    "], an error occurred during the Router update - "+excModel.getMessage()
                ));
            }
        }
    }
    
    
    /**
     * 
     * Make the consistency between the device group index assignment and device group index from device group assignment.
     * Opens the necessary group addresses according to the assignment indexes of the device.
     * Distinguish by offset the two/four index local and global.
     * @param device
     * @param configuratorKey
     * @param fbMap
     */
    protected void mergeRouterData(DeviceBean device, int configuratorKey, 
            Map<Integer, List<Pair<Integer, Integer> >  > fbMap) throws ModelException
    {
        logRoutingTable("Start Routing-table", device);
        
        // Retrieve the indexes, of groups and functional block, saved for that device. 
        SortedSet<Pair<ApplicationType,Integer>> openGroupIndexInfo = 
                m_persistentPlants.getGroupIndexInfo(device );
        // retrieve the assigned indexes of group 
        // TODO for this time is the only information given at client
        SortedSet<Integer> openGroupIndexSet = new TreeSet<>();
        // Keeps only the index part of each pair, so indexes shared by several application types
        // appear once.
        for (Pair<ApplicationType,Integer> pair : openGroupIndexInfo) 
        {
            openGroupIndexSet.add(get2(pair));
        }
        // calculate the group address to open
        SortedSet<Integer> addressToOpen = calculateGroupAddressSet(
            openGroupIndexInfo, 
            openGroupIndexSet,
            configuratorKey, fbMap);
        
        // retrieve data point group saved for specific device.
        Set<Integer> openGroupAddresses = m_persistentPlants.getGroupAddressToOpen(device);        
        //TODO check if information on snapshot are correct or maybe we derive this data
        addressToOpen.addAll(openGroupAddresses);
        // Retrieve the datapoint for open/close table.     
        DatapointTypeBean routerTableDpt = getRoutingTableDpt(device);
        // calculate the routing map to open
        Map<String, Object> openingMap = calcolateRoutingTable(    
                routerTableDpt.getValue(), 
                configuratorKey,
                addressToOpen,
                new TreeSet<Integer>(),// no addresses to close assume the snapshot-set include fixed address allways opened.
                fbMap);
        // The table is replaced only when the computed map is non-empty; because it is written
        // into the same map object, holders of the datapoint see the change.
        if(!openingMap.isEmpty())
        {
            // set the datapoint value        
            Map<String, Object> oldMap = routerTableDpt.getValue();
            // Clears and refills instead of swapping the reference, so the datapoint's own map
            // keeps its identity.
            oldMap.clear();
            oldMap.putAll(openingMap);
            logRoutingTable("Changed Routing-table", device);
        }   
        else 
        {
            LOG_ROUTER.info("No Changed is apply to Routing-table");
        }
    }       
    
    protected SortedSet<Integer> calculateGroupAddressSet(
       SortedSet< Pair<ApplicationType,Integer> > groupingIndexInfo,
       SortedSet<Integer> openGroupIndexSet,
       int configuratorKey, 
       Map<Integer, List<Pair<Integer, Integer> >  > fbMap) throws ModelException      
    {
        SortedSet<Integer> addresses = new TreeSet<>();
        
        // Takes the union of the addresses of every saved index; because the result is a sorted
        // set, duplicates across indexes collapse.
        for (Pair<ApplicationType,Integer> pair : groupingIndexInfo) 
        {
            SortedSet<Integer> groupAddressSet=
                getGroupAddresses(
                    get1(pair), 
                    get2(pair),
                    openGroupIndexSet, 
                    configuratorKey, fbMap);  
            
            addresses.addAll(groupAddressSet);
        }
        
        return addresses;
    }

    
    @Override
    public Map<ApplicationType, List<IndexBean>>buildIndexes(
            List<InfoBean> infos, 
            List<DeviceBean> devicesColl, 
            int configuratorKey)
    {
        return buildIndexBeans(
                infos,
                devicesColl, 
                configuratorKey,
                ApplicationType.ROUTER,
                ROUTER_DEVICE_TYPE);
    }
    
    //-------------------------------------------------------------------------
    public Map<String, Object> calcolateRoutingTable(
            Map<String, Object> routingTableMap,
            int configuratorKey,				
            SortedSet<Integer> addrToOpen,
            SortedSet<Integer> addrToClose,
            Map<Integer, List<Pair<Integer, Integer> >  > fbMap) throws ModelException
    {		
        // the following line avoids dealing with unmodifiable maps
        Map<String, Object> openingMap = new HashMap<>(routingTableMap);

        // The fixed local and global blocks are always added to the addresses to open.
        SortedSet<Integer> fixedAddressesToOpen=
                calculateFixedGroupAddressesToOpen(configuratorKey);

        // calcolo range da aprire
        TreeSet<Integer> addressToOpen = new TreeSet<>(addrToOpen);

        // aggiunge i range fissi da aprire
        addressToOpen.addAll(fixedAddressesToOpen);

        // Opens before closing, so ranges that also appear in the close set end up closed.
        List<Object[]> rangesToOpen=calculateRangeToOpen(openingMap,addressToOpen,
                configuratorKey, fbMap);
        // apro i gruppi della tabella di routing
        openDptGroup(openingMap,rangesToOpen);

        //calcolo i range da chiudere
        List<Object[]> rangesToClose=calculateRangeToClose(openingMap,addrToClose,
                configuratorKey, fbMap);
        // chiudo i gruppi della tabella di routing		
        closeDptGroup(openingMap,rangesToClose);


        return openingMap;
    }

    protected SortedSet<Integer> calculateFixedGroupAddressesToOpen(int configuratorKey)
            throws ModelException
    {
        SortedSet<Integer> fixedGroupAddresses=new TreeSet<>();
        // Example: with a local offset of 100, the first loop adds 101..132 and the second adds
        // 33..64.
        int localIndexOffset = this.m_persistentPlants.getLocalOffset(configuratorKey);
        // store local index incremented by the local offset
        for (int i = 1; i <= GLOBAL_OFFSET; i++) 
        {
            Integer address= localIndexOffset+i;
            fixedGroupAddresses.add(address);
        }
        // store global index incremented by the global offset
        for (int i = 1; i <= GLOBAL_OFFSET; i++) 
        {
            Integer address= GLOBAL_OFFSET+i;
            fixedGroupAddresses.add(address);
        }
        return fixedGroupAddresses;
    }

    protected  List<Object[]> calculateRangeToOpen( 
            Map<String, Object> openingMap,
            SortedSet<Integer> gAddresses,
            int configuratorKey,
            Map<Integer, List<Pair<Integer, Integer> >  > fbMap) throws ModelException
    {
       return calculateRangeTo(true,openingMap,gAddresses, configuratorKey,
            fbMap);
    }
    
    protected List<Object[]>  calculateRangeTo(boolean isOpenRangeRequired, 
            Map<String, Object> openingMap,
            SortedSet<Integer> gAddresses,
            int configuratorKey,
            Map<Integer, List<Pair<Integer, Integer> >  > fbMap) throws ModelException
    {
        SortedSet<Integer> toCalculate=new TreeSet<Integer>();
        for (Integer groupAddress : gAddresses) 
        {
            // toCalculate collects only the addresses whose open state differs from the one
            // requested, but the ranges below are built from every address in gAddresses.
            if(isOpenRangeRequired!=isGroupAddressOpened(openingMap,groupAddress))
            { 
                toCalculate.add(groupAddress);
            }
        }
        
        return new RoutingTable().calculateRanges(gAddresses);

    }   
    
    protected  List<Object[]> calculateRangeToClose(Map<String, Object> openingMap,
            SortedSet<Integer> gAddresses,
            int configuratorKey,
            Map<Integer, List<Pair<Integer, Integer> >  > fbMap) throws ModelException
    {       
        return calculateRangeTo(false,openingMap,gAddresses, configuratorKey, fbMap);
    }

    
    //
    // close the  group in the range
    //
    public void closeDptGroup(Map<String, Object> openingMap,
              List<Object[]> rangesToClose) 
    {
        for (Object[] toOpen  : rangesToClose)
        {
            // Range bounds are stored as BigInteger pairs {start, end}, both inclusive, and are
            // narrowed to int here.
            Integer startClose = ((BigInteger)toOpen[0]).intValue();
            Integer endClose = ((BigInteger)toOpen[1]).intValue();
            
            // duplicate keys
            Set<String> keySet =  new HashSet<>(openingMap.keySet());

            // next range
            for (String key : keySet)
            {
                Object[] objArr = (Object[]) openingMap.get(key);
                if (objArr!=null)
                {
                    Integer start = ((BigInteger)objArr[0]).intValue();
                    Integer end   = ((BigInteger)objArr[1]).intValue();
                    // when the range is inside another range
                    boolean isStartInCloseRange = startClose<=start && start<=endClose;
                    boolean isEndInCloseRange   = startClose<=end && end<=endClose;
                    //       s   e
                    //        sC...eC 
                    if ( start<startClose && endClose<end )
                    {
                        // remove the original and insert the two and replace it
                        
                        openingMap.remove(key);
                        
                        openingMap.put( key, new Object[]{ BigInteger.valueOf(start),
                                BigInteger.valueOf(startClose-1) });
                        
                        // String concatenation yields size followed by "1" rather than size+1; for
                        // example, a size of 3 gives key "31".
                        openingMap.put(""+openingMap.size()+1,  new Object[]{ BigInteger.valueOf(endClose+1),
                                BigInteger.valueOf(end) });
                    } 
                    //     s e
                    //  sC...eC
                    else if ( isStartInCloseRange && isEndInCloseRange)
                    {
                        //remove the Original range
                        openingMap.remove(key);
                    }
                    //    s   e
                    //  sC...eC
                    else if ( !isStartInCloseRange && isEndInCloseRange )
                    {
                        
                        // get the original and update it
                        openingMap.put( key, new Object[]{ BigInteger.valueOf(start),
                                BigInteger.valueOf(startClose-1) });
                        
                    }
                    //   s    e
                    //  sC...eC
                    else if ( isStartInCloseRange && ! isEndInCloseRange)
                    {
                        // get the original and update it
                        openingMap.put( key, new Object[]{ BigInteger.valueOf(endClose+1), 
                                BigInteger.valueOf(end) });
                    }
                }
            } // for key in keys
        }  // for toOpen range to open
    }
    
    
    /*
     * Write the range in the openingMap avoiding duplicate ranges.
     * @param openingMap
     * @param rangesToOpen
     */
    protected  void openDptGroup( Map<String, Object> openingMap, List<Object[]> rangesToOpen) 
    {
        // A range is skipped only when one existing range already covers it whole; ranges that
        // merely overlap are still added.
        for (Object[] toOpen  : rangesToOpen)
        {
            //avoid duplicate ranges
            if(!containsRange(toOpen,openingMap))
            {   
                // Keys are decimal strings, starting from the map size and counting up until one
                // is free.
                String key = newKey(openingMap, 0);
                openingMap.put(key,toOpen);
            }
        }
    } 
    
    private boolean   containsRange(Object[] rangeToOpen,Map<String, Object> rangeMap)  
    {
        for (Object openedRange : rangeMap.values()) 
        {
            if(isInRange((Object[])openedRange,rangeToOpen))
            {
               return true; 
            } 
        }
        return false;
    }
    
    private String newKey(Map<String, Object> openingMap,int offset) 
    {
        String key = ""+(openingMap.size()+offset);
        if(openingMap.containsKey(key))
        {
            return newKey(openingMap,offset+1);
        }
        else 
        {
            return key;
        }
            
    }
        
    /*
     * if is the son of an opened range
     */
    private boolean isInRange(Object[] openedRange,Object[] rangeToOpen)
    {
        // The bounds are narrowed to int before being widened to long, so values outside the int
        // range are not preserved.
        long  startToOpen=((BigInteger)rangeToOpen[0]).intValue();
        long  endToOpen=((BigInteger)rangeToOpen[1]).intValue();
        
        long  openedStart=((BigInteger)openedRange[0]).intValue();
        long  openedEnd=((BigInteger)openedRange[1]).intValue();
       
        return openedStart<=startToOpen && openedEnd>=endToOpen;
    }
    
    public boolean isGroupAddressOpened(Map<String,Object> openingMap,Integer groupAddress)
    {
        
        // The scan is linear over all ranges, and a null value is skipped.
        for (Object object : openingMap.values())
        {
           
            if (object!=null )
            {
                Object[] objArr = (Object[]) object;
                Integer start = ((BigInteger)objArr[0]).intValue();
                Integer end   = ((BigInteger)objArr[1]).intValue();
                if (groupAddress>=start && groupAddress<=end )
                {
                    return true;
                }
            }
        }
        return false;
    }
   
       
    //-----------------------------------------------------
    /**
     * Calculate the group addresses of the group index {@code groupIndex} in the plant
     * identified by {@code configuratorKey}. 
     * Scene DPTs are not taken in account.
     * 
     * @param appType
     * @param groupIndex
     * @param groupIndexeSet
     * @param configuratorKey
     * @param fbMap
     * @return
     */
    public SortedSet<Integer> getGroupAddresses(
        ApplicationType appType,
        int groupIndex,
        Set<Integer> groupIndexeSet,
        int configuratorKey,
        Map<Integer, List<Pair<Integer, Integer> >  > fbMap ) throws ModelException
    {            
       // Retrieve DPT to take address
       Map<Integer, Set<DatapointTypeBean>> dptsToAnalize = getDataPointType(groupIndexeSet, fbMap, configuratorKey);
       // Each distinct pair of index part and datapoint name is resolved once, so functional
       // blocks that share a name add one address.
       SortedSet<Integer> addresses = new TreeSet<>();

       // index
       int indexOffset=this.m_addressHandler.getIndexOffset(configuratorKey, appType);
       // due the possibiliy datapoint  with same name and index, evalutate the unique set
       Map<Pair<Integer,String>,Integer> dptAddressCache=new HashMap<>();
       // If the map is not empty, get(groupIndex) is assumed to be present; an index outside
       // groupIndexeSet would give null here.
       if(!dptsToAnalize.isEmpty())
       {
            // Evaluate all DPT (size>1 when two group index with same address, but different functional block)
            for (DatapointTypeBean dpt : dptsToAnalize.get(groupIndex)) 
            {
                    if(m_addressHandler.isSceneDpt(dpt))continue;

                    // Example: with a group index of 5 and an application offset of 64, the
                    // address is looked up with index part 69.
                    int indexPart = groupIndex + indexOffset;
                    String name=dpt.getName();
                    // evalutate for dpt with same index (above calculated) and same name (persistence id)
                    Pair<Integer, String> key = new Pair<>(indexPart,name);

                    if(!dptAddressCache.containsKey(key)) 
                    {
                        int addr =this.m_addressHandler.getAddress(configuratorKey, indexPart,name);
                        dptAddressCache.put(key, addr);
                        addresses.add(addr);
                    }

             }
       }
       return addresses;
    }
    
    
    
    private Map<Integer, Set<DatapointTypeBean>> getDataPointType(Set<Integer> groupIndexes,
        Map<Integer, List<Pair<Integer, Integer> >  > fbMap, int configuratorKey) throws ModelException
    {
        Map<Integer, Set<DatapointTypeBean>> dpts = new HashMap<>();
        
        //Retrieve the data point type from index
        for (Integer groupIndex : groupIndexes)
        {
            
            Set<Pair<Integer, Integer> > functionalBlockSet = new HashSet<>();
            // An index with no functional blocks still gets an entry in the map, holding an empty
            // set.
            List<Pair<Integer, Integer> > functionalBlockList = fbMap.get(groupIndex);
            
            if (functionalBlockList != null)
            {
                functionalBlockSet.addAll(functionalBlockList);
            } else {
                functionalBlockList = new ArrayList<>();
            }

            if (!dpts.containsKey(groupIndex))
            {
                dpts.put(groupIndex, new HashSet<DatapointTypeBean>());
            }
            Set<DatapointTypeBean> dptset = 
                    getDataPointType(configuratorKey, functionalBlockSet);
            dpts.get(groupIndex).addAll(dptset);
        }
        return dpts;
    }
    
    /**
     * Get the set of data point type from the set of functional block.
     * 
     * @param configuratorKey
     * @param functionalBlockList : set of device address and func. block id pairs
     * @return the set of the data point types
     * @throws ModelException see nested exceptions
     */
    public Set<DatapointTypeBean> getDataPointType(int configuratorKey, 
            Set<Pair<Integer, Integer>> functionalBlockList) throws ModelException 
    {	
        //////  Group by address FBID
        Map<Integer, Set<Integer> > addressMap = new HashMap<>();

        // Groups the functional block ids by device address, so each device is looked up once.
        for (Pair<Integer, Integer> functionalBlock : functionalBlockList)
        {
                Integer address = get1(functionalBlock);
                Set<Integer> fbIdList = addressMap.get(address);
                if (fbIdList == null)
                {
                        fbIdList = new HashSet<>();
                        addressMap.put(address, fbIdList);
                }
                fbIdList.add(get2(functionalBlock));
        }


        //////  Calculate data point types, building a set of Records
        // in order to avoid duplicates
        Set<DatapointTypeBean> result = new HashSet<>();
        DeviceFilter filter       = new DeviceFilter();
        for (Map.Entry<Integer, Set<Integer>> entry : addressMap.entrySet())
        {
            Integer address = entry.getKey();

            Set<Integer> fbIdList = entry.getValue();
            DeviceBean device = getDeviceBean(configuratorKey, address);
            // Addresses that have no known device are silently skipped.
            if (device == null) continue;

            // loop on the fbIdList, in order to gather all datapoint types for this address
            for(Integer fbId : fbIdList)
            {
                Map<GroupDatapointBean, DatapointTypeBean> groupObjects = filter.filterFbGroups(device, fbId);
                result.addAll(groupObjects.values());
            }
        }

        return result;
    }
    
    //-------------------------------------------------------------------------
    public DeviceBean getDeviceBean(int configuratorKey, int address) throws ModelException
    {
        DeviceBean deviceBean = null;
        // Returns null when the key is absent or reports isNull, so callers must check the result.
        KnxDeviceKey knxDeviceKey = this.m_persistentPlants.getDeviceKey(address);
        
        if(this.isPresent(knxDeviceKey))
        {   
            deviceBean = this.m_devicesCache.getDevice(knxDeviceKey);
        }    

        return deviceBean;
    }

    private boolean isPresent(KnxDeviceKey knxDeviceKey)
    {
        return knxDeviceKey!=null && !knxDeviceKey.isNull();
    }


    //------------- Auxiliary methods ---------------
    
    protected static DatapointTypeBean getRoutingTableDpt(DeviceBean routerBean)
    {
        DatapointTypeBean routingTableDpt =
            new crs.etpro.model.vimar.beans.filters.DeviceFilter().getRoutingTableDpt(routerBean);
        // The check runs only when assertions are enabled; otherwise a null here fails later at
        // getValue.
        assert routingTableDpt != null : "DatapointTypeBean \"dp_routing_table\" not found.";
        return routingTableDpt;
    }
    
    protected static void logRoutingTable(String title, DeviceBean routerBean) 
    {
        try
        {
            LOG_ROUTER.info("\n Router: "+ title + " \n" +
                DeviceBeanPrinter.getDeviceStr(routerBean));
        } 
        catch(Throwable t)
        {
            // logging failures are ignored
        }
    }
}
