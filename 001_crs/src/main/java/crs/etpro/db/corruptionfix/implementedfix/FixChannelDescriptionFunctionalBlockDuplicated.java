/*
 * Deletes ChannelDescription rows that repeat a functional block index already seen for the same
 * physical address and group index, inside one transaction on the injected DAO. run loads all rows
 * only to derive the distinct physical addresses, then fixAllRecords queries each address again
 * and walks its rows, keeping per group index the functional blocks seen so far. The first row
 * with a given block in a group survives and later ones are deleted, so which copy stays depends
 * on the order the DAO returns rows. A failed delete is logged and skipped; any other SQLException
 * aborts before commit.
 */
package crs.etpro.db.corruptionfix.implementedfix;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.corruptionfix.CorruptionFixException;
import crs.etpro.db.corruptionfix.IDbFix;
import crs.etpro.db.corruptionfix.notify.FixLogger;
import crs.etpro.db.corruptionfix.notify.UserNotifier;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Deletes ChannelDescription records whose functional block is duplicated
 * within the same physical address and group index.
 */
public class FixChannelDescriptionFunctionalBlockDuplicated implements IDbFix{
    private IGenericDao<ChannelDescription, ChannelDescriptionQuery> dao;

    public FixChannelDescriptionFunctionalBlockDuplicated(IGenericDao<ChannelDescription, ChannelDescriptionQuery> dao) {
        this.dao=dao;
    }

    List<ChannelDescription> getAllChannelDescriptions() throws SQLException{
        return this.dao.select(new ChannelDescriptionQuery());
    }

    @Override
    public boolean run(UserNotifier userNotifier, FixLogger logger) throws CorruptionFixException {
        boolean fixed;
        try{
            dao.startTransaction();
            List<ChannelDescription> channelDescriptionList=getAllChannelDescriptions();
            List<Integer> physicalAddresses=getPhysicalAddresses(channelDescriptionList);
            fixed=fixAllRecords(physicalAddresses,logger);
            // commit runs only if nothing threw; endTransaction in finally always runs, and a
            // failure there is logged, not rethrown.
            dao.commit();
        }catch(SQLException e){
            throw new CorruptionFixException(e);
        }finally{
            try {
                dao.endTransaction();
            } catch (SQLException ex) {
                Logger.getLogger(getClass().getName()).log(Level.WARNING, "Exception during transaction End.", ex);
            }
        }
        
        return fixed;
    }

    String details(ChannelDescription item) {
        // A null item gives the text null for every field, since %d prints a null argument as
        // null.
        Integer functionalBlockIndex=item!=null?item.getFunctionalBlockIndex():null;
        Integer idCentrale=item!=null?item.getIdCentraleByMe():null;
        Integer idChannelDescription=item!=null?item.getIdChannelDescription():null;
        Integer channelInfo=item!=null?item.getChannelInfo():null;
        Integer physicalAddress=item!=null?item.getPhysicalAddress():null;
        Integer groupIndex=item!=null?item.getGroupIndex():null;
        Integer idRFDevices=item!=null?item.getIdRFDevices():null;
        return String.format("idChannelDescription=%d idCentrale=%d channelInfo=%d functionalBlockIndex=%d "
                    + "physicalAddress=%d groupIndex=%d idRFDevices=%d",
                idChannelDescription,idCentrale,channelInfo,functionalBlockIndex,physicalAddress,groupIndex,idRFDevices);
    }

    /**
     * Returns the distinct physical addresses; physicalAddress is assumed never null.
     */
    List<Integer> getPhysicalAddresses(List<ChannelDescription> channelDescriptionList) {
        List<Integer> result=new ArrayList<>();
        for(ChannelDescription item:channelDescriptionList){
            // Membership is checked on the list, keeping first-seen order: addresses 5, 7, 5 give
            // [5, 7].
            if(!result.contains(item.getPhysicalAddress()))
                result.add(item.getPhysicalAddress());
        }
        return result;
    }

    boolean fixAllRecords(List<Integer> physicalAddress, FixLogger logger) throws SQLException{
        boolean fixed=false;
        // A single query object is reused, so each iteration overwrites the physical address
        // filter before selecting.
        ChannelDescriptionQuery query=new ChannelDescriptionQuery();
        for(Integer item:physicalAddress){
            //take all record for a specified physical address of the device
            query.setPhysicalAddress(item);
            List<ChannelDescription> channelDescriptionByPhysicalAddress= dao.select(query);
            //group by groupIndex and check that in each groupIndex set functionalBlock are different
            Map<Integer, List<Integer>> functionalBlocksByGroupIndex=new HashMap<>();
            for(ChannelDescription channelDescription:channelDescriptionByPhysicalAddress){
                if(functionalBlocksByGroupIndex.containsKey(channelDescription.getGroupIndex())){
                    // Trace for address 5 with rows (group 1, block 2), (group 1, block 3), (group
                    // 1, block 2), (group 2, block 2): the first two are recorded, the third is
                    // deleted, and the fourth is kept because group 2 starts its own list.
                    if(functionalBlocksByGroupIndex.get(channelDescription.getGroupIndex()).
                            contains(channelDescription.getFunctionalBlockIndex())){
                        // fixed is set before the delete, so it stays true even if that delete
                        // then fails.
                        fixed=true;
                        try{
                            dao.delete(channelDescription);
                            logger.log("Fix: deleted channelDescription with duplicated functionalBlock= "+
                                channelDescription.getFunctionalBlockIndex()+" Actual fields: "+
                                details(channelDescription));
                        }catch(SQLException ex){
                            logger.log("Fix Fails!!! Fix: updated index of password record: "+
                                    details(channelDescription));
                        }
                    }else{
                        // Deleted rows are never added to the list; their block is already there,
                        // so later duplicates are still caught.
                        functionalBlocksByGroupIndex.get(channelDescription.getGroupIndex())
                            .add(channelDescription.getFunctionalBlockIndex());
                    }
                }else{
                    List<Integer> functionalBlockIndexList=new ArrayList<>();
                    functionalBlockIndexList.add(channelDescription.getFunctionalBlockIndex());
                    functionalBlocksByGroupIndex.put(channelDescription.getGroupIndex(), functionalBlockIndexList);
                }
            }
        }
        return fixed;
    }


    
}
