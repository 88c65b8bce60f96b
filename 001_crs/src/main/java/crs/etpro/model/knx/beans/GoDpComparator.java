/*
 * Orders group datapoints in ascending group-object number for sorted device printing.
 */
package crs.etpro.model.knx.beans;

import java.util.Comparator;

class GoDpComparator implements Comparator<GroupDatapointBean> {

    public int compare(GroupDatapointBean gd1, GroupDatapointBean gd2) {
        return Integer.compare(gd1.getGoNumber(), gd2.getGoNumber());
    }
}
