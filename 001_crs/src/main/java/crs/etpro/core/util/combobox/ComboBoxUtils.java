package crs.etpro.core.util.combobox;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.localize.Localizer;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.model.knx.beans.DeviceBean;

import java.awt.Component;
import java.lang.reflect.Field;
import java.util.MissingResourceException;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import org.openide.util.NbBundle;

/**
 * Renderers for the combo boxes of the program and the reflective read of the table columns the
 * combo boxes show.
 */
public class ComboBoxUtils {

    /**
     * Bundle holding the descriptions of the static tables (types, zones, rooms).
     */
    private static final String STATIC_TABLES_BUNDLE = "crs/etpro/etbase/centraleByMe/Bundle";

    /**
     * Reads the value of the named field (a table column such as "labDescrizione" or "idZona")
     * of the bean; the field may be declared in a superclass. A null bean gives null.
     */
    public static Object findRappresentation(Object bean, String field) {
        // A null field name also gives null rather than an exception.
        if (bean == null || field == null) {
            return null;
        }
        Class<?> type = bean.getClass();
        // Walks up to Object. The first class declaring the name wins, so a subclass field hides a
        // same-named field of a superclass.
        while (type != null) {
            try {
                Field f = type.getDeclaredField(field);
                // Lets private columns be read.
                f.setAccessible(true);
                return f.get(bean);
            } catch (NoSuchFieldException ex) {
                type = type.getSuperclass();
            } catch (IllegalAccessException ex) {
                // Turned into an unchecked exception so the renderers need not declare it.
                throw new IllegalStateException("cannot read " + field + " of " + bean, ex);
            }
        }
        // Reached when no class in the hierarchy declares the name. A misspelled column name fails
        // here, not where the renderer is built.
        throw new IllegalArgumentException("no field " + field + " in " + bean.getClass().getName());
    }

    /**
     * Renders a Setup as its address and short catalog description.
     */
    public static <T> BasicComboBoxRenderer setupDescrComboBoxFactory() {
        return new TextRenderer() {
            @Override
            protected String text(Object value) {
                // Values of other types fall back to String.valueOf, as in every renderer of this
                // class.
                return value instanceof Setup ? CoreUtils.getDeviceName((Setup) value) : String.valueOf(value);
            }
        };
    }

    /**
     * Renders a GroupDescription as its index and name.
     */
    public static BasicComboBoxRenderer groupDescrComboBoxFactory() {
        return new TextRenderer() {
            @Override
            protected String text(Object value) {
                if (value instanceof GroupDescription) {
                    GroupDescription group = (GroupDescription) value;
                    // A group with index 5 shows as "5 - " followed by the group name.
                    return group.getGroupIndex() + " - " + CoreUtils.getGroupName(group);
                }
                return String.valueOf(value);
            }
        };
    }

    /**
     * Renders a DeviceBean as its address and name.
     */
    public static BasicComboBoxRenderer deviceBeanDescrComboBoxFactory() {
        return new TextRenderer() {
            @Override
            protected String text(Object value) {
                if (value instanceof DeviceBean) {
                    DeviceBean device = (DeviceBean) value;
                    return CoreUtils.getHexAddress(device.getAddress()) + " - " + device.getName();
                }
                return String.valueOf(value);
            }
        };
    }

    /**
     * Renders a CatalogItem as its localized description.
     */
    public static BasicComboBoxRenderer catalogItemDescrComboBoxFactory() {
        return new TextRenderer() {
            @Override
            protected String text(Object value) {
                return value instanceof CatalogItem ? CoreUtils.localizedDescription((CatalogItem) value) : String.valueOf(value);
            }
        };
    }

    /**
     * Renders each item with the text the localizer gives.
     */
    public static ListCellRenderer buildLocalizerListCellRenderer(final Localizer localizer) {
        return new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                // The super call sets the selection colours and borders; the text it sets is
                // replaced on the next line.
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                setText(value == null ? "" : localizer.localize(value));
                return this;
            }
        };
    }

    /**
     * Base of the renderers: null shows as an empty line.
     */
    private abstract static class TextRenderer extends BasicComboBoxRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {
            // The super call must come first: it sets the text from toString, which the next line
            // overwrites.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            // text is never called with null, so subclasses need no null check.
            setText(value == null ? "" : text(value));
            return this;
        }

        protected abstract String text(Object value);
    }

    /**
     * Renders a row of a static table (type, zone, room) by the localized text of its description
     * column, whose value is a key of the static tables bundle.
     */
    public static class StaticTablesRenderer extends BasicComboBoxRenderer {

        /**
         * Column name read through findRappresentation. An unknown name throws
         * IllegalArgumentException when a row is rendered.
         */
        private final String field;

        public StaticTablesRenderer(String field) {
            this.field = field;
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            // A null value, such as no selection, shows as an empty line without reading the
            // column.
            if (value == null) {
                setText("");
                return this;
            }
            Object key = findRappresentation(value, field);
            String text = key == null ? "" : key.toString();
            // An empty or null column value skips the bundle lookup.
            if (!text.isEmpty()) {
                try {
                    // NbBundle.getBundle also throws MissingResourceException when the bundle
                    // itself is missing, so that case too shows the stored text.
                    text = NbBundle.getBundle(STATIC_TABLES_BUNDLE).getString(text);
                } catch (MissingResourceException ex) {
                    // a description without translation is shown as it is stored
                }
            }
            setText(text);
            return this;
        }
    }
}
