/*
 * Channel bean adding an Integer-keyed value map, created empty, that only toString reads;
 * toString prints the name, the code and the map contents.
 */
package crs.etpro.model.knx.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ChannelBean extends BaseChannelBean implements Serializable {

    private Map<Integer, Object> m_value;

    public ChannelBean() {
        super();
        m_value = new HashMap<>();
    }

    @Override
    public String toString() {
        return "ChannelBean{"
                + " name=" + getName()
                + " code=" + getCode()
                + " values=" + m_value
                + '}';
    }
}
