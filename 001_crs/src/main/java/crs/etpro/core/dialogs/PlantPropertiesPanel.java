/*
 * Shows one Impianto and its Cliente as two titled sections of labelled text fields, and keeps
 * each field in two-way sync with a bean property so typing edits the objects directly. The
 * constructor captures the plant and its customer, builds the Swing components, then binds them;
 * that order is required because the bindings target fields that exist only after initComponents.
 * Both objects are shared with the caller, who reads the customer back through getCustomer. The
 * read-only file name field is filled once from PlantFileManager and is not bound.
 */
package crs.etpro.core.dialogs;

import crs.etpro.db.clienti.Cliente;
import crs.etpro.db.table.Impianto;
import crs.etpro.modules.db.PlantFileManager;

import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.openide.util.NbBundle;

/**
 * Un pannello per visualizzare le proprietà di un impianto.
 */
public class PlantPropertiesPanel extends JPanel {

    /**
     * The plant being edited; every plant-section field is bound to a property of this object, so
     * it is changed in place rather than copied.
     */
    private Impianto m_plant;
    /**
     * The customer read from the plant at construction; the client-section fields write into this
     * same object, and getCustomer hands it back.
     */
    private Cliente m_customer;
    /**
     * An instance field initialised before the constructor body runs, so it is ready when
     * initComponents looks up labels; getString throws MissingResourceException for an absent key.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    /**
     * Holds all twelve bindings so they are activated together by one bind() call.
     */
    private BindingGroup m_plantBindings;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JLabel lblAddress;
    private JLabel lblClientAddress;
    private JLabel lblClientCellular;
    private JLabel lblClientCompany;
    private JLabel lblClientEmail;
    private JLabel lblClientName;
    private JLabel lblClientPhone;
    private JLabel lblClientSurname;
    private JLabel lblDBFileName;
    private JLabel lblDescription;
    private JLabel lblName;
    private JLabel lblNote;
    private JLabel lblPhone;
    private JTextArea taNote;
    private JTextField tfAddress;
    private JTextField tfClientAddress;
    private JTextField tfClientCellular;
    private JTextField tfClientCompany;
    private JTextField tfClientMail;
    private JTextField tfClientName;
    private JTextField tfClientPhone;
    private JTextField tfClientSurname;
    private JTextField tfDescription;
    private JTextField tfFileName;
    private JTextField tfName;
    private JTextField tfPhone;

    public PlantPropertiesPanel(Impianto plant) {
        m_plant = plant;
        // The customer is read once here; if the plant is later given another customer, this panel
        // keeps editing the one captured now.
        m_customer = plant.getCustomer();
        // Must run before prepareBeansBinding, which passes these text fields as binding targets;
        // reversed, each target would be null.
        initComponents();
        prepareBeansBinding();
    }

    /**
     * Returns the captured customer, which by the time a dialog closes already holds whatever the
     * user typed into the client fields.
     */
    public Cliente getCustomer() {
        return m_customer;
    }

    /**
     * Builds one READ_WRITE binding per editable field, each linking a bean property named by
     * string to the component's text property. READ_WRITE keeps both sides in sync, so a typed
     * value is written to the bean and a bean change that fires a property change event refreshes
     * the field. The property names are resolved by reflection at runtime, so renaming an accessor
     * on Impianto or Cliente is not caught by the compiler and must be mirrored here.
     */
    private void prepareBeansBinding() {
        m_plantBindings = new BindingGroup();
        // Pairs m_plant's name property with tfName; a mismatch between a getter/setter name and
        // the string given here is only found when bind() runs.
        Binding bndName = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                m_plant, BeanProperty.create("name"),
                tfName, BeanProperty.create("text"));
        m_plantBindings.addBinding(bndName);

