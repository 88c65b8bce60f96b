/*
 * Declares one operation for appending a string to a caller-supplied StringBuffer.
 */
package crs.utils.tuple;

public interface SeparatedAppender {
	void appendString(StringBuffer buffer, String text);
}
