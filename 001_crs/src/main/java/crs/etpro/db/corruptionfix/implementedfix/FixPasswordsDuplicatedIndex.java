/*
 * Renumbers Password rows whose index repeats within the same central, inside one transaction on
 * the injected DAO. fixAllRecords loads every password and lets getPasswordsToBeUpdated pick each
 * row whose index was already seen for its central. Those rows get consecutive new indexes,
 * starting above the highest index in the whole table. Rows are updated one at a time; a failed
 * update is logged and skipped, and any other SQLException aborts before commit.
 */
package crs.etpro.db.corruptionfix.implementedfix;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.corruptionfix.CorruptionFixException;
import crs.etpro.db.corruptionfix.IDbFix;
import crs.etpro.db.corruptionfix.notify.FixLogger;
import crs.etpro.db.corruptionfix.notify.UserNotifier;
import crs.etpro.db.table.Password;
import crs.etpro.db.tableQuery.PasswordQuery;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Finds passwords whose index is duplicated within the same central and
 * assigns them new unique indexes, never lower than 4.
 * The first record with a given index keeps it.
 */
public class FixPasswordsDuplicatedIndex implements IDbFix {
    private IGenericDao<Password, PasswordQuery> dao;

    public FixPasswordsDuplicatedIndex(IGenericDao<Password, PasswordQuery> dao){
        this.dao=dao;
    }

    List<Password> getAllPasswords() throws SQLException{
        return this.dao.select(new PasswordQuery());
    }

    /**
     * Trace: central 10 with indexes 1, 2, 2 and central 11 with index 2 returns only the second
     * index-2 row of central 10; the same index in another central is not a duplicate.
     */
    List<Password> getPasswordsToBeUpdated(List<Password> allPasswords) {
        List<Password> result=new ArrayList<>();
        //group indexes by central and collect the records whose index is already used
        Map<Integer,List<Integer>> foundIndexes=new HashMap<>();
        for(Password item:allPasswords){
            if(foundIndexes.containsKey(item.getIdCentraleByMe())){
                if(foundIndexes.get(item.getIdCentraleByMe()).contains(item.getIndice())){
                    result.add(item);
                }else{
                    foundIndexes.get(item.getIdCentraleByMe()).add(item.getIndice());
                }
            }else{
                List<Integer> indiceList=new ArrayList<>();
                indiceList.add(item.getIndice());
                foundIndexes.put(item.getIdCentraleByMe(), indiceList);
            }
            
        }
        return result;
    }

    @Override
    public boolean run(UserNotifier userNotifier, FixLogger logger) throws CorruptionFixException {
        // The fix name is logged before the transaction starts, so it appears even when the fix
        // then fails.
        logger.log("Fix: "+getClass().getSimpleName());
        boolean fixed;
        try{
            dao.startTransaction();
            fixed=fixAllRecords(dao,logger);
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

    boolean fixAllRecords(IGenericDao<Password, PasswordQuery> dao, FixLogger logger) throws SQLException {
        boolean fixed=false;
        List<Password> passwords=getAllPasswords();
        List<Password> toUpdate=getPasswordsToBeUpdated(passwords);
        // The start index is computed from all passwords, not only the duplicates, and each
        // assignment adds one, so new indexes are all above every existing index in any central.
        int index=getNextFreeIndex(passwords);
        int oldIndex;
        for(Password item:toUpdate){
            fixed=true;
            try{
                oldIndex=item.getIndice();
                // The index is changed on the object and advanced before update, so a failed
                // update still uses up that index and the catch log shows the new value.
                item.setIndice(index);
                index++;
                dao.update(item);
                logger.log("Fix: udapted password with previous index= "+oldIndex+" Actual fields: "+
                        details(item));
            }catch(SQLException ex){
                logger.log("Fix Fails!!! Fix: updated index of password record: "+
                        details(item));
            }
        }
        return fixed;
    }

    String details(Password password) {
        Integer idPassword=password!=null?password.getIdPassword():null;
        Integer idCentrale=password!=null?password.getIdCentraleByMe():null;
        Integer indice=password!=null?password.getIndice():null;
        String nomeUtente=password!=null?password.getNomeUtente():null;
        return String.format("Id=%d IdCentrale=%d indice=%d nomeUtente=%s",
                idPassword,idCentrale,indice,nomeUtente);
    }

    int getNextFreeIndex(List<Password> allPasswords){
        if(allPasswords.isEmpty())
            return 4;//indexes up to 3 are never assigned here
        List<Integer> indici=new ArrayList<>();
        for(Password item:allPasswords){
            indici.add(item.getIndice());
        }
        // The maximum spans all centrals: indexes 7 and 9 give 10, while indexes 1, 2, 2 give 3,
        // which the next line raises to 4.
        int nextIndex=Collections.max(indici)+1;
        if(nextIndex<=3) nextIndex=4;
        return nextIndex;
    }
}