        Binding bndNote = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                m_plant, BeanProperty.create("note"),
                taNote, BeanProperty.create("text"));
        m_plantBindings.addBinding(bndNote);

        // The plant bean exposes its description, address and phone under Italian property names,
        // so these strings must match those accessors and not the English field names.
        Binding bndDescription = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                m_plant, BeanProperty.create("descrizione"),
                tfDescription, BeanProperty.create("text"));
        m_plantBindings.addBinding(bndDescription);

        Binding bndAddress = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                m_plant, BeanProperty.create("indirizzo"),
                tfAddress, BeanProperty.create("text"));
        m_plantBindings.addBinding(bndAddress);

        Binding bndPhone = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                m_plant, BeanProperty.create("telefono"),
                tfPhone, BeanProperty.create("text"));
        m_plantBindings.addBinding(bndPhone);

        // From here on the source is m_customer, not m_plant, but the bindings share the same
        // group and are bound and unbound together.
        Binding bndClientName = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                m_customer, BeanProperty.create("name"),
                tfClientName, BeanProperty.create("text"));
        m_plantBindings.addBinding(bndClientName);

        Binding bndClientSurname = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                m_customer, BeanProperty.create("surname"),
                tfClientSurname, BeanProperty.create("text"));
        m_plantBindings.addBinding(bndClientSurname);

        Binding bndClientCompany = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                m_customer, BeanProperty.create("company"),
                tfClientCompany, BeanProperty.create("text"));
        m_plantBindings.addBinding(bndClientCompany);

        Binding bndClientAddress = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                m_customer, BeanProperty.create("address"),
                tfClientAddress, BeanProperty.create("text"));
        m_plantBindings.addBinding(bndClientAddress);

        Binding bndClientPhone = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                m_customer, BeanProperty.create("phone"),
                tfClientPhone, BeanProperty.create("text"));
        m_plantBindings.addBinding(bndClientPhone);

        Binding bndClientMobile = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                m_customer, BeanProperty.create("cellular"),
                tfClientCellular, BeanProperty.create("text"));
        m_plantBindings.addBinding(bndClientMobile);

        Binding bndClientEMail = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                m_customer, BeanProperty.create("mail"),
                tfClientMail, BeanProperty.create("text"));
        m_plantBindings.addBinding(bndClientEMail);

        // Activates every binding in the group; at this moment each text field is filled from its
        // bean, replacing whatever text initComponents left there.
        m_plantBindings.bind();

        // Set once, outside the binding group, from the file manager's current file; this expects
        // a file to be open, because getAbsolutePath is called on whatever getCurrentFilename
        // returns. The text does not follow later changes of the current file.
        tfFileName.setText(PlantFileManager.getInstance().getCurrentFilename().getAbsolutePath());
    }

    /**
     * Creates the widgets, sets their resource-bundle texts and lays out two inner panels stacked
     * vertically: jPanel1 for the plant and jPanel2 for the customer. Each inner panel uses a
     * GroupLayout with a label column and a growing field column.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        lblName = new JLabel();
        tfName = new JTextField();
        lblDescription = new JLabel();
        tfDescription = new JTextField();
        lblAddress = new JLabel();
        tfAddress = new JTextField();
        lblPhone = new JLabel();
        tfPhone = new JTextField();
        lblNote = new JLabel();
        jScrollPane1 = new JScrollPane();
        taNote = new JTextArea();
        lblDBFileName = new JLabel();
        tfFileName = new JTextField();
        jPanel2 = new JPanel();
        lblClientName = new JLabel();
        tfClientName = new JTextField();
        lblClientSurname = new JLabel();
        tfClientSurname = new JTextField();
        tfClientCompany = new JTextField();
        lblClientCompany = new JLabel();
        lblClientAddress = new JLabel();
        tfClientAddress = new JTextField();
        lblClientPhone = new JLabel();
        tfClientPhone = new JTextField();
        lblClientCellular = new JLabel();
        tfClientCellular = new JTextField();
        lblClientEmail = new JLabel();
        tfClientMail = new JTextField();

        // Style 1 is Font.BOLD, so the section title is drawn in bold Tahoma at 11 points.
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, RESOURCE_BUNDLE.getString("DLG_Title_PlantSection"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11))); // NOI18N

        lblName.setText(RESOURCE_BUNDLE.getString("DLG_PlantProperties_Name")); // NOI18N

        lblDescription.setText(RESOURCE_BUNDLE.getString("DLG_PlantProperties_Description")); // NOI18N

        lblAddress.setText(RESOURCE_BUNDLE.getString("DLG_PlantProperties_Address")); // NOI18N

        lblPhone.setText(RESOURCE_BUNDLE.getString("DLG_PlantProperties_Phone")); // NOI18N

        lblNote.setText(RESOURCE_BUNDLE.getString("DLG_PlantProperties_Notes")); // NOI18N

        // Twenty columns by five rows gives the notes area its preferred size, which in turn sets
        // the preferred height of the scroll pane holding it.
        taNote.setColumns(20);
        taNote.setRows(5);
        jScrollPane1.setViewportView(taNote);

        lblDBFileName.setText(RESOURCE_BUNDLE.getString("PNL_SelFile_File")); // NOI18N

        // Not editable and without a border, so the path reads like a label yet can still be
        // selected and copied.
        tfFileName.setEditable(false);
        tfFileName.setBorder(null);

        // Horizontal pass: labels share one leading column whose width is set by the widest label,
        // since that group is built with resizable false; fields share a second column that starts
        // at 398 pixels and may stretch to Short.MAX_VALUE.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(lblNote, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblDescription)
                    .addComponent(lblAddress, GroupLayout.PREFERRED_SIZE, 153, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblPhone, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblName)
                    .addComponent(lblDBFileName))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 398, Short.MAX_VALUE)
                    .addComponent(tfAddress, GroupLayout.DEFAULT_SIZE, 398, Short.MAX_VALUE)
                    .addComponent(tfDescription, GroupLayout.DEFAULT_SIZE, 398, Short.MAX_VALUE)
                    .addComponent(tfName, GroupLayout.DEFAULT_SIZE, 398, Short.MAX_VALUE)
                    .addComponent(tfPhone, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 398, Short.MAX_VALUE)
                    .addComponent(tfFileName, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 398, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertical pass: each row is a baseline-aligned label/field pair separated by related
        // gaps, except notes, which align on the leading edge so the label sits at the top of the
        // multi-row area.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(lblName)
                    .addComponent(tfName, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(lblDescription)
                    .addComponent(tfDescription, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(lblAddress)
                    .addComponent(tfAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(lblPhone)
                    .addComponent(tfPhone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(lblNote)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(tfFileName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblDBFileName))
                .addContainerGap())
        );

        // Same bold title style as the plant section.
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, RESOURCE_BUNDLE.getString("DLG_Title_ClientSection"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 11))); // NOI18N

        lblClientName.setText(RESOURCE_BUNDLE.getString("DLG_ClientPropertiesPanel_Name")); // NOI18N

        lblClientSurname.setText(RESOURCE_BUNDLE.getString("DLG_ClientPropertiesPanel_Surname")); // NOI18N

        lblClientCompany.setText(RESOURCE_BUNDLE.getString("DLG_ClientPropertiesPanel_Company")); // NOI18N

        lblClientAddress.setText(RESOURCE_BUNDLE.getString("DLG_ClientPropertiesPanel_Address")); // NOI18N

        lblClientPhone.setText(RESOURCE_BUNDLE.getString("DLG_ClientPropertiesPanel_Phone")); // NOI18N

        lblClientCellular.setText(RESOURCE_BUNDLE.getString("DLG_ClientPropertiesPanel_Cell")); // NOI18N

        lblClientEmail.setText(RESOURCE_BUNDLE.getString("DLG_ClientPropertiesPanel_Mail")); // NOI18N

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Every client label is fixed at 151 pixels so the field column starts at one x position;
        // each field prefers 390 pixels and grows with the panel.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(lblClientSurname, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblClientCompany, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblClientAddress, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblClientPhone, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblClientCellular, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblClientName, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblClientEmail, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(tfClientCellular, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE)
                    .addComponent(tfClientCompany, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE)
                    .addComponent(tfClientAddress, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE)
                    .addComponent(tfClientPhone, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE)
                    .addComponent(tfClientName, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE)
                    .addComponent(tfClientMail, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE)
                    .addComponent(tfClientSurname, GroupLayout.DEFAULT_SIZE, 390, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Rows follow the order name, surname, company, address, phone, mobile, mail; surname uses
        // trailing and mail leading alignment instead of baseline.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(tfClientName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblClientName))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(lblClientSurname)
                    .addComponent(tfClientSurname, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(tfClientCompany, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblClientCompany))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(tfClientAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblClientAddress))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(tfClientPhone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblClientPhone))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(tfClientCellular, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblClientCellular))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(lblClientEmail)
                    .addComponent(tfClientMail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The outer layout fills the panel width with both sections; jPanel2 is followed by a
        // container gap on the right.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The plant section is held at a fixed 245-pixel height, while the client section takes
        // DEFAULT_SIZE to Short.MAX_VALUE and so absorbs any extra height when the panel grows.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

}
