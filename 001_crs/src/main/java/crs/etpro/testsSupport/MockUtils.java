/*
 * Clears stubbing and recorded calls on every Mockito mock held in a test object's @Mock fields.
 */
package crs.etpro.testsSupport;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import org.mockito.Mock;
import org.mockito.Mockito;

public class MockUtils {

	public static void resetAllMocksOf(Object object) {
		for (Field field : object.getClass().getDeclaredFields()) {

			for (Annotation annotation : field.getAnnotations()) {
				if (annotation.annotationType().equals(Mock.class)) {
					try {
						// setAccessible lets private fields be read. getDeclaredFields covers only
						// the object's own class, so @Mock fields of a superclass are not reset.
						field.setAccessible(true);
						Mockito.reset(field.get(object));
					} catch (IllegalArgumentException e) {
						throw new RuntimeException("errore reseting mock on field "
								+ field.getName(), e);
					} catch (IllegalAccessException e) {
						throw new RuntimeException("errore reseting mock on field "
								+ field.getName(), e);
					}
				}
			}
		}
	}
}
