/*
 * Removes AudioTx rows whose group index is used by no ChannelDescription, then asks the AudioTx
 * DAO to purge rows that have no matching DeviceDescription. Both steps run between
 * startTransaction and commit on the AudioTx DAO. run reads every AudioTx and the distinct
 * ChannelDescription group indexes, filters the AudioTx list against them, deletes the result one
 * row at a time and then runs the bulk purge. A failed single delete is logged and skipped, while
 * a SQLException anywhere else aborts before commit and is rethrown as CorruptionFixException.
 */
package crs.etpro.db.corruptionfix.implementedfix;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.corruptionfix.CorruptionFixException;
import crs.etpro.db.corruptionfix.IDbFix;
import crs.etpro.db.corruptionfix.notify.FixLogger;
import crs.etpro.db.corruptionfix.notify.UserNotifier;
import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.db.soundsystem.IAudioTxDao;
import crs.etpro.db.table.ChannelDescription;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableQuery.DeviceDescriptionQuery;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Collects all distinct group indexes used in ChannelDescription and deletes
 * every AudioTx record whose group index is not among them.
 * Afterwards AudioTx records without a relative DeviceDescription are removed too.
 */
public class FixAudioTxChannelDescriptionNotPresent implements IDbFix{
    private final IGenericDao<ChannelDescription, ChannelDescriptionQuery> dhannelDescriptionDao;
    private final IAudioTxDao audioTxDao;

    public FixAudioTxChannelDescriptionNotPresent(IGenericDao<ChannelDescription, ChannelDescriptionQuery> chDao,
    		IAudioTxDao audioTxDao) {
        this.dhannelDescriptionDao=chDao;
        this.audioTxDao=audioTxDao;
    }

    /**
     * Builds the distinct group indexes in first-seen order by testing list membership, so rows
     * with group indexes 1, 1, 3 give [1, 3].
     */
    List<Integer> getAllChannelDescriptions() throws SQLException{
        List<Integer> result=new ArrayList<>();
        Iterator<ChannelDescription> it=dhannelDescriptionDao.select(new ChannelDescriptionQuery()).iterator();
        ChannelDescription item;
        while(it.hasNext()){
            item=it.next();
            if(!result.contains(item.getGroupIndex()))
                result.add(item.getGroupIndex());
        }
        return result;
    }

    List<AudioTx> getAllAudioTx() throws SQLException{
        List<AudioTx> audioTxList = audioTxDao.select(new DeviceDescriptionQuery());
        List<AudioTx> result = new ArrayList<>();
        for(int i=0;i<audioTxList.size();i++){
            if(audioTxList.get(i) instanceof AudioTx){
                result.add(audioTxList.get(i));
            }
        }
        return result;
    }
    
    List<AudioTx> getAudioTxRecordsToBeRemoved(List<AudioTx> audioList,
            List<Integer> channelDescriptionGroupIndexList) {
        List<AudioTx> result=new ArrayList<>();
        // With indexes [1, 3], an AudioTx whose group description has index 2 is returned for
        // removal and one with index 3 is skipped.
        for(AudioTx item:audioList){
            if(channelDescriptionGroupIndexList.contains(item.getGroupDescription().getGroupIndex()))
                continue;
            result.add(item);
        }
        return result;
    }

    boolean fixAllRecords(IGenericDao<AudioTx, DeviceDescriptionQuery> dao, List<AudioTx> toRemove,
            FixLogger logger)
            throws SQLException {
        boolean fixed=false;
        // fixed becomes true before each delete runs, so the method returns true whenever toRemove
        // is non-empty, even if every delete fails; a failing delete is only logged and the loop
        // moves on.
        for(AudioTx item:toRemove){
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

    @Override
    public boolean run(UserNotifier userNotifier, FixLogger logger) throws CorruptionFixException {
        boolean fixed;
        try{
            audioTxDao.startTransaction();
            // Both lists are fully read before the first delete, so the removal set is computed
            // from the rows as they stood before this run changed anything.
            List<AudioTx> audioTxList=getAllAudioTx();
            List<Integer> channelDescriptionList=getAllChannelDescriptions();
            List<AudioTx> audioTxToRemoveList=getAudioTxRecordsToBeRemoved(audioTxList,channelDescriptionList);
            fixed=fixAllRecords(audioTxDao,audioTxToRemoveList,logger);
            
            // The bulk purge runs after the per-row deletes and can set fixed on its own, even
            // when no group mismatch was found.
            int deletedRecords = audioTxDao.deleteUnpairedAudioTxRecords();
            if(deletedRecords>0) {
            	logger.log(
            			String.format("FIX DB: removed %d AudioTx records without relative DeviceDescription.", 
            					deletedRecords));
            	fixed = true;
            }
            
            // commit is reached only when no SQLException escaped above; endTransaction in finally
            // runs on both paths, and a failure there is only logged, so it neither replaces the
            // thrown exception nor changes the returned value.
            audioTxDao.commit();
        }catch(SQLException e){
            throw new CorruptionFixException(e);
        }finally{
            try {
                audioTxDao.endTransaction();
            } catch (SQLException ex) {
                Logger.getLogger(getClass().getName()).log(Level.WARNING, "Exception during transaction End.", ex);
            }
        }
        
        return fixed;
    }

    String details(AudioTx item) {
        // A null item yields the text null for each field, because %d formats a null argument as
        // null.
        Integer id=item!=null?item.getIdAudioTx():null;
        Integer idCentrale=item!=null?item.getIdCentraleByMe():null;
        Integer groupIndex=item!=null?item.getGroupDescription().getGroupIndex():null;
        return String.format("Id=%d IdCentrale=%d groupIndex=%d",
                id,idCentrale,groupIndex);
    }
}
