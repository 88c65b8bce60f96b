/*
 * Enumerates three constants, Line1, Line2 and Line3, with no members.
 */
package crs.etpro.core.panels.field;

enum Fase {
  Line1, Line2, Line3
}
