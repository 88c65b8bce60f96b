package crs.etpro.testsSupport;

import java.lang.reflect.Field;

import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;
import org.openide.util.lookup.ProxyLookup;

/**
 * Lookup for tests that installs itself as the default {@link Lookup},
 * exposing the instances passed on initialization together with the
 * META-INF services of its class loader.
 * 
 * Use {@link #defaultMockLookupWith(Object...)} to install it and
 * {@link #restorePreviousDefault()} to put back the previous default lookup.
 * 
 * See also {@link LookupMatchers#contains(Object)} and
 * {@link LookupMatchers#containsAny(Class)}.
 */
public final class MockLookup extends ProxyLookup {

	public static final String DEFAULT_LOOKUP_SYSTEM_PROPERTY = "org.openide.util.Lookup";

	private Lookup previousDefaultLookup = null;
	private String previousDefaulLookupClassName = null;

	/**
	 * Instantiate and install a new lookup as default.
	 * 
	 * @param mockInstancesToLookup
	 *            instances mocked.
	 * @return a reference to the installed default lookup
	 * 
	 * @throws ExceptionInInitializerError
	 *             if some underlying resource not found or not accessible (e.g
	 *             defaultLookup field) or default lookup cannot be installed
	 */
	public static MockLookup defaultMockLookupWith(
			Object... mockInstancesToLookup) {
		// Both the property and the live default are captured before anything changes, so the
		// restore step can put back exactly what was there.
		String previousDefaultLookupClassName = getDefaultLookupClassName();
		Lookup previousDefaultLookup = getDefaultLookup();
		MockLookup mockLookup;
		try {
			// Setting the property and clearing the cached default makes the next
			// Lookup.getDefault() build a MockLookup through the public no-arg constructor
			// ProxyLookup provides.
			setMockLookupAsDefault();
			Lookup newDefaultLookup = getDefaultLookup();
			// If something else became the default, the cast below would fail; this gives a
			// clearer message first.
			assertIsMockLookup(newDefaultLookup);
			mockLookup = (MockLookup) newDefaultLookup;
			// Instances are configured after installation because the instance is created by
			// Lookup itself, not here.
			mockLookup.configureProxiedLookups(mockInstancesToLookup);
			mockLookup
					.setPreviousLookupBackup(previousDefaultLookup,
							previousDefaultLookupClassName);
		} catch (Exception x) {
			// Only the property is reset; the cached default stays whatever Lookup.getDefault()
			// last produced.
			setDefaultLookupClassName(previousDefaultLookupClassName); // restore
																		// previous
																		// instead
																		// of
																		// backup
																		// of
																		// restored
																		// one
			throw new ExceptionInInitializerError(x);
		}
		return mockLookup;
	}

	/**
	 * Puts the saved instance straight into the cached field, so Lookup.getDefault() returns it
	 * without rebuilding; a null saved value makes the next call rebuild from the restored
	 * property.
	 */
	public void restorePreviousDefault() {
		try {
			setDefaultLookup(this.previousDefaultLookup);
			setDefaultLookupClassName(previousDefaulLookupClassName);
		} catch (Exception ex) {
			throw new RuntimeException("unable to restore previous Lookup", ex);
		}
	}

	private void setPreviousLookupBackup(Lookup previousDefaultLookup,
			String oldDefaultLookupClassName) {
		this.previousDefaultLookup = previousDefaultLookup;
		this.previousDefaulLookupClassName = oldDefaultLookupClassName;		
	}
	
	/**
	 * Delegates to the given mock instances, to the META-INF services of this
	 * class loader and to the class loader itself.
	 * 
	 * @param defaultMockInstancesToLookup
	 *            mocked instances
	 */
	private void configureProxiedLookups(Object[] defaultMockInstancesToLookup) {
		ClassLoader classLoader = MockLookup.class.getClassLoader();
		// Order matters for single lookups: mocks come first, so they win over META-INF services
		// of the same type.
		setLookups(new Lookup[] {
				Lookups.fixed(defaultMockInstancesToLookup),
				Lookups.metaInfServices(classLoader),
				Lookups.singleton(classLoader) });
	}

	private static String getDefaultLookupClassName() {
		return System.getProperty(DEFAULT_LOOKUP_SYSTEM_PROPERTY);
	}

	private static Lookup getDefaultLookup() {
		return Lookup.getDefault();
	}

	private static void setMockLookupAsDefault() throws NoSuchFieldException,
			IllegalAccessException, IllegalArgumentException, SecurityException {
		setDefaultLookupClassName(MockLookup.class.getName());
		resetCachedDefaultLookup();
	}

	private static void assertIsMockLookup(Lookup stubServiceLocator)
			throws RuntimeException {
		if (!(stubServiceLocator instanceof MockLookup)) {
			throw new RuntimeException(
					"uncorrect global lookup configured: current instance is of class "
							+ stubServiceLocator.getClass().getName());
		}
	}

	private static void setDefaultLookup(Lookup lookup)
			throws IllegalAccessException, SecurityException,
			NoSuchFieldException, IllegalArgumentException {
		// Writes Lookup's private static cache by name; throws NoSuchFieldException if that field
		// is absent.
		Field defaultLookup = Lookup.class.getDeclaredField("defaultLookup");
		defaultLookup.setAccessible(true);
		defaultLookup.set(null, lookup);// null because static access
	}

	private static void resetCachedDefaultLookup()
			throws IllegalAccessException, SecurityException,
			NoSuchFieldException, IllegalArgumentException {
		setDefaultLookup(null);
	}

	private static void setDefaultLookupClassName(String defaultLookupClassName) {
		// Null means no property was set before, so it is cleared rather than set to an empty
		// value.
		if (defaultLookupClassName != null) {
			System.setProperty(DEFAULT_LOOKUP_SYSTEM_PROPERTY,defaultLookupClassName);
		} else {
			System.clearProperty(DEFAULT_LOOKUP_SYSTEM_PROPERTY);
		}
	}
}
