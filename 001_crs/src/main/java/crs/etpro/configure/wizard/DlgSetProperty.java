/*
 * Shows a modal dialog where the user edits the properties of one functional block of a device,
 * and settles those edits when the dialog closes. The constructor copies the device, builds a
 * PropertiesPanel from fields made by FieldsBuilder, and registers with FinishedAsyncOpManager so
 * that OK and Cancel are usable only while no asynchronous operation is running. Property edits
 * pass through PropertyFieldUpdater, which disables OK when an update starts, and
 * UpdateDaveiceListener, which rebuilds and resizes the panel when the device's fields change. OK
 * executes the queued save commands and Cancel restores them. The title-bar close reapplies the
 * copied device's image, and every path ends in doClose.
 */
package crs.etpro.configure.wizard;

import crs.etpro.configure.listeners.FinishedAsyncOpManager;
import crs.etpro.configure.listeners.IFinishedAsyncOpListener;
import crs.etpro.core.commands.CommandUpdateCount;
import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.listeners.ChangedDeviceManager;
import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.listeners.IChangedManager;
import crs.etpro.core.listeners.IChangedPropertyListener;
import crs.etpro.core.listeners.PropertyModelUpdater;
import crs.etpro.core.panels.FieldCollectionMatcher;
import crs.etpro.core.panels.FunctionalBlockPropertyUpdater;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.PropertiesPanel;
import crs.etpro.core.panels.PropertyUpdater;
import crs.etpro.core.panels.field.FieldsBuilder;
import crs.etpro.core.panels.field.IPropertyHandler;
import crs.etpro.core.panels.field.PropertyHandler;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.wizards.AbstractDlgSetOption;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceCopier;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.dpt.IDptTypeCreator;
import crs.etpro.model.knx.dpt.StaticDPTypeCreatorWrapper;
import crs.etpro.model.vimar.anomalousdevices.IPolymorphicFbsHandler;
import crs.util.matchers.Matcher;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Dialog per l'inserimento delle proprietà di un dispositivo.
 */
