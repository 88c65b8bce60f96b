package crs.etpro.core.util.combobox;

import crs.etpro.core.util.localize.Localizer;

import java.text.Collator;

import javax.swing.DefaultComboBoxModel;

/**
 * Builds the empty models of the combo boxes whose items are shown through a Localizer; the
 * callers add the items afterwards.
 */
public class ComboBoxModelFactory {

    /**
     * A model that keeps its items in the alphabetical order of their localized text.
     */
    public DefaultComboBoxModel buildLocalizedSortedModel(final Localizer localizer) {
        return new LocalizedSortedModel(localizer);
    }

    /**
     * A model that keeps its items in the order they are added.
     */
    public DefaultComboBoxModel buildLocalizedUnsortedModel(Localizer localizer) {
        return new DefaultComboBoxModel();
    }

    private static class LocalizedSortedModel extends DefaultComboBoxModel {

        private final Localizer localizer;
        /**
         * Collator of the default locale, so the order follows the language rules rather than
         * character codes.
         */
        private final Collator collator = Collator.getInstance();

        LocalizedSortedModel(Localizer localizer) {
            this.localizer = localizer;
        }

        @Override
        public void addElement(Object anObject) {
            // The index 0 is ignored by insertElementAt, which places the item by its text.
            insertElementAt(anObject, 0);
            // as DefaultComboBoxModel does, the first item added becomes the selection
            if (getSize() == 1 && getSelectedItem() == null && anObject != null) {
                setSelectedItem(anObject);
            }
        }

        /**
         * The index is ignored: the item goes where its localized text sorts.
         */
        @Override
        public void insertElementAt(Object anObject, int index) {
            String text = text(anObject);
            int pos = 0;
            // The scan stops at the first item that sorts after the new text, so an equal text
            // goes after the existing ones. With A and C present, B lands at 1 and a second C at
            // 2. Each insert scans the list from the start.
            while (pos < getSize() && collator.compare(text(getElementAt(pos)), text) <= 0) {
                pos++;
            }
            super.insertElementAt(anObject, pos);
        }

        private String text(Object o) {
            // Null items, and items the localizer gives no text for, both sort as the empty
            // string.
            if (o == null) {
                return "";
            }
            String text = localizer.localize(o);
            return text == null ? "" : text;
        }
    }
}
