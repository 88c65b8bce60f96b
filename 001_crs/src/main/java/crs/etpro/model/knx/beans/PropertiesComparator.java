/*
 * Orders property datapoints by their pid strings, so ordering is lexicographic: pid "10" sorts
 * before "9".
 */
package crs.etpro.model.knx.beans;

import java.util.Comparator;

class PropertiesComparator implements Comparator<PropertyDatapointBean> {
    public int compare(PropertyDatapointBean dp1, PropertyDatapointBean dp2) {
        return dp1.getPid().compareTo(dp2.getPid());
    }
}
