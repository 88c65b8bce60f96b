/*
 * Hamcrest matchers over what a Lookup.Provider's lookup holds. Each static factory wraps its
 * argument in a private TypeSafeMatcher, which calls getLookup() again on every match. The first
 * two matchers compare by identity among instances of the expected object's runtime class. The
 * third only checks that some instance of a class is present.
 */
package crs.etpro.testsSupport;

import java.util.Collection;

import org.hamcrest.Description;
import org.hamcrest.Factory;
import org.hamcrest.Matcher;
import org.hamcrest.TypeSafeMatcher;
import org.openide.util.Lookup;

public class LookupMatchers {

	@Factory
	public static Matcher<Lookup.Provider> contains(Object expectedObject) {
		return new LookupContainsMatcher(expectedObject);
	}

	@Factory
	public static Matcher<Lookup.Provider> containsOnly(Object expectedObject) {
		return new LookupContainsOnlyMatcher(expectedObject);
	}

	@Factory
	public static Matcher<Lookup.Provider> containsAny(Class classToBeFound) {
		return new LookupContainsAnyMatcher(classToBeFound);
	}

	private static class LookupContainsMatcher extends
			TypeSafeMatcher<Lookup.Provider> {

		private Object expectedObject;

		private LookupContainsMatcher(Object expectedObject) {
			this.expectedObject = expectedObject;
		}

		/**
		 * Collects every instance assignable to the expected object's runtime class and looks for
		 * that very reference with ==, so an equal but distinct object does not match. A null
		 * expected object fails at getClass().
		 */
		@Override
		public boolean matchesSafely(Lookup.Provider lookupProvider) {
			Collection<?> lookupAll = lookupProvider.getLookup()
					.lookupAll(expectedObject.getClass());
			for (Object foundObject : lookupAll) {
				if (foundObject == expectedObject) {
					return true;
				}
			}
			return false;
		}

		@Override
		public void describeTo(Description description) {
			description.appendText("contains object " + expectedObject);
		}

	}

	private static class LookupContainsOnlyMatcher extends
			TypeSafeMatcher<Lookup.Provider> {

		private Object expectedObject;

		private LookupContainsOnlyMatcher(Object expectedObject) {
			this.expectedObject = expectedObject;
		}

		@Override
		public boolean matchesSafely(Lookup.Provider lookupProvider) {
			Collection<?> lookupAll = lookupProvider.getLookup()
					.lookupAll(expectedObject.getClass());
			// Any count other than one fails before the identity check. With Strings "a" and "b"
			// in the lookup and "a" expected, size is 2 and the result is false.
			if (lookupAll.size() != 1) {
				return false;
			}
			for (Object foundObject : lookupAll) {
				if (foundObject == expectedObject) {
					return true;
				}
			}
			return false;
		}

		@Override
		public void describeTo(Description description) {
			description.appendText("contains object " + expectedObject);
		}

	}

	private static class LookupContainsAnyMatcher extends
			TypeSafeMatcher<Lookup.Provider> {

		private Class expectedClass;

		private LookupContainsAnyMatcher(Class expectedObject) {
			this.expectedClass = expectedObject;
		}

		@Override
		public boolean matchesSafely(Lookup.Provider lookupProvider) {
			// lookup returns one instance or null, so this is true when any instance assignable to
			// the class is present.
			return lookupProvider.getLookup().lookup(expectedClass) != null;
		}

		@Override
		public void describeTo(Description description) {
			description.appendText("contains class of type " + expectedClass);
		}

	}

}
