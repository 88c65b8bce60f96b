/*
 * Swing panel that shows a label and a combo box listing router DeviceBeans, all backed by one
 * DefaultComboBoxModel. A wizard page fills the model with clearRouter and addRouter, preselects
 * an entry with selectRouter and reads the user's choice with getRouter. All four methods work
 * only on the model, so the combo box follows them with no further calls.
 */
package crs.etpro.configure.wizard.router;

import crs.etpro.core.util.combobox.ComboBoxUtils;
import crs.etpro.model.knx.beans.DeviceBean;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import org.openide.util.NbBundle;

public class ChoicesVisualPanel extends JPanel {
    
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
    
    /**
     * Built at field initialisation, before the constructor runs initComponents, so the model is
     * never null when it is bound to the combo box or used by the router methods.
     */
    private DefaultComboBoxModel m_routersModel = new DefaultComboBoxModel();
    
    private JPanel m_dataPanel; 
    private JPanel m_labelPanel;
    private JComboBox m_setupCBox;
    private JLabel m_setupLabel;
    private JPanel m_setupPanel; 
    private JPanel m_upPanel;
    
    
    /** Creates new form ChoicesVisualPanel */
    public ChoicesVisualPanel() {
        initComponents();
    }
    
    /**
     * Called from initComponents during construction, so an override in a subclass would run
     * before that subclass's own fields are initialised.
     */
    public BasicComboBoxRenderer comboBoxSetuprendererFactory() {
        return ComboBoxUtils.deviceBeanDescrComboBoxFactory();
    }
    
    public void clearRouter() {
    	// DefaultComboBoxModel also drops its selection here, so getRouter returns null until an
    	// element is added or selected.
    	m_routersModel.removeAllElements();
    }
 
    public void addRouter( DeviceBean deviceBean ) {
    	// When the model is empty and nothing is selected, DefaultComboBoxModel selects the first
    	// added element. After clearRouter plus additions, the first router is selected by
    	// default.
    	m_routersModel.addElement(deviceBean);
    }

    public void selectRouter( DeviceBean deviceBean ) {
    	// DefaultComboBoxModel does not check that the bean is one of the listed elements before
    	// making it the selection.
    	m_routersModel.setSelectedItem(deviceBean);
    }
    
    
    public DeviceBean getRouter() {
    	// Null when the list is empty or nothing is selected. ChooicesPage.validate rejects that
    	// case.
    	return (DeviceBean) m_routersModel.getSelectedItem();
    }
    
    private void initComponents() {

        m_upPanel = new JPanel();
        m_labelPanel = new JPanel();
        m_setupLabel = new JLabel();
        m_dataPanel = new JPanel();
        m_setupPanel = new JPanel();
        m_setupCBox = new JComboBox<DeviceBean>();

        setLayout(new BorderLayout());

        m_upPanel.setLayout(new BorderLayout());

        m_labelPanel.setLayout(new GridLayout(1, 1, 5, 5));
        
        m_setupLabel.setText(RESOURCE_BUNDLE.getString("LBL_Router_Choice_ComboBoxLabel"));
        m_setupLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        m_labelPanel.add(m_setupLabel);

        m_upPanel.add(m_labelPanel, BorderLayout.WEST);

        m_dataPanel.setLayout(new GridLayout(1, 1));

        m_setupPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        // CardLayout holding the single card "card2", so the combo box fills the area.
        m_setupPanel.setLayout(new CardLayout());

        m_setupCBox.setModel(m_routersModel);
        m_setupCBox.setRenderer(comboBoxSetuprendererFactory());
        m_setupPanel.add(m_setupCBox, "card2");

        m_dataPanel.add(m_setupPanel);

        m_upPanel.add(m_dataPanel, BorderLayout.CENTER);

        add(m_upPanel, BorderLayout.PAGE_START);

    }


}
