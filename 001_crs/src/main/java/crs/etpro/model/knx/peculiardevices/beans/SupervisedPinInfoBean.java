/*
 * Extends the supervised info bean with a PIN code string. The two-argument constructor asserts
 * the PIN_CODE type, while setType and the no-argument constructor accept any type.
 */
package crs.etpro.model.knx.peculiardevices.beans;

import crs.etpro.model.knx.beans.SupervisedInfoBean;

import java.io.Serializable;

public class SupervisedPinInfoBean extends SupervisedInfoBean
        implements Serializable
{
    protected String m_code;

    public SupervisedPinInfoBean()
    {
    }

    public SupervisedPinInfoBean(final SupervisedInfoType type,
            final String code)
    {
        super(type);
        m_code = code;
        assert (type == SupervisedInfoType.PIN_CODE) : "Expected type related to PIN, found \""
                + type + "\".";
    }

    public String getCode()
    {
        return m_code;
    }

    public void setCode(final String code)
    {
        m_code = code;
    }

    public void setType(final SupervisedInfoType newType)
    {
        m_type = newType;
    }

    /**
     * The copy keeps the type and the code and reruns the constructor's assertion. A bean whose
     * type setType changed away from PIN_CODE therefore fails that assertion when assertions are
     * enabled.
     */
    @Override
    public SupervisedPinInfoBean clone()
    {
        return new SupervisedPinInfoBean(m_type,
                m_code);
    }
}
