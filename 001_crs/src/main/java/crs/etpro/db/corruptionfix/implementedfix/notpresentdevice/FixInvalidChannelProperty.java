/*
 * Finds ChannelProperty rows that match one fixed property id and data value with a single query,
 * then deletes each one and logs its fields. No transaction is started here. The first
 * SQLException from the select or from any delete is logged and rethrown as
 * CorruptionFixException, which leaves later matches undeleted.
 */
package crs.etpro.db.corruptionfix.implementedfix.notpresentdevice;

import crs.etpro.db.IGenericDao;
import crs.etpro.db.corruptionfix.CorruptionFixException;
import crs.etpro.db.corruptionfix.IDbFix;
import crs.etpro.db.corruptionfix.notify.FixLogger;
import crs.etpro.db.corruptionfix.notify.UserNotifier;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.db.tableQuery.ChannelPropertyQuery;

import java.sql.SQLException;
import java.util.List;

/**
 * Cerca i record di tipo ChannelProperty con ProprtyId=254 e Data="00000000"
 * e li elimina
 */
public class FixInvalidChannelProperty implements IDbFix {
  private final IGenericDao<ChannelProperty, ChannelPropertyQuery> channelProperyDao;

  public FixInvalidChannelProperty(final IGenericDao<ChannelProperty, ChannelPropertyQuery> channelPropertyDao) {
    channelProperyDao = channelPropertyDao;
  }

  @Override
  public boolean run(UserNotifier userNotifier, FixLogger logger) throws CorruptionFixException {
    boolean result = false;

    ChannelPropertyQuery query = new ChannelPropertyQuery();
    query.setPropertyId(254);
    query.setData("00000000");

    try {
      List<ChannelProperty> channelProperyList = channelProperyDao.select(query);
      // result comes from the match count before any deletion, so true means matches were found;
      // if a delete then fails, the exception replaces the return value.
      if (channelProperyList.size() > 0) {
        result = true;
      }
      for (ChannelProperty item : channelProperyList) {
        channelProperyDao.delete(item);
        logger.log(String.format("FIX-DB: Deleted ChannelProperty %s", getDetailsString(item)));
      }
    } catch (SQLException ex) {
      logger.log(String.format("FIX-DB: Exception during ChannelProperty: %s", ex.getMessage()));
      throw new CorruptionFixException(ex);
    }

    return result;
  }

  /**
   * Ritorna una stringa con i dettagli di un record channelProperty
   */
  String getDetailsString(ChannelProperty channelProperty) {
    // Each %d argument that is null prints as null, so a record with unset fields still gives a
    // readable log line.
    return String.format("idChannelProperty=%d propertyId=%d data=%s functionalBlockIndex=%d idCentraleByMe=%d physicalAddress=%d startIndex=%d numberOfElements=%d",
            channelProperty.getIdChannelProperty(), channelProperty.getPropertyId(), channelProperty.getData(),
            channelProperty.getFunctionalBlockIndex(), channelProperty.getIdCentraleByMe(), channelProperty.getPhysicalAddress(),
            channelProperty.getStartIndex(), channelProperty.getNumberOfElements());
  }
}
