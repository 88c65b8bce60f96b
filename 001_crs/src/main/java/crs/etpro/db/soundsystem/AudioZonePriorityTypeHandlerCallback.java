/*
 * Maps AudioZone.Priority to and from an integer column for iBATIS. Writing stores value().
 * Reading indexes values() by the stored integer, which works because each constant's value
 * matches its position (MIN 0 to MAX 3).
 */
package crs.etpro.db.soundsystem;

import com.ibatis.sqlmap.client.extensions.ParameterSetter;
import com.ibatis.sqlmap.client.extensions.ResultGetter;
import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;

import java.sql.SQLException;

/**
 *
 * Treat already the Enumeration AudioZone.Priority conversion in the DB.
 */
public class AudioZonePriorityTypeHandlerCallback implements TypeHandlerCallback {

	@Override
	public void setParameter(ParameterSetter param, Object parameter) throws SQLException {
		// A null priority returns without setting any parameter.
		if( parameter == null ) return;

		int value = ((AudioZone.Priority) parameter).value();
		param.setInt(value);
	}

	@Override
	public Object getResult(ResultGetter resultValue) throws SQLException {
		int value = resultValue.getInt();
		// A stored value outside 0 to 3 throws ArrayIndexOutOfBoundsException.
		return AudioZone.Priority.values()[value];
	}

	@Override
	public Object valueOf(String value) {
            // Looks up a constant by name, so "HI" gives Priority.HI.
            AudioZone.Priority enumType = AudioZone.Priority.valueOf(value);
            if (enumType == null) {
                return value;
            }
            return enumType;
	}
}
