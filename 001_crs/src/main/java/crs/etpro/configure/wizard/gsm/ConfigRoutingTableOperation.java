package crs.etpro.configure.wizard.gsm;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.IKnxRouterHandler;
import crs.utils.tuple.Pair;

import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Helper methods that compute the group address sets and find the routing table datapoint used to
 * set up a router.
 */
public class ConfigRoutingTableOperation {

  /**
   * Calculate the group addresses corresponding to the given datapoint name.
   * 
   * @param groupIndexes a list of group index.
   * @return the sorted set of group addresses.
   * @throws ModelException
   */
  SortedSet<Integer> calculateGroupAddressSetByDptName(List<GroupDescription> groupIndexes, String dptName) throws ModelException {

    SortedSet<Integer> addresses = new TreeSet<Integer>();

    // The index set is built here but never used in this method; the result depends only on each
    // description's own dpt address.
    SortedSet<Integer> indexes = new TreeSet<Integer>();
    for (GroupDescription groupDescription : groupIndexes) {
      indexes.add(groupDescription.getGroupIndex());
    }

    // Get the group address corresponding to each group index form DB
    for (GroupDescription groupDescription : groupIndexes) {

      // Descriptions that give the same address are merged, because the result is a set.
      int groupAddress = CoreUtils.getGroupAddressByDpt(groupDescription, dptName);

      addresses.add(groupAddress);
    }

    return addresses;
  }

  DatapointTypeBean getRoutingTableDpt(DeviceBean routerBean) {
    
    DatapointTypeBean routingTableDpt = null;
    
    List<DatapointTypeBean> list = routerBean.getDatapointTypes();
    for (DatapointTypeBean datapointTypeBean : list) {
      // Matches on dpid, not on name. The first match wins.
      if ("dp_routing_table".equals(datapointTypeBean.getDpid())) {
        routingTableDpt = datapointTypeBean;
        break;
      }
    }

    // When assertions are disabled, a missing datapoint makes this method return null, so callers
    // must handle null.
    assert(routingTableDpt != null) : "DatapointTypeBean \"dp_routing_table\" not found.";
    
    return routingTableDpt;
  }

    /**
   * Calculate the group addresses where the given list of group index are significant.
   * A group address is significant for a group index if it is consistent with, 
   * that is, it is in the same line of a scenario of this group.
   * 
   * @param groupDescriptions a list of group index.
   * @return the sorted set of group addresses.
   * @throws ModelException
   */
  SortedSet<Integer> calculateGroupAddressSet(List<GroupDescription> groupDescriptions) throws ModelException {
    
    IKnxRouterHandler knxRouterHandler = CoreUtils.getPlantLibrary().getPeculiarDevicesHandler().getRouterHandler();
    
    SortedSet<Integer> addresses = new TreeSet<Integer>();
    // The full set of indexes is passed for every group, so the router handler can judge each
    // group against all the others.
    SortedSet<Integer> indexeSet = new TreeSet<Integer>();
    for (GroupDescription groupDescription : groupDescriptions) {
      indexeSet.add(groupDescription.getGroupIndex());
    }

    // Get the group address corresponding to each group index form DB
    Integer configuratorKey = null;
    Map<Integer, List<Pair<Integer, Integer>>> fbMap = null;
    for (GroupDescription groupDescription : groupDescriptions) {
      // The configurator key and the functional block map come from the first description only, so
      // all descriptions are assumed to belong to the same configurator. An empty list returns an
      // empty set.
      if (configuratorKey == null) {
        configuratorKey = groupDescription.getIdCentraleByMe();
      }
      if (fbMap == null) {
        fbMap = DbUtils.getFunctionalBlock(configuratorKey);
      }
      // The application id is used directly as an ordinal of ApplicationType; an id outside the
      // enum range throws ArrayIndexOutOfBoundsException.
      ConfiguratorBean.ApplicationType appType = 
          ConfiguratorBean.ApplicationType.values()[
                         groupDescription.getByMeApplication().getIdApplicazione().intValue()];

      int groupIndex = groupDescription.getGroupIndex();

      SortedSet<Integer> groupAddressSet = knxRouterHandler.getGroupAddresses(appType, groupIndex, indexeSet, 
                                                                                                configuratorKey, fbMap);
      addresses.addAll(groupAddressSet);
    }

    return addresses;    
  }  
}
