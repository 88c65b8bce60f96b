/*
 * Form that edits one client's name, surname, company, address, phone, cellular and mail. Each
 * text field is bound read-write to the matching property of the Cliente passed to the
 * constructor. Once bound, the fields show that object's values and edits are written straight
 * back into it, with no separate save step in this panel. The constructor builds the widgets
 * before creating the bindings, because each binding needs its text field to exist.
 */
package crs.etpro.core.dialogs;

import crs.etpro.db.clienti.Cliente;

import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.openide.util.NbBundle;

public class ClientPropertiesPanel extends JPanel {

    /**
     * The client being edited; the bindings write into this object itself rather than into a copy
     * held by the panel.
     */
    private Cliente m_cliente;
    /**
     * Initialized before the constructor body runs, so it is ready when initComponents reads the
     * label texts.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");

    /**
     * Stores the client first, then builds the fields, then binds. prepareBeansBinding reads both
     * the client and the fields, so it has to come last.
     */
    public ClientPropertiesPanel(Cliente client) {
        this.m_cliente = client;
        initComponents();
        prepareBeansBinding();

    }

    /**
     * Creates seven read-write auto-bindings, each pairing a Cliente property name with a text
     * field's text property, and collects them in one group. The properties are resolved by name
     * at runtime, so renaming a getter or setter on Cliente breaks the link without a compile
     * error.
     */
    private void prepareBeansBinding() {
        m_plantBindings = new BindingGroup();
        // With READ_WRITE, binding copies the client's value into the field, and later edits in
        // the field are set back into the client.
        Binding bndName = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                m_cliente, BeanProperty.create("name"),
                nameTextField, BeanProperty.create("text"));
        m_plantBindings.addBinding(bndName);
        Binding bndSurname = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                m_cliente, BeanProperty.create("surname"),
                surnameTextField, BeanProperty.create("text"));
        m_plantBindings.addBinding(bndSurname);

        Binding bndCompany = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                m_cliente, BeanProperty.create("company"),
                companyTextField, BeanProperty.create("text"));
        m_plantBindings.addBinding(bndCompany);
        Binding bndAddress = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                m_cliente, BeanProperty.create("address"),
                addressTextField, BeanProperty.create("text"));
        m_plantBindings.addBinding(bndAddress);

        Binding phone = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                m_cliente, BeanProperty.create("phone"),
                phoneTextField, BeanProperty.create("text"));
        m_plantBindings.addBinding(phone);

        Binding bndCellular = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                m_cliente, BeanProperty.create("cellular"),
                cellularTextField, BeanProperty.create("text"));
        m_plantBindings.addBinding(bndCellular);
        Binding bndMail = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                m_cliente, BeanProperty.create("mail"),
                mailTextField, BeanProperty.create("text"));
        m_plantBindings.addBinding(bndMail);

        // Nothing is synchronized until this call, which activates all seven bindings of the group
        // at once.
        m_plantBindings.bind();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        this.nameLabel = new JLabel();
        this.nameTextField = new JTextField();
        this.surnameLabel = new JLabel();
        this.surnameTextField = new JTextField();
        this.companyLabel = new JLabel();
        this.companyTextField = new JTextField();
        this.addressLabel = new JLabel();
        this.addressTextField = new JTextField();
        this.phoneLabel = new JLabel();
        this.phoneTextField = new JTextField();
        this.cellularLabel = new JLabel();
        this.cellularTextField = new JTextField();
        this.mailLabel = new JLabel();
        this.mailTextField = new JTextField();

        // The minimum size of 319 x 198 keeps the seven rows usable when a container shrinks the
        // panel.
        this.setMinimumSize(new Dimension(319, 198));

        this.nameLabel.setText(RESOURCE_BUNDLE.getString("DLG_ClientPropertiesPanel_Name")); // NOI18N

        this.surnameLabel.setText(RESOURCE_BUNDLE.getString("DLG_ClientPropertiesPanel_Surname")); // NOI18N

        this.companyLabel.setText(RESOURCE_BUNDLE.getString("DLG_ClientPropertiesPanel_Company")); // NOI18N

        this.addressLabel.setText(RESOURCE_BUNDLE.getString("DLG_ClientPropertiesPanel_Address")); // NOI18N

        this.phoneLabel.setText(RESOURCE_BUNDLE.getString("DLG_ClientPropertiesPanel_Phone")); // NOI18N

        this.cellularLabel.setText(RESOURCE_BUNDLE.getString("DLG_ClientPropertiesPanel_Cell")); // NOI18N

        this.mailLabel.setText(RESOURCE_BUNDLE.getString("DLG_ClientPropertiesPanel_Mail")); // NOI18N

        // Two columns. The labels sit in a non-resizable parallel group, so they share the width
        // of the widest label. After a 10-pixel gap come the text fields, each with a preferred
        // width of 309 and free to stretch with the panel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(this.mailLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(this.surnameLabel, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                    .addComponent(this.nameLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(this.companyLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(this.addressLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(this.phoneLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(this.cellularLabel))
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.mailTextField, GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE)
                    .addComponent(this.cellularTextField, GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE)
                    .addComponent(this.phoneTextField, GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE)
                    .addComponent(this.addressTextField, GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE)
                    .addComponent(this.companyTextField, GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE)
                    .addComponent(this.surnameTextField, GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE)
                    .addComponent(this.nameTextField, GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE))
                .addContainerGap())
            );
        // One baseline-aligned row per label and field, from name down to mail, with related gaps
        // between rows. The trailing gap can grow, so extra height goes below the last row instead
        // of into the fields, whose height is fixed at preferred size.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.nameLabel)
                    .addComponent(this.nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.surnameLabel)
                    .addComponent(this.surnameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.companyLabel)
                    .addComponent(this.companyTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.addressLabel)
                    .addComponent(this.addressTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.phoneLabel)
                    .addComponent(this.phoneTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.cellularLabel)
                    .addComponent(this.cellularTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.mailLabel)
                    .addComponent(this.mailTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );
    }

    private JLabel addressLabel;
    private JTextField addressTextField;
    private JLabel cellularLabel;
    private JTextField cellularTextField;
    private JLabel companyLabel;
    private JTextField companyTextField;
    private JLabel mailLabel;
    private JTextField mailTextField;
    private JLabel nameLabel;
    private JTextField nameTextField;
    private JLabel phoneLabel;
    private JTextField phoneTextField;
    private JLabel surnameLabel;
    private JTextField surnameTextField;
    /**
     * Holds every binding of this panel, so prepareBeansBinding can activate them together.
     */
    private BindingGroup m_plantBindings;
}