public class DlgSetProperty extends AbstractDlgSetOption implements
        IFinishedAsyncOpListener {
	
	/**
	 * Labels come from the wizard's shared bundle, so every key read in initComponents must exist
	 * there.
	 */
	private ResourceBundle RESOURCE_BUNDLE = AbstractConfigureWizard.RESOURCE_BUNDLE;

    /**
     * The caller's device bean, read for the address and description labels.
     */
    private DeviceBean m_device;
    /**
     * Copy made by DeviceCopier.clone before any edit; closeDialog hands it back to the plant
     * library when the window is closed from the title bar.
     */
    private DeviceBean origDevice;
    private final PropertiesPanel propertiesPanel;
    /**
     * Largest scroll-area size seen so far; getPropertiesPanelDimension only raises these values,
     * so they never decrease when fields are replaced.
     */
    int height = 0;
    int width = 0;

    /**
     * context, index and name fill the header labels, and fb selects which functional block's
     * fields are built and described.
     */
    public DlgSetProperty(java.awt.Frame parent, boolean modal,
            String context, String index, String name, DeviceBean device, FunctionalBlockBean fb,
            Integer idCentraleByMe) {
        super(parent, modal);
        // The copy is taken first, before the panel or any listener can act on the device.
        origDevice = DeviceCopier.clone(device);
        m_device = device;
        // Registered here and removed only in doClose, which every close path reaches through a
        // finally block.
        FinishedAsyncOpManager.getInstance().addFinishedAsyncOpListener(this);
        
        IPolymorphicFbsHandler polymorphicFbsHandler = getPlantLibrary().getAnomalousDevicesHandler().getPolymorphicFbsHandler();
        IPropertyHandler propertyHandler = new PropertyHandler(getPlantLibrary().
        		getAnomalousDevicesHandler().getCustomizedPropertiesHandler());
        // Must run before initComponents, which sizes the scroll area from this panel's preferred
        // size.
        propertiesPanel = buildPropertiesPanel(device, fb.getFbid(), propertyHandler);
        initComponents();
        
        lblContext.setText(context);
        lblIndex.setText(index);
        lblName.setText(name);
        lblName.setToolTipText(name);
        lblDeviceAddress.setText(CoreUtils.getHexAddress(m_device.getAddress()));
        // The device name is used as a key into the core bundle to get the displayed description.
        lblDeviceDescription.setText(NbBundle.getBundle("crs/etpro/core/Bundle").getString(m_device.getName()));
        // The label shows the persisted block id: for devices with polymorphic blocks it becomes
        // the id of the block from getToPersistPolymorphicFb, and if that throws ModelException
        // the block's own id stays.
        int dbFbIndex = fb.getFbid();
        if(polymorphicFbsHandler.hasPolymorphicFbs(device)){
        	try{
        		dbFbIndex = polymorphicFbsHandler.getToPersistPolymorphicFb(device, fb).getFbid();
        	}catch(ModelException e){}
        }
        lblFbDescription.setText(dbFbIndex + " - " + NbBundle.getBundle("crs/etpro/core/Bundle").getString(fb.getName()));
        
        // Added only now because panel is created inside initComponents.
        panel.add(propertiesPanel, BorderLayout.CENTER);
        panel.setBorder(new LineBorder(Color.GRAY));
        
        // Both buttons start disabled if an asynchronous operation is already running;
        // changedAsyncOpState keeps them in step afterwards.
        btCancel.setEnabled(FinishedAsyncOpManager.getInstance().isFinishedAsyncOp());
        btOk.setEnabled(FinishedAsyncOpManager.getInstance().isFinishedAsyncOp());
    }

	/**
	 * Takes the largest of the previous size, the properties panel's preferred size plus 20 px of
	 * width and 40 px of height, and the panel's current size, and stores it back into width and
	 * height. Example: a first call with preferred 300x200 on a panel not yet laid out (0x0) gives
	 * 320x240; if a later field set prefers 100x100, the result stays 320x240.
	 */
	private Dimension getPropertiesPanelDimension() {
		int oldWidth = width;
    	int oldHeight = height;
    	int widthPanel = panel.getWidth();
    	int heightPanel = panel.getHeight();
    	int newHeight = propertiesPanel.getPreferredSize().height + 40;
        int newWidth = propertiesPanel.getPreferredSize().width + 20;
    	width = CoreUtils.getMax(new int[]{oldWidth, newWidth, widthPanel});
    	height = CoreUtils.getMax(new int[]{oldHeight, newHeight, heightPanel});
        return new Dimension(width, height);
	}

    /**
     * Resolves the plant library from the global lookup on each call.
     */
    private IKnxPlantLibrary getPlantLibrary() 
	{
    	return Lookup.getDefault().lookup(IKnxPlantLibrary.class);
	}

	/**
	 * Builds the block's fields, then the update chain that reacts to them; the same list object
	 * goes to the panel and to UpdateDaveiceListener, which later refills it in place.
	 */
	private PropertiesPanel buildPropertiesPanel(DeviceBean device, int fbid, IPropertyHandler propertyHandler) {
		List<IField> fields = getFields(device, fbid, propertyHandler);
		PropertyModelUpdater buildPropertyListener = buildPropertyListener(fields, fbid, propertyHandler);
		return new PropertiesPanel(fields, buildPropertyListener,
				propertyHandler, new ChangedPropertyManager());
	}

	/**
	 * PropertyFieldUpdater applies edits through a FunctionalBlockPropertyUpdater, and
	 * UpdateDaveiceListener is registered on it for device changes, which is how the panel learns
	 * that its fields may need rebuilding.
	 */
	private PropertyModelUpdater buildPropertyListener(List<IField> fields, int fbid, IPropertyHandler propertyHandler) {
		ChangedDeviceManager updateDeviceManager = new ChangedDeviceManager();
		FunctionalBlockPropertyUpdater functionalBlockPropertyUpdater = new FunctionalBlockPropertyUpdater(
				      CoreUtils.getPlantLibrary());
		
		PropertyModelUpdater propertyListener = new PropertyFieldUpdater(
				functionalBlockPropertyUpdater, updateDeviceManager);
		propertyListener.addChangedDeviceListener(new UpdateDaveiceListener(fields, fbid, propertyHandler));

		return propertyListener;
	}

	/**
	 * Also used by UpdateDaveiceListener to rebuild fields from a changed device; a new type
	 * creator and builder are made on each call.
	 */
	private List<IField> getFields(DeviceBean deviceBean, int fbid, IPropertyHandler propertyHandler) {
		IDptTypeCreator dptTypeCreator = new StaticDPTypeCreatorWrapper();
		FieldsBuilder builder = new FieldsBuilder(propertyHandler, dptTypeCreator);
		return builder.buildFields(deviceBean, fbid);
	}
	
    /**
     * Restituisce lo stato di uscita dal dialog
     */
    public int getReturnStatus() {
        // Set by doClose; every close path passes 0.
        return returnStatus;
    }
    
	/**
	 * Called by FinishedAsyncOpManager when an asynchronous operation starts or finishes; both
	 * buttons are usable only while finishedAsyncOp is true.
	 */
	@Override
	public void changedAsyncOpState(boolean finishedAsyncOp) {
		btCancel.setEnabled(finishedAsyncOp);
       	btOk.setEnabled(finishedAsyncOp);
	}

    /**
     * Initializes the Dialog's visual components
     */
    private void initComponents() {
        scrollPanel = new JScrollPane();
        panel = new JPanel();
        jPanel1 = new JPanel();
        lblDeviceDescription = new JLabel();
        lblFbDescription = new JLabel();
        JLabel lblFb = new JLabel();
        lblDeviceAddress = new JLabel();
        JLabel lblDevice = new JLabel();
        lblName = new JLabel();
        lblIndex = new JLabel();
        lblContext = new JLabel();
        JLabel lblAddress = new JLabel();
        JLabel lblMessage = new JLabel();
        jPanel2 = new JPanel();
        btOk = new JButton();
        btCancel = new JButton();

        // pack() at the end recomputes the size from the layout.
        setBounds(new Rectangle(0, 0, 0, 5));
        setCursor(new Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        setModal(true);
        // Closing from the title bar goes to closeDialog, not to the Cancel handler.
        addWindowListener(new WindowAdapter() {
		    public void windowClosing(WindowEvent evt) {
		    	closeDialog(evt);
		    }
		});

        // Set before panel holds propertiesPanel; panel has no size yet, so the result comes from
        // propertiesPanel's preferred size plus padding.
        scrollPanel.setPreferredSize(getPropertiesPanelDimension());
		
		panel.setLayout(new BorderLayout());
        scrollPanel.setViewportView(panel);

        getContentPane().add(scrollPanel, BorderLayout.CENTER);

        lblDeviceDescription.setText("");

        lblFbDescription.setText("");

        lblFb.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblFb.setText(RESOURCE_BUNDLE.getString("DLG_SetProperty_FunctionalBlock"));

        lblDeviceAddress.setText("");

        lblDevice.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblDevice.setText(RESOURCE_BUNDLE.getString("DLG_SetProperty_Device"));

        lblName.setText("");

        lblIndex.setText("");

        lblContext.setFont(new java.awt.Font("Tahoma", 1, 11)); 
        lblContext.setText("");

        lblAddress.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblAddress.setText(RESOURCE_BUNDLE.getString("DLG_SetProperty_Address"));

        lblMessage.setFont(new java.awt.Font("Tahoma", 1, 11));
        // The html prefix makes the label render the bundle text as HTML.
        lblMessage.setText("<html><p>" + RESOURCE_BUNDLE.getString("DLG_SetProperty_Message") + "</p>");

        // Header: a row with context, index and name, then the message, then three label/value
        // rows for address, device and block, with the value column stretching.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(lblContext)
                        .addGap(18, 18, 18)
                        .addComponent(lblIndex)
                        .addGap(18, 18, 18)
                        .addComponent(lblName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(lblMessage, GroupLayout.DEFAULT_SIZE, 456, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblFb)
                            .addComponent(lblDevice)
                            .addComponent(lblAddress))
                        .addGap(29, 29, 29)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(lblDeviceDescription, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblDeviceAddress, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(lblFbDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblContext)
                    .addComponent(lblIndex)
                    .addComponent(lblName))
                .addGap(18, 18, 18)
                .addComponent(lblMessage)
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblAddress)
                    .addComponent(lblDeviceAddress))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblDevice)
                    .addComponent(lblDeviceDescription))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblFb)
                    .addComponent(lblFbDescription))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getContentPane().add(jPanel1, BorderLayout.NORTH);

        btOk.setText(RESOURCE_BUNDLE.getString("DLG_OKButton"));
        btOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btOkActionPerformed(evt);
            }
        });

        btCancel.setText(RESOURCE_BUNDLE.getString("DLG_CancelButton"));
        btCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btCancelActionPerformed(evt);
            }
        });
        

        // Buttons sit at the bottom right; linkSize gives OK and Cancel the same width.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(326, Short.MAX_VALUE)
                .addComponent(btOk, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btCancel)
                .addContainerGap())
        );

        jPanel2Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {btCancel, btOk});

        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btCancel)
                    .addComponent(btOk))
                .addContainerGap())
        );

        getContentPane().add(jPanel2, BorderLayout.SOUTH);

        pack();
    }

    /**
     * awaitAllUpdateDone is called before executeAll, so the queued save commands run only after
     * pending updates are reported done. A CommandException is reported (its cause if present) and
     * other exceptions are rethrown as RuntimeException; in each case the finally block still
     * closes the dialog.
     */
    private void btOkActionPerformed(ActionEvent evt) {
        try {
            Lookup.getDefault().lookup(CommandUpdateCount.class).awaitAllUpdateDone();
            SaveCommandManager.getInstance().executeAll();
        } catch (ICommand.CommandException ex) {
            ErrorManager.getDefault().notify((ex.getCause() != null) ? ex.getCause() : ex);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }finally {
        	doClose(0);
		}
    }

    /**
     * Same flow as the OK handler, but calls restoreAll instead of executeAll.
     */
    private void btCancelActionPerformed(ActionEvent evt) {
    	try {
            Lookup.getDefault().lookup(CommandUpdateCount.class).awaitAllUpdateDone();
            SaveCommandManager.getInstance().restoreAll();
        } catch (ICommand.CommandException ex) {
            ErrorManager.getDefault().notify((ex.getCause() != null) ? ex.getCause() : ex);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }finally {
        	doClose(0);
		}
    }

    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {
        try {
			CoreUtils.getPlantLibrary().updateDeviceImage(origDevice);
		} catch (ModelException ex) {
			ErrorManager.getDefault().notify(ex);
			return;
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }finally{
        	doClose(0);
        }
    }

	/**
	 * Clears the queued save commands, stores the status, hides the window, then removes the
	 * async-op listener so the manager stops calling this dialog, and finally releases its
	 * resources.
	 */
	private void doClose(int retStatus) {
		SaveCommandManager.getInstance().clear();
        returnStatus = retStatus;
        setVisible(false);
        FinishedAsyncOpManager.getInstance().removeFinishedAsyncOpListener(this);
        dispose();
	}

    private int returnStatus = 0;
    private JButton btCancel;
    private JButton btOk;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JLabel lblContext;
    private JLabel lblDeviceAddress;
    private JLabel lblDeviceDescription;
    private JLabel lblFbDescription;
    private JLabel lblIndex;
    private JLabel lblName;
    /**
     * Holds propertiesPanel in its centre and is the scroll pane's viewport view.
     */
    private JPanel panel;
    private JScrollPane scrollPanel;

	/**
	 * Rebuilds the displayed fields when the edited device changes. Fields are regenerated from
	 * the new bean and compared with the current ones; only when they do not match is the panel
	 * repainted with the new fields, currentFields refilled, and the dialog resized. OK is then
	 * re-enabled if no asynchronous operation is running, undoing PropertyFieldUpdater's disable.
	 */
	private class UpdateDaveiceListener implements IChangedPropertyListener<DeviceBean> {
		
	private IPropertyHandler propertyHandler;
	/**
	 * The rule for whether two field lists match lives in FieldCollectionMatcher.
	 */
	private Matcher matcher = new FieldCollectionMatcher();
	/**
	 * The same list object created in buildPropertiesPanel.
	 */
	private List<IField> currentFields;
	private int fbid;

	public UpdateDaveiceListener(List<IField> fields, int fbid, IPropertyHandler propertyHandler) {
		this.propertyHandler = propertyHandler;
		this.currentFields = fields;
		this.fbid = fbid;
	}

	@Override
	public void changedProperty(DeviceBean newValue) {
		List<IField> newFields = getFields(newValue, fbid, propertyHandler);
		if(!haveSameDptType(newFields)) {
			propertiesPanel.repaint(newFields);
			// Cleared and refilled rather than reassigned, so every holder of this list sees the
			// new fields.
			currentFields.clear(); currentFields.addAll(newFields);
			setPanelSize(getPropertiesPanelDimension());
			revalidate();
		}
		// Runs whether or not the fields changed, re-enabling the OK button that updateStarted
		// disabled.
		btOk.setEnabled(FinishedAsyncOpManager.getInstance().isFinishedAsyncOp());
	}

		/**
		 * Sizes the dialog to the scroll area plus the current heights of the header and button
		 * panels and a 10 px margin; the local width and height shadow the outer fields. Example:
		 * a 320x240 area with a 150 px header and a 40 px button bar gives 330x440.
		 */
		private void setPanelSize(Dimension dimension) {
			scrollPanel.setSize(dimension);
			scrollPanel.setPreferredSize(dimension);
			Dimension size1 = jPanel1.getSize();
			Dimension size2 = jPanel2.getSize();
			int width = dimension.width + 10;
			int height = dimension.height + size1.height + size2.height + 10;
			Dimension tot = new Dimension(width, height);
			setSize(tot);
			scrollPanel.repaint();
			repaint();
		}

		/**
		 * True when the matcher finds the new fields equal to the shown ones, in which case no
		 * rebuild happens.
		 */
		private boolean haveSameDptType(List<IField> fields) {
			return matcher.matches(fields, currentFields);
		}

		
	}
	/**
	 * Update chain that also disables OK as soon as an update begins, after the base class's own
	 * start handling.
	 */
	private class PropertyFieldUpdater extends PropertyModelUpdater {
		public PropertyFieldUpdater(PropertyUpdater propertyUpdater, IChangedManager listenerMager){
			super(propertyUpdater, listenerMager);
		}

		@Override
		protected void updateStarted() {
			super.updateStarted();
			btOk.setEnabled(false);
		}

	}

}
