/*
 * Supervised info that asks which function block part applies; clone builds a copy through the
 * four-argument constructor, which sets the WHICH_FB_PART type, then copies this bean's current
 * type and user choice onto it.
 */
package crs.etpro.model.knx.beans;

import java.io.Serializable;
import java.util.List;

public class SupervisedFbPartInfoBean extends SupervisedInfoBean implements Serializable {

    public SupervisedFbPartInfoBean() {
    }

    public SupervisedFbPartInfoBean(int deviceAddress, int fbIndex, List<String> availableChoices) {
        super(SupervisedInfoType.WHICH_FB_PART, deviceAddress, fbIndex, availableChoices);
    }

    @Override
    public SupervisedFbPartInfoBean clone() {
        SupervisedFbPartInfoBean copy = new SupervisedFbPartInfoBean(m_deviceAddress, m_fbIndex, m_availableChoices);
        copy.m_type = m_type;
        copy.m_userChoice = m_userChoice;
        return copy;
    }

}
