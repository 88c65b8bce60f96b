/*
 * Hamcrest matcher that accepts a query when it is the same reference as the expected
 * IGenericQuery or when an AnnotationBeanMatcher built with QueryFieldMatcherIgnored matches the
 * two.
 */
package crs.etpro.testsSupport.matcher;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.annotation.QueryFieldMatcherIgnored;
import crs.util.matchers.AnnotationBeanMatcher;

import org.hamcrest.BaseMatcher;
import org.hamcrest.Description;

public class QueryMatcher extends BaseMatcher<IGenericQuery>{

	private IGenericQuery queryToMatch;

	public static QueryMatcher isCompatibleQuery(IGenericQuery queryToMatch) {
		return new QueryMatcher(queryToMatch);
	}
	
	public QueryMatcher(IGenericQuery queryToMatch) {
		this.queryToMatch = queryToMatch;
	}

	@Override
	public boolean matches(Object item) {
		// The identity check comes first so that two nulls match. After it, a single null is a
		// mismatch, so the bean comparison never receives null.
		if(item == queryToMatch) {
			return true;
		}
		if (justOneIsNull(item)) {
			return false;
		}
		
		return new AnnotationBeanMatcher(QueryFieldMatcherIgnored.class).matches(queryToMatch, item);
		
	}

	private boolean justOneIsNull(Object item) {
		return queryToMatch == null || item == null;
	}

	@Override
	public void describeTo(Description description) {
		description.appendText("matches " + queryToMatch);
	}
	
}
