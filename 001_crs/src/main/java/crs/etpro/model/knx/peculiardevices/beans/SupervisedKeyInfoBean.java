/*
 * Extends the supervised info bean with a key held as an array of values. The full constructor
 * asserts that the type is one of four key-related types, while the no-argument constructor and
 * setType accept any type.
 */
package crs.etpro.model.knx.peculiardevices.beans;

import crs.etpro.model.knx.beans.SupervisedInfoBean;

import java.io.Serializable;
import java.util.List;

public class SupervisedKeyInfoBean extends SupervisedInfoBean
        implements Serializable
{
    protected Object[] m_key;

    public SupervisedKeyInfoBean()
    {
    }

    public SupervisedKeyInfoBean(final SupervisedInfoType type,
            final Object[] key, final List<String> availableChoices)
    {
        super(type);
        m_key = key;
        m_availableChoices = availableChoices;

        assert ((type == SupervisedInfoType.REGISTER_KEY)
                || (type == SupervisedInfoType.ADD_NORMAL_KEY)
                || (type == SupervisedInfoType.ADD_SPECIAL_KEY) || (type == SupervisedInfoType.ADD_VALIDATOR_KEY)) : "Expected type related to Key, found \""
                + type + "\".";
    }

    public Object[] getKey()
    {
        return m_key;
    }

    public void setKey(final Object[] key)
    {
        m_key = key;
    }

    public void setType(final SupervisedInfoType newType)
    {
        m_type = newType;
    }

    /**
     * Builds a new bean from the same key array and choices list references, so the copy shares
     * them with the original. The constructor's type assertion runs again on the copy.
     */
    @Override
    public SupervisedKeyInfoBean clone()
    {
        return new SupervisedKeyInfoBean(m_type,
                m_key, m_availableChoices);
    }
}
