/*
 * Shows one function block of a device in a two-column Swing table: column 0 holds each field's
 * bundle key, and column 1 holds the IField, edited and drawn by widgets from
 * EditorAndRendererWidgetFactory. A rebuild gets sorted fields from FieldsBuilder, drops dependent
 * ones, flattens master fields and hands each one to a PropertyFbTableUpdater. The default updater
 * keeps fields that are showing and not reserved, plus display-only ones. setData must set the
 * device, icon map and read-only names before the rebuild, since the renderers, editor and updater
 * read them. The default updater also shows dialogs when current-sensor threshold or timer fields
 * change.
 */
package crs.etpro.core.panels;

import crs.etpro.core.displeyer.IDispleyer;
import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.field.FieldUtils;
import crs.etpro.core.panels.field.FieldsBuilder;
import crs.etpro.core.panels.field.IPropertyHandler;
import crs.etpro.core.panels.field.PropertyHandler;
import crs.etpro.core.panels.widget.factories.EditorAndRendererWidgetFactory;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.filters.DeviceFilter;
import crs.etpro.model.knx.dpt.IDptTypeCreator;
import crs.etpro.model.knx.dpt.StaticDPTypeCreatorWrapper;
import crs.etpro.model.knx.peculiardevices.IKnxSensoreCorrenteHandler;
import crs.etpro.model.vimar.anomalousdevices.IAnomalousDevicesHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Classe che estende la JTable per poter visualizzare tutte le informazioni dell' fb.
 */
public class PropertyFbTable extends JTable {

    /**
     * Looked up once per table; supplies the column headers, the reserved-label comparison in
     * addRow and the current-sensor dialog texts.
     */
    private final ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    /**
     * Device whose fields are shown; read by the showing and read-only checks in the updater, the
     * editor and getOnlyShowingField, and replaced by setData before each rebuild.
     */
    private DeviceBean device;
    /**
     * Names shown as read-only; null or empty means none. It is the caller's own list from the
     * four-argument setData, and addRow appends display-only names to it.
     */
    private List<String> m_fieldsReadOnly;
    /**
     * Last selection that was not -1; stays 0 until a row is first selected.
     */
    private int m_currentSelectRow;
    /**
     * True until the first threshold notice or free-to-blocked change; reset only by initData,
     * which only the constructors call, so later setData calls leave it cleared.
     */
    private boolean isSensoreCorrenteFirstModify;
    private PropertyFbTableUpdater propertyFbTableUpdater;
    private DeviceFilter propertyFilter;
    /**
     * Icons keyed by the column-0 text; when null, the column-0 renderer sets no icon.
     */
    private Map<String, Image> m_fieldsState;
    private IDptTypeCreator dptTypeCreator;
    private IKnxPlantLibrary plantLibrary;
    private IPropertyHandler propertyHandler;
    private EditorAndRendererWidgetFactory editorAndRendererWidgetFactory;

    /**
     * Resolves its collaborators itself, then builds an empty table for a null device with fbid
     * -1. The order matters because initData rebuilds rows through the handler and updater that
     * initDependencies creates.
     */
    public PropertyFbTable() {
        initDependencies();
        initData(DeviceBean.newNull(), -1);
    }

    /**
     * All fields must be assigned before initData, which immediately clears and rebuilds rows
     * through the given updater and handler.
     */
    public PropertyFbTable(IKnxPlantLibrary plantLibrary, PropertyFbTableUpdater propertyFbTableUpdater,
            IDptTypeCreator dptTypeCreator, IDispleyer notifyErrorsManager, DeviceFilter propertyFilter,
            PropertyUpdater propertyUpdater, IPropertyHandler propertyHandler) {
        this.plantLibrary = plantLibrary;
        this.propertyFbTableUpdater = propertyFbTableUpdater;
        this.propertyHandler = propertyHandler;
        this.dptTypeCreator = dptTypeCreator;
        editorAndRendererWidgetFactory = buildPropertyEditorAndRenderer();
        this.propertyFilter = propertyFilter;
        initData(DeviceBean.newNull(), -1);

    }

    /**
     * Sorting happens before flattening, so the internal fields of a master field take the
     * master's place in the order. Example: sorted [A, M, B], where M holds M1 and M2, gives [A,
     * M1, M2, B].
     */
    public List<IField> buildFields(DeviceBean deviceBean, int fbid) {
        FieldsBuilder builder = new FieldsBuilder(propertyHandler, dptTypeCreator, propertyFilter);

        List<IField> fields = builder.buildFields(deviceBean, fbid);
        Collections.sort(fields);

        return extractAllFields(fields);
    }

