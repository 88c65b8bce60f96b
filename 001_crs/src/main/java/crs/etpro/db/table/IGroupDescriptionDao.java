package crs.etpro.db.table;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.eventmanager.IDbEventManager;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public interface IGroupDescriptionDao extends IGenericDao<GroupDescription, GroupDescriptionQuery>,
        IDbEventManager<GroupDescription> {

    /**
     * Assegna a group description la stanza indicata
     *
     * @throws java.sql.SQLException
     */
    public void setByMeRoom(GroupDescription groupDescription, ByMeStanza byMeRoom) throws SQLException;

    /**
     * Assegna a group description il tipo indicato
     *
     * @throws java.sql.SQLException
     */
    public void setByMeType(GroupDescription groupDescription, ByMeTipo byMeType) throws SQLException;

    /**
     * Assegna a group description la zona indicata
     *
     * @throws java.sql.SQLException
     */
    public void setByMeZone(GroupDescription groupDescription, ByMeZona zone) throws SQLException;

    /**
     * Assigns the indicated ByMe application to the group description.
     */
    public void setByMeApplication(GroupDescription groupDescription, ByMeApplicazione byMeApplication) throws SQLException;

    /**
     * Ritorna l'elenco degli indici ByMe usati per l'App e la centrale
     * identificate
     *
     * @throws java.sql.SQLException
     */
    public List<Integer> getUsedIndexes(final int idCentraleByMe, final int app) throws SQLException;

    /**
     * Ritorna una mappa che ha come chiave l'indice della zona e come valore
     * la lista dei relativi <b>gruppi</b>.
     *
     * @throws java.sql.SQLException
     */
    public Map<Integer, List<GroupDescription>> findZonesInKey(int idCentraleByMe, int app) throws SQLException;

    /**
     * Ritorna la lista di gruppi di descrizione che fanno riferimento alla
     * centrale
     *
     * @throws java.sql.SQLException
     */
    public List<GroupDescription> selectByCentrale(final int idCentraleByMe) throws SQLException;

    /**
     * Ritorna la lista di gruppi ByMe data la centrale associata e il tipo di
     * App; i gruppi sono restituiti ordinati per indice gruppo.
     *
     * @throws java.sql.SQLException
     */
    public List<GroupDescription> selectByCentraleApplicationSortGroupIndex(final int idCentraleByMe, final int app)
            throws SQLException;

    /**
     * Recupera la lista di gruppi associati al ricevitore audio.
     *
     * @param idCentraleByMe identificativo della centrale
     * @throws java.sql.SQLException
     */
    public List<GroupDescription> selectAudioReciverGroups(final int idCentraleByMe,
                                                           final int inAlta) throws SQLException;

    /**
     * Ritorna il primo indice libero a partire dall'indice indicato
     *
     * @throws java.sql.SQLException
     */
    public int selectFreeIndex(final int idCentraleByMe, final int afterThisIndex) throws SQLException;

    /**
     * Conta quanti gruppi sono di tipo GSM
     *
     * @throws java.sql.SQLException
     * @throws java.lang.IllegalArgumentException
     */
    public int countGsm(final int idCentraleByMe) throws SQLException, IllegalArgumentException;

    /**
     * Takes any number of group indexes; with none given, the result depends on the
     * implementation.
     */
    public List<GroupDescription> selectByIndex(int idCentraleByMe, int... indexes) throws SQLException;

    public GroupDescription selectById(int idGroupDescription) throws SQLException;

    /**
     * Creates a group for the given centrale, home automation system and type.
     */
    public void createGroup(int idCentraleByMe, int idSistemaADomotica, int idTipo) throws SQLException;

}
