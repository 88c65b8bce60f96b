/*
 * Swing panel where the user picks a catalog series and a color, either in a default mode or for
 * one device. The constructor loads the catalog list and lays out the central form. Then either
 * setDefaultComponents fills the series from every possible series/color pair and preselects
 * stored preferences, or setDevice fills them from the items matching one device and preselects
 * that device's own series and color. Both build m_serieColors, which the series combo's listener
 * reads to refill the color combo, so one of them must run before the series selection is used.
 */
package crs.etpro.core.dialogs;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.catalog.Catalog;
import crs.etpro.db.catalog.CatalogItem;
import crs.etpro.db.catalog.CatalogQuery;
import crs.etpro.db.catalog.ICatalogItemDao;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.modules.db.Utils;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class CatalogSelectionPanel extends javax.swing.JPanel{
    /**
     * Instance field, initialized before the constructor body runs, so initComponents can already
     * read label texts from it.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    /**
     * Maps each series name to the set of colors offered for it. It is null until
     * setDefaultComponents or setDevice replaces it wholesale, and the series model and every
     * color model are built from it.
     */
    private Map<String, Set<String>> m_serieColors;

    
    /**
     * Builds the widgets, fills the catalog combo from an unfiltered catalog query, and hides the
     * catalog, color and all-devices controls. Every step after initComponents sits inside the
     * try, so a failed query is reported through ErrorManager and leaves the panel without its
     * central form.
     */
    public CatalogSelectionPanel(String desc) {
        try {
            initComponents();
            List<Catalog> catalogs  = Utils.findDBFactory().getDao(Catalog.class).select(new CatalogQuery());
            cbCatalog.setModel(new DefaultComboBoxModel(catalogs.toArray()));
            cbCatalog.setVisible(false);
            lblCatalog.setVisible(false);
            ckAllDevice.setVisible(false);
            cbColor.setVisible(false);
            lblColor.setVisible(false);
            lblDesc.setText(desc);
            // This works only because initComponents ended by giving this panel a BorderLayout;
            // the note panel is added later, by setDefaultComponents.
            add(pnlCentral,BorderLayout.CENTER);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }
    
    /**
     * Default mode with no device: adds the note panel below the form and fills the series combo
     * from the DAO's series/color pairs. It then preselects the series and color stored in the
     * root preferences, falling back to the first entry of each combo when a stored value is
     * empty.
     */
    public void setDefaultComponents() {
        add(pnlNote, BorderLayout.SOUTH);
        try {
            ICatalogItemDao dao = (ICatalogItemDao) Utils.findDBFactory().getDao(CatalogItem.class);
            List<CatalogItem> items = dao.getPossibleSerieColor();
            m_serieColors = getColorBySerie(items);
            // The undefined marker is dropped both as a series key and, in the loop below, as a
            // color within each remaining series, and SERIE_PARETE is dropped as a series. The map
            // must be filtered before it becomes the combo model.
            m_serieColors.remove(CatalogItem.UNDEFINED_SERIE_COLOR);
            m_serieColors.remove(CatalogItem.SERIE_PARETE);
            for (Set<String> colors : m_serieColors.values()) {
                colors.remove(CatalogItem.UNDEFINED_SERIE_COLOR);
            }
            cbSerie.setModel(new DefaultComboBoxModel(m_serieColors.keySet().toArray()));
            
            // An empty value, which is also what an absent key returns, falls back to the first
            // series in the new model. That order follows the HashMap's key iteration and is not
            // sorted.
            String defaultSerie = NbPreferences.root().get("default_serie","");
            defaultSerie = defaultSerie.isEmpty() ? cbSerie.getItemAt(0).toString() : defaultSerie;
            // A stored series that is not in the model leaves the selection unchanged. The next
            // line fills the colors for whichever series is actually selected.
            cbSerie.setSelectedItem(defaultSerie);
            setSelectedColors(cbSerie.getSelectedItem());
            
            // Read only after the color combo has been refilled for the chosen series, so item 0
            // is that series' first color. A stored color missing from that list is rejected by
            // the non-editable combo, and the model's preselected first color stays.
            String defaultColor = NbPreferences.root().get("defult_color","");
            defaultColor = defaultColor.isEmpty() ? cbColor.getItemAt(0).toString() : defaultColor;
            cbColor.setSelectedItem(defaultColor);

            
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }
    
    /**
     * Device mode: shows the all-devices check box, appends the device's name to the description,
     * and rebuilds the map from the catalog items matching the device's type and version numbers.
     * Unlike setDefaultComponents, it filters out no undefined or SERIE_PARETE entries.
     */
    public void setDevice(DeviceInterface device) {
        ckAllDevice.setVisible(true);
        lblDesc.setText(lblDesc.getText() + ": " +  CoreUtils.getDeviceName(device));
        try {
            ICatalogItemDao dao = (ICatalogItemDao) Utils.findDBFactory().getDao(CatalogItem.class);
            List<CatalogItem> possibleCatalogItems = dao.select(device.getDeviceType().intValue(),device.getVersion().intValue());
            m_serieColors = getColorBySerie(possibleCatalogItems);
            cbSerie.setModel(new DefaultComboBoxModel(m_serieColors.keySet().toArray()));
            CatalogItem devCatItem = CoreUtils.getCatalogItem(device);
            // Selecting the device's series fires the series listener, which rebuilds the color
            // combo. Only after that is the device's color selected, so it lands in the new model;
            // a value not in a list is rejected and the previous selection stays.
            cbSerie.setSelectedItem(devCatItem.getSerie());
            cbColor.setSelectedItem(devCatItem.getColor());
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        
    }
    /**
     * The catalog combo is disabled and hidden, so this returns whatever the model preselected. A
     * DefaultComboBoxModel built from a non-empty array preselects the first catalog; the result
     * is null when the query returned nothing.
     */
    public Catalog getSelCatalog() {
        return (Catalog)cbCatalog.getSelectedItem();
    }
    
    /**
     * Both text getters call toString on the selection directly, so a series or color must be
     * selected.
     */
    public String getSelSerie() {
        return cbSerie.getSelectedItem().toString();
    }
    
    public String getSelColor() {
        return cbColor.getSelectedItem().toString();
    }
    
    public boolean isAllDeviceSelected () {
        return ckAllDevice.isSelected();
    }
   
    /**
     * Creates all controls and lays out two GroupLayout panels: pnlCentral holds the description,
     * the catalog, series and color rows and the check box, and pnlNote holds the note label.
     * Neither panel is added here; the last step only sets the BorderLayout that the constructor
     * and setDefaultComponents rely on.
     */
    private void initComponents() {

        pnlCentral = new JPanel();
        lblCatalog = new JLabel();
        lblSerie = new JLabel();
        lblColor = new JLabel();
        cbCatalog = new JComboBox();
        cbSerie = new JComboBox();
        ckAllDevice = new JCheckBox();
        cbColor = new JComboBox();
        lblDesc = new JLabel();
        pnlNote = new JPanel();
        lblNB = new JLabel();

        this.lblCatalog.setText(RESOURCE_BUNDLE.getString("DLG_Lbl_CatalogSelectionPanel_Catalog")); // NOI18N

        this.lblSerie.setText(RESOURCE_BUNDLE.getString("DLG_Lbl_CatalogSelectionPanel_Series")); // NOI18N

        this.lblColor.setText(RESOURCE_BUNDLE.getString("DLG_Lbl_CatalogSelectionPanel_Color")); // NOI18N

        this.cbCatalog.setEnabled(false);

        // Every action on the series combo refills the color combo from m_serieColors. This
        // includes the action that setSelectedItem fires inside setDefaultComponents and
        // setDevice.
        this.cbSerie.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cbSerieActionPerformed(evt);
            }
        });

        this.ckAllDevice.setText(RESOURCE_BUNDLE.getString("DLG_Lbl_CatalogSelectionPanel_CkDesc")); // NOI18N
        this.ckAllDevice.setAutoscrolls(true);

        GroupLayout pnlCentralLayout = new GroupLayout(this.pnlCentral);
        this.pnlCentral.setLayout(pnlCentralLayout);
        pnlCentralLayout.setHorizontalGroup(
            pnlCentralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, pnlCentralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlCentralLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(this.ckAllDevice, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 385, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.LEADING, pnlCentralLayout.createSequentialGroup()
                        .addGroup(pnlCentralLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(this.lblColor, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(this.lblSerie, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                            .addComponent(this.lblCatalog, GroupLayout.Alignment.LEADING))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(pnlCentralLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(this.cbSerie, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(this.cbColor, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(this.cbCatalog, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(this.lblDesc, GroupLayout.DEFAULT_SIZE, 385, Short.MAX_VALUE))
                .addContainerGap())
            );
        pnlCentralLayout.setVerticalGroup(
            pnlCentralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlCentralLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.lblDesc, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlCentralLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.lblCatalog)
                    .addComponent(this.cbCatalog, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlCentralLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.lblSerie)
                    .addComponent(this.cbSerie, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlCentralLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.lblColor)
                    .addComponent(this.cbColor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(this.ckAllDevice, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                .addContainerGap())
            );

        this.lblNB.setText(RESOURCE_BUNDLE.getString("DLG_Lbl_CatalogSelectionPanel_NB")); // NOI18N

        GroupLayout pnlNoteLayout = new GroupLayout(this.pnlNote);
        this.pnlNote.setLayout(pnlNoteLayout);
        pnlNoteLayout.setHorizontalGroup(
            pnlNoteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlNoteLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.lblNB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
            );
        pnlNoteLayout.setVerticalGroup(
            pnlNoteLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlNoteLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.lblNB, GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
                .addContainerGap())
            );

        setLayout(new BorderLayout());
    }

    private void cbSerieActionPerformed(ActionEvent evt) {
        setSelectedColors(((JComboBox)evt.getSource()).getSelectedItem());
        
    }
    /**
     * The series must already be a key of a built m_serieColors. The new model preselects the
     * first color of that series.
     */
    private void setSelectedColors(Object serieSel) {
        
        cbColor.setModel(new DefaultComboBoxModel(m_serieColors.get(serieSel).toArray()));
    }
    
    /**
     * Groups items by series into sets of colors, so duplicate pairs collapse; an empty list
     * yields an empty map. For example, items (A, red), (A, blue), (B, red), (A, red) give A ->
     * {red, blue} and B -> {red}. For a series already present, its existing set is fetched, added
     * to and stored back.
     */
    private Map<String, Set<String>> getColorBySerie(List<CatalogItem> catalogItems) {
        Map<String, Set<String>> result = new HashMap<String, Set<String>>();
        for (CatalogItem catalogItem : catalogItems) {
            String color = catalogItem.getColor();
            String serie = catalogItem.getSerie();
            Set<String> colors = new HashSet<String>();
            if (result.containsKey(serie)) {
                colors = result.get(serie);
            }
            colors.add(color);
            result.put(serie,colors);
        }
        return result;
    }
    
       
    
    private JComboBox cbCatalog;
    private JComboBox cbColor;
    private JComboBox cbSerie;
    private JCheckBox ckAllDevice;
    private JLabel lblCatalog;
    private JLabel lblColor;
    private JLabel lblDesc;
    private JLabel lblNB;
    private JLabel lblSerie;
    private JPanel pnlCentral;
    private JPanel pnlNote;
}
