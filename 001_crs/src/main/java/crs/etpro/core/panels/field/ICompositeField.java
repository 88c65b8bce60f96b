/*
 * Marks a field built from other fields, exposed through getFields.
 */
package crs.etpro.core.panels.field;

import crs.etpro.core.panels.IField;

import java.util.List;

public interface ICompositeField extends IField {

    List<IField> getFields();

}
