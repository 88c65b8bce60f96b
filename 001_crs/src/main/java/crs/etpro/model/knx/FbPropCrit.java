/*
 * Filter criterion passing a PropertyPartSpecification only when its fb index, oi and pid all
 * equal the three values of the given triple, taken in that order.
 */
package crs.etpro.model.knx;

import crs.utils.filter.IFilterCriteria;
import crs.utils.tuple.Triple;

@SuppressWarnings("ClassWithoutLogger")
class FbPropCrit implements IFilterCriteria<PropertyPartSpecification> {

    int m_fbIndex;
    int m_oi;
    int m_pid;

    FbPropCrit(Triple<Integer, Integer, Integer> curPropId) {
        m_fbIndex = Triple.get1(curPropId);
        m_oi = Triple.get2(curPropId);
        m_pid = Triple.get3(curPropId);
    }

    @Override
    public boolean passes(PropertyPartSpecification item) {
        return item.getFbIndex() == m_fbIndex
                && item.getOi() == m_oi
                && item.getIntKnxPid() == m_pid;
    }
}