    //estrae i field in modo da poterli visualizzare nella tabella delle proprieta.
    //dato che i field possono essere fields o masterfiels i fields interni vengono estratti oppure si restituisce il fields stesso
    //i fields dipendenti non vengono considerati.
    private List<IField> extractAllFields(List<IField> fields) {
        // Internal fields are added as returned, without their own dependency check.
        List<IField> simpleFields = new ArrayList<IField>();
        for (IField field : fields) {
            if (!FieldUtils.isDependent(field)) {
                if (FieldUtils.haveMoreFields(field)) {
                    simpleFields.addAll(FieldUtils.getIntgernalFields(field));
                } else {
                    simpleFields.add(field);
                }
            }
        }
        return simpleFields;
    }

    /**
     * Filters against the current device with isShowing and then re-sorts; an empty input gives an
     * empty list.
     */
    public List<IField> getOnlyShowingField(List<IField> fields) {
        List<IField> rows = new ArrayList<IField>();

        for (IField field : fields) {
            if (propertyHandler.isShowing(device, field)) {
                rows.add(field);
            }
        }



        Collections.sort(rows);

        return rows;
    }

    private void initDependencies() {
        // The plant library comes from the global Lookup; its anomalous-devices handler supplies
        // the customized properties handler wrapped by PropertyHandler.
        plantLibrary = Lookup.getDefault().lookup(IKnxPlantLibrary.class);
        propertyHandler = new PropertyHandler(plantLibrary.getAnomalousDevicesHandler().getCustomizedPropertiesHandler());
        propertyFbTableUpdater = new ModelPropertyFbTableUpdater();
        editorAndRendererWidgetFactory = new EditorAndRendererWidgetFactory(new ChangedPropertyManager());
        propertyFilter = new DeviceFilter();
        dptTypeCreator = new StaticDPTypeCreatorWrapper();
    }

    private EditorAndRendererWidgetFactory buildPropertyEditorAndRenderer() {
        return new EditorAndRendererWidgetFactory(new ChangedPropertyManager());
    }

    /**
     * A field counts as read-only when any read-only entry contains its field name as a substring.
     * For example, an entry "Soglia1Max" matches the field name "Soglia1". The row's model value in
     * column 1 is read as an IField, which is what column 1 holds.
     */
    protected boolean isReadOnlyCell(int row, int column) {
        if (m_fieldsReadOnly == null || m_fieldsReadOnly.isEmpty()) {
            return false;
        }

        for (String field : m_fieldsReadOnly) {
            if (field.contains(((IField) getModel().getValueAt(row, 1)).getFieldName())) {
                return true;
            }
        }

        return false;

    }

