/*
 * Removes ChannelDescription rows whose group index matches no GroupDescription row, inside a
 * transaction opened and committed on the ChannelDescription DAO. run reads all channel
 * descriptions and all group indexes, keeps the channel rows whose index is missing from that list
 * and deletes them one by one. A failed delete is logged and the loop continues, so a partial
 * cleanup still commits. A SQLException during the reads aborts before commit and is rethrown as
 * CorruptionFixException.
 */
package crs.etpro.db.corruptionfix.implementedfix;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.corruptionfix.CorruptionFixException;
import crs.etpro.db.corruptionfix.IDbFix;
import crs.etpro.db.corruptionfix.notify.FixLogger;
import crs.etpro.db.corruptionfix.notify.UserNotifier;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Deletes every ChannelDescription whose group index is not present in
 * GroupDescription, including a null group index.
 */
public class FixChannelDescriptionGroupNotDefined implements IDbFix{
    private final IGenericDao<ChannelDescription, ChannelDescriptionQuery> channelDescriptionDao;
    private final IGenericDao<GroupDescription, GroupDescriptionQuery> groupDescriptionDao;
    
    public FixChannelDescriptionGroupNotDefined(
            IGenericDao<ChannelDescription, ChannelDescriptionQuery> channelDescriptionDao,
            IGenericDao<GroupDescription, GroupDescriptionQuery> groupDescriptionDao){
        this.channelDescriptionDao = channelDescriptionDao;
        this.groupDescriptionDao = groupDescriptionDao;
    }

    @Override
    public boolean run(UserNotifier userNotifier, FixLogger logger) throws CorruptionFixException {
        boolean fixed;
        try {
            channelDescriptionDao.startTransaction();
            List<ChannelDescription> channelDescriptionList=getAllChannelDescription();
            // Group indexes are read through a second DAO; only channelDescriptionDao's
            // transaction is started and committed here.
            List<Integer> groupDescriptionIds=getAllGroupDescriptionIds();
            List<ChannelDescription> channelDescriptionRemoveList=
                getChannelDescriptionsToRemove(groupDescriptionIds,channelDescriptionList);
            fixed=fixAllRecords(channelDescriptionDao, channelDescriptionRemoveList,logger);
            channelDescriptionDao.commit();
        } catch (SQLException e) {
            throw new CorruptionFixException(e);
        } finally {
            try {
                channelDescriptionDao.endTransaction();
            } catch (SQLException ex) {
                Logger.getLogger(getClass().getName())
                        .log(Level.WARNING, "Exception during transaction End.", ex);
            }
        }
        
        return fixed;
    }

    List<ChannelDescription> getAllChannelDescription() throws SQLException {
        return this.channelDescriptionDao.select(new ChannelDescriptionQuery());
    }

    List<Integer> getAllGroupDescriptionIds() throws SQLException {
        // Duplicates are kept, which does not change the membership test below; an empty
        // GroupDescription table makes every channel description a removal candidate.
        List<Integer> result=new ArrayList<>();
        List<GroupDescription> groupDescriptionList=groupDescriptionDao.select(new GroupDescriptionQuery());
        for(GroupDescription item:groupDescriptionList){
            result.add(item.getGroupIndex());
        }
        return result;
    }

    List<ChannelDescription> getChannelDescriptionsToRemove(List<Integer> groupDescriptionIdsList, 
            List<ChannelDescription> channelDescriptionList) {
        List<ChannelDescription> result=new ArrayList<>();
        for(ChannelDescription item:channelDescriptionList){
            // With group indexes [1, 4], rows in groups 1 and 4 stay and a row in group 2 is
            // returned; a null group index is returned unless some GroupDescription row itself has
            // a null index.
            if(!groupDescriptionIdsList.contains(item.getGroupIndex()))
                result.add(item);
        }
        return result;
    }

    boolean fixAllRecords(IGenericDao<ChannelDescription, ChannelDescriptionQuery> dao, 
            Collection<ChannelDescription> channelDescriptionToRemove,
            FixLogger logger) {
        // Returns true once the list is non-empty, whether or not the deletes succeed; a
        // SQLException from delete never leaves this method.
        boolean fixed=false;
        for(ChannelDescription item:channelDescriptionToRemove){
            fixed=true;
            try{
                dao.delete(item);
                logger.log("Fix: deleted audioTx. "+details(item));
            }catch(SQLException ex){
                logger.log("Fix Fails!!! Fix: delete audioTx: "+details(item));
            }
        }
        return fixed;
    }

    String details(ChannelDescription item) {
        // A null item gives the text null for each field.
        Integer id=item!=null?item.getIdChannelDescription():null;
        Integer idCentrale=item!=null?item.getIdCentraleByMe():null;
        Integer groupIndex=item!=null?item.getGroupIndex():null;
        return String.format("IdChannelDescription=%d IdCentrale=%d groupIndex=%d",
                id,idCentrale,groupIndex);
    }
}