    private void initData(final DeviceBean device, int fbid) {
        this.device = device;
        isSensoreCorrenteFirstModify = true;
        // A fresh two-column model replaces any earlier one, so model listeners must be added
        // after construction; setData keeps this model.
        setModel(new DefaultTableModel(0, 2) {

            @Override
            public boolean isCellEditable(int row, int column) {
                // Column 0 is never editable; column 1 is editable unless isReadOnlyCell finds the
                // field name inside a read-only entry.
                if (isReadOnlyCell(row, column)) {
                    return false;
                }
                return ((column == 0) ? false : true);
            }
        });
        // 20 pixels matches the 20x20 icons drawn in column 0.
        setRowHeight(20);
        getColumnModel().getColumn(0).setMinWidth(150);
        getColumnModel().getColumn(0).setPreferredWidth(250);
        getColumnModel().getColumn(0).setResizable(true);
        getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {

            @Override
            protected void setValue(Object value) {
                // Icons are drawn only when an icon map was supplied through setData.
                if (m_fieldsState != null) {
                    setIcon(getIcon(value));
                }
                setText((value == null) ? "" : CoreUtils.getResourceBundleString(value.toString()));
                // Unlike isReadOnlyCell, this is an exact match of the row's bundle key against
                // the read-only names.
                if (m_fieldsReadOnly != null && !m_fieldsReadOnly.isEmpty() && m_fieldsReadOnly.contains(value.toString())) {
                    setFont(new Font(getFont().getName(), Font.ITALIC, getFont().getSize()));
                    setForeground(Color.gray);
                    setEnabled(false);
                    // setCellEditor resolves to the enclosing table, not the label.
                    setCellEditor(cellEditor);

                } else {
                    setFont(new Font(getFont().getName(), Font.PLAIN, getFont().getSize()));
                    setForeground(Color.BLACK);
                    setEnabled(true);

                }
            }

            // Returns null when the key has no icon in the map.
            private Image getIcon(Object value) {
                String key = (value).toString();
                return m_fieldsState.get(key);
            }

            // Each call scales the image into a new 20x20 ARGB buffer. The inner setIcon call
            // takes an ImageIcon, so it resolves to the label's own setIcon(Icon), not back to
            // this method.
            private void setIcon(Image img) {
                BufferedImage bi = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);

                Graphics g = bi.createGraphics();
                g.drawImage(img, 0, 0, 20, 20, null);
                ImageIcon newIcon = new ImageIcon(bi);

                setIcon(newIcon);

            }
        });
        getColumnModel().getColumn(1).setMinWidth(150);
        getColumnModel().getColumn(1).setPreferredWidth(300);
        getColumnModel().getColumn(1).setResizable(true);
        // Column 1 cells hold IField objects, and both the editor and the renderer cast their
        // value to IField.
        getColumnModel().getColumn(1).setCellEditor(new FieldTableCellEditor());

        getColumnModel().getColumn(1).setCellRenderer(new FieldTableCellRender());
        getColumnModel().getColumn(0).setHeaderValue(RESOURCE_BUNDLE.getString("TBL_PropertyFb_ColumnProperty"));
        getColumnModel().getColumn(1).setHeaderValue(RESOURCE_BUNDLE.getString("TBL_PropertyFb_ColumnValue"));
        updateTableValue(device, fbid);
    }

    /**
     * Rebuilds rows for the new device while keeping the current icon map and read-only names.
     */
    public void setData(final DeviceBean device, int fbid) {
        this.device = device;
        updateTableValue(device, fbid);
    }

    public void setData(final DeviceBean device, int fbid, Map<String, Image> fieldsState,
            List<String> fieldsReadOnly) {
        // State is set before setData so that the rebuild, and addRow in particular, already sees
        // the new lists.
        m_fieldsState = fieldsState;
        m_fieldsReadOnly = fieldsReadOnly;
        setData(device, fbid);
    }

    private void updateTableValue(DeviceBean deviceBean, int fbid) {
        // Rows are cleared first so a rebuild never stacks fields from the previous function
        // block.
        clear();
        List<IField> tableRows = buildFields(deviceBean, fbid);
        for (IField entryTable : tableRows) {
            // Each row gets the field's bundle key as its column-0 text; the updater may still
            // decide not to add it.
            addRow(entryTable.getBundelKey(), entryTable);
        }

    }

    private void addRow(String name, IField field) {
        propertyFbTableUpdater.addRow(name, field);
    }

    /**
     * Remembers the last real selection and returns it even after the selection is cleared.
     * Example: select row 3, clear the selection, and this still returns 3; before any selection
     * it returns 0, never -1.
     */
    @Override
    public int getSelectedRow() {
        if (super.getSelectedRow() != -1) {
            m_currentSelectRow = super.getSelectedRow();
        }
        return m_currentSelectRow;

    }

    /**
     * Scans column 0 in order and returns the first row whose bundle key equals the argument, or
     * -1; column-0 values are cast to String.
     */
    public int getSelectedRow(String bundleKey) {
        for (int row = 0; row < getModel().getRowCount(); row++) {
            String rowBundelKey = (String) getModel().getValueAt(row, 0);
            if (rowBundelKey.equals(bundleKey)) {
                return row;
            }
        }
        return -1;
    }

    /**
     * Delegates to the updater, so what gets removed depends on the implementation passed to the
     * constructor.
     */
    public void clear() {
        propertyFbTableUpdater.clearRows();
    }

    /**
     * Registers on the current model rather than on the table; a model replaced later would not
     * carry the listener.
     */
    public void addTableModelListener(TableModelListener listener) {
        getModel().addTableModelListener(listener);
    }

    public void removeTableModelListener(TableModelListener listener) {
        getModel().removeTableModelListener(listener);
    }

    /**
     * Builds a fresh widget for each edit from the factory and returns the very IField it was
     * given as the edited value, so stopping an edit stores that same object back in column 1.
     */
    private class FieldTableCellEditor extends AbstractCellEditor
            implements TableCellEditor {

        /** The component. */
        JComponent m_component;
        /** The value. */
        Object m_value;

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int rowIndex, int vColIndex) {
            IField dptField = (IField) value;
            dptField.toString();
            m_component = editorAndRendererWidgetFactory.cellEditorFactory(dptField);
            m_value = value;
            setComponentState(m_component, dptField);
            return m_component;
        }

        @Override
        public Object getCellEditorValue() {
            return m_value;
        }

        private void setComponentState(JComponent component, IField dptField) {
            // The editor widget is disabled, not refused, when the handler marks the field
            // read-only for the current device; this check is separate from the read-only name
            // list.
            boolean readOnly = propertyHandler.isReadOnly(device, dptField);

            component.setEnabled(!readOnly);
        }
    }

    /**
     * Asks the factory for a new component on every paint and styles it by an exact bundle-key
     * match in the read-only names. It changes only the font and colour and does not disable the
     * component.
     */
    private class FieldTableCellRender extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            IField dptField = (IField) value;
            Component result = editorAndRendererWidgetFactory.cellRendererFactory(dptField);
            setComponentState(result, dptField);

            return result;
        }

        private void setComponentState(Component component, IField dptField) {
            if (m_fieldsReadOnly != null && !m_fieldsReadOnly.isEmpty() && m_fieldsReadOnly.contains(dptField.getBundelKey())) {
                component.setFont(new Font(component.getFont().getName(), Font.ITALIC, component.getFont().getSize()));
                component.setForeground(Color.gray);

            } else {
                component.setFont(new Font(component.getFont().getName(), Font.PLAIN, component.getFont().getSize()));
                component.setForeground(Color.BLACK);

            }
        }
    }

    /**
     * Decides how rows reach the table model. The table itself calls only addRow and clearRows,
     * while updateRow and manageSensoreCorrenteProperties are left to its callers.
     */
    public interface PropertyFbTableUpdater {

        void addRow(String name, IField field);

        void clearRows();

        void updateRow(IField field, int row);

        void manageSensoreCorrenteProperties(IField field) throws ModelException;
    }

    private class ModelPropertyFbTableUpdater implements PropertyFbTableUpdater {

        @Override
        public void addRow(String name, IField field) {
            // A row is added when the field is showing and its label is not the reserved text, or
            // when the field must be displayed read-only anyway. Example: a showing field whose
            // label translates like RISERVATO is skipped unless isOnlyToVisualize is true.
            boolean showing = propertyHandler.isShowing(device, field);
            boolean isReserved = false;

            try {
                // Compares translated texts, not keys. A missing key throws, the exception is
                // ignored, and the field counts as not reserved.
                isReserved = RESOURCE_BUNDLE.getString(name).equals(RESOURCE_BUNDLE.getString("RISERVATO"));
            } catch (Exception ex) {
            }

            IAnomalousDevicesHandler m_anomalousDevice = CoreUtils.getPlantLibrary().getAnomalousDevicesHandler();
            boolean isOnlyToVisualize = m_anomalousDevice.getCustomizedPropertiesHandler().isRealReadOnlyDptToVisualize(field.getDpt(), field.getPropertyName(), device);
            if ((showing && (!isReserved)) || isOnlyToVisualize) {
                Object[] v = new Object[]{name, field};
                ((DefaultTableModel) getModel()).addRow(v);
            }
            // Display-only names join the read-only list, so column 0 greys them and
            // isReadOnlyCell blocks their editing.
            if (isOnlyToVisualize) {
                m_fieldsReadOnly.add(name);
            }
        }

        @Override
        public void clearRows() {
            // Removes row 0 until the model is empty, firing one removal event per row.
            while (getModel().getRowCount() > 0) {
                ((DefaultTableModel) getModel()).removeRow(0);
            }
        }

        @Override
        public void manageSensoreCorrenteProperties(IField field) throws ModelException {
            IKnxSensoreCorrenteHandler m_sensoreCorrenteHandler = plantLibrary.getPeculiarDevicesHandler().getSensoreCorrenteHandler();
            // Only current-sensor DPTs are handled. The threshold and timer checks are
            // independent, so a field matching both runs both.
            if (m_sensoreCorrenteHandler.isDPTSensoreCorrente(field.getDpt().getName())) {
                if (isSensoreCorrenteSoglia(m_sensoreCorrenteHandler, field)) {
                    manageSensoreCorrenteSoglia(field);
                }
                if (isSensoreCorrenteTimer(m_sensoreCorrenteHandler, field)) {
                    manageSensoreCorrenteTimer(m_sensoreCorrenteHandler, field);
                }
            }
        }

        private boolean isSensoreCorrenteTimer(IKnxSensoreCorrenteHandler m_sensoreCorrenteHandler, IField field) {
            return m_sensoreCorrenteHandler.isField(IKnxSensoreCorrenteHandler.DPTSensoreCorrenteField.TIMER, field.getFieldName());
        }

        private void manageSensoreCorrenteSoglia(IField field) {
            // Reads the TIMER entry of the DPT value map as a BigInteger. Example: a timer of 30
            // on the first threshold edit shows the free-to-blocked notice and clears the flag; a
            // second edit shows nothing.
            BigInteger b = (BigInteger) field.getDpt().getValue().get(IKnxSensoreCorrenteHandler.DPTSensoreCorrenteField.TIMER.getName());
            if (b.intValue() > 0 && isSensoreCorrenteFirstModify) {
                isSensoreCorrenteFirstModify = false;
                org.openide.NotifyDescriptor nd = new NotifyDescriptor.Message(RESOURCE_BUNDLE.getString("SensoreCorrenteSoglie_FromFreeToBlocked"), NotifyDescriptor.INFORMATION_MESSAGE);
                DialogDisplayer.getDefault().notifyLater(nd);
            }
        }

        private boolean isSensoreCorrenteSoglia(IKnxSensoreCorrenteHandler m_sensoreCorrenteHandler, IField field) {
            return m_sensoreCorrenteHandler.isField(IKnxSensoreCorrenteHandler.DPTSensoreCorrenteField.SOGLIA1, field.getFieldName())
                    || m_sensoreCorrenteHandler.isField(IKnxSensoreCorrenteHandler.DPTSensoreCorrenteField.SOGLIA2, field.getFieldName());
        }

        private void manageSensoreCorrenteTimer(IKnxSensoreCorrenteHandler m_sensoreCorrenteHandler, IField field) throws ModelException {

            // The updated image is fetched by a key built from the device's database description
            // id, not from its address.
            DeviceBean currentDevice = plantLibrary.getDeviceImage(field.getDeviceAddress());
            DeviceDescription dd = DbUtils.getDeviceDescription(currentDevice);
            KnxDeviceKey deviceKey = new KnxDeviceKey(dd.getIdDeviceDescription());
            DeviceBean updDev = plantLibrary.getUpdatedDeviceImage(deviceKey);
            IKnxSensoreCorrenteHandler.ThresholdPolicy policy = m_sensoreCorrenteHandler.calculateThresholdPolicy(field.getDpt(), field.getDpt().getName(), updDev);

            String msg = null;
            // Blocked-to-free always shows its notice. Free-to-blocked shows its notice and clears
            // the flag, so a later threshold edit does not repeat it. An unvaried free threshold
            // shows nothing, and any other value trips the assert only when assertions are
            // enabled.
            switch (policy) {
                case FROM_BLOCKED_TO_FREE:
                    msg = RESOURCE_BUNDLE.getString("SensoreCorrenteSoglie_FromBlockedToFree");
                    break;
                case FROM_FREE_TO_BLOCKED:
                    msg = RESOURCE_BUNDLE.getString("SensoreCorrenteSoglie_FromFreeToBlocked");
                    isSensoreCorrenteFirstModify = false;

                    break;
                case UNVARIED_FREE_THRESHOLD:
                    break;
                default:
                    assert false : policy;
            }
            if (msg != null) {
                org.openide.NotifyDescriptor nd = new NotifyDescriptor.Message(msg, NotifyDescriptor.INFORMATION_MESSAGE);
                // notifyLater queues the dialog instead of blocking the caller.
                DialogDisplayer.getDefault().notifyLater(nd);
            }


        }

        @Override
        public void updateRow(IField field, int row) {
            // Replaces only column 1; the bundle key in column 0 stays as it was.
            getModel().setValueAt(field, row, 1);
        }
    }
}
