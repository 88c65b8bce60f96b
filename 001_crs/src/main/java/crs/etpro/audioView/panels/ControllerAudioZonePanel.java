/*
 * Swing panel that shows and drives one audio zone: an on/off toggle, a volume slider, a source
 * combo box and an FM station subpanel. When the panel is added to a window, addNotify loads the
 * zone's on state, volume and transmitter groups from the controller and database. User actions
 * (toggle, slider release, combo selection) each run a SwingWorker that calls IAudioZoneController
 * behind a waiting dialog and rolls the widget back on failure. The panel also listens for AudioTx
 * insert, update and delete events, rebuilding the source list or the radio and channel maps. The
 * two maps and the last confirmed on state and volume are shared by every handler.
 */
package crs.etpro.audioView.panels;

import crs.etpro.applicationlibraries.exceptions.configurator.IndexNotFoundException;
import crs.etpro.audio.controllers.IAudioZoneController;
import crs.etpro.audioView.utilities.AudioUtils;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.CheckStateUtil;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.combobox.ComboBoxUtils;
import crs.etpro.db.DatabaseFactory;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.soundsystem.IAudioZoneDao;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.audio.IAudioHandler;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Registered as a listener for AudioTx database events, so changes to transmitters made elsewhere
 * refresh the source list while the panel exists.
 */
public class ControllerAudioZonePanel extends JPanel implements IDbEventListener<AudioTx> {

	private static final ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/audioView/Bundle");
	private static final Logger LOG = Logger.getLogger(ControllerAudioZonePanel.class.getName());

	/**
	 * Zone shown by this panel; its id is passed to every controller call, and its master's
	 * central id chooses which transmitter groups are listed.
	 */
	private AudioZone m_audioZone;
	/**
	 * Controller looked up once per panel; all switch, volume and channel commands go through it.
	 */
	private IAudioZoneController m_zoneCtrl = Lookup.getDefault().lookup(IAudioZoneController.class);
	private IAudioHandler m_audioHandler = CoreUtils.getPlantLibrary().getPeculiarDevicesHandler().getAudioHandler();
	/**
	 * Child panel placed inside txPanel; it is configured with a radio device key only when the
	 * selected group maps to an FM transmitter.
	 */
	private FMStationPanel m_fmStationPanel;
	// mapping
	private Map<GroupDescription, KnxDeviceKey> m_radioMap;
	/**
	 * Channel number to transmitter, filled by updateRadioMap and read by getActualyChannel to
	 * turn the active channel back into a combo entry.
	 */
	private Map<Byte, AudioTx> m_channelMap;
	// members
	private int m_volumeStart;
	/**
	 * Last on/off state confirmed by the controller; failed actions restore the toggle to this
	 * value.
	 */
	private boolean m_selectedBtmOnOff;
	/**
	 * Stays true until the first load in initValue succeeds, so a failed load is retried the next
	 * time the panel is added.
	 */
	private boolean m_newZone;
	/**
	 * Dialog shared by all background tasks; each task opens it without waiting and closes it in
	 * done().
	 */
	private BlockableWaitingDialog m_waitingDialog;

	/**
	 * Registers the database listener before building the widgets; no controller data is read
	 * here, that waits for addNotify.
	 */
	public ControllerAudioZonePanel(final AudioZone audioZone) {
		super();
		this.setName(RESOURCE_BUNDLE.getString("Title_ControllerAudioZonePanel"));
		m_audioZone = audioZone;
		m_radioMap = new HashMap<GroupDescription, KnxDeviceKey>();
		m_channelMap = new HashMap<Byte, AudioTx>();
		m_waitingDialog = AudioUtils.getAudioWaitingDialog();
		DbEventManagerLookup.getInstance().get(AudioTx.class).addEventListener(this);
		initComponents();
		m_selectedBtmOnOff = false;
		m_newZone = true;
	}

	/**
	 * Builds the widgets and their bindings; the toggle's selected state drives the enabled state
	 * of the volume and source controls, and its border and text through converters.
	 */
	private void initComponents() {
		bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

		volumeConverter = new crs.etpro.audioView.converters.VolumeConverter();
		switchButtonConverter = new crs.etpro.audioView.converters.SwitchButtonConverter();
		switchButtonBorderConverter = new crs.etpro.audioView.converters.SwitchButtonBorderConverter();
		lblErrorMsg = new javax.swing.JLabel();
		titlePanel = new javax.swing.JLabel();
		btmOnOff = new javax.swing.JToggleButton();
		sliderVolume = new javax.swing.JSlider();
		lblVolume = new javax.swing.JLabel();
		lblVolumeValue = new javax.swing.JLabel();
		audioSourcePanel = new javax.swing.JPanel();
		lblAudioSource = new javax.swing.JLabel();
		cbAudioSource = new javax.swing.JComboBox<>();
		txPanel = new javax.swing.JPanel();

		lblErrorMsg.setForeground(java.awt.Color.red);
		lblErrorMsg.setVisible(false);

		titlePanel.setFont(new java.awt.Font("Tahoma", 1, 11));
		titlePanel.setText(RESOURCE_BUNDLE.getString("ControllerAudioZone_Title") + " " + m_audioZone.getZoneIndex()); // NOI18N

		btmOnOff.setFocusable(false);
		btmOnOff.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		btmOnOff.setRequestFocusEnabled(false);
		// Border and text of the toggle are derived from its own selected property, so setSelected
		// calls elsewhere also refresh its look.
		org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, btmOnOff, org.jdesktop.beansbinding.ELProperty.create("${selected}"), btmOnOff, org.jdesktop.beansbinding.BeanProperty.create("border"), "switchButtonBorderBinding"); // NOI18N
		binding.setConverter(switchButtonBorderConverter);
		bindingGroup.addBinding(binding);

		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, btmOnOff, org.jdesktop.beansbinding.ELProperty.create("${selected}"), btmOnOff, org.jdesktop.beansbinding.BeanProperty.create("text"), "textToggleBinding"); // NOI18N
		binding.setConverter(switchButtonConverter);
		bindingGroup.addBinding(binding);

		btmOnOff.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btmOnOffActionPerformed(evt);
			}
		});

		// With the default slider range of 0 to 100 and snapping to minor ticks, only multiples of
		// 5 can be chosen.
		sliderVolume.setMajorTickSpacing(20);
		sliderVolume.setMinorTickSpacing(5);
		sliderVolume.setPaintLabels(true);
		sliderVolume.setPaintTicks(true);
		sliderVolume.setSnapToTicks(true);

		// Volume controls are enabled only while the toggle is selected; disabledComponent
		// overrides this by disabling them directly.
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, btmOnOff, org.jdesktop.beansbinding.ELProperty.create("${selected}"), sliderVolume, org.jdesktop.beansbinding.BeanProperty.create("enabled"), "enableVolumeSliderBinding"); // NOI18N
		bindingGroup.addBinding(binding);

		sliderVolume.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseReleased(java.awt.event.MouseEvent evt) {
				sliderVolumeMouseReleased(evt);
			}
		});
		sliderVolume.addKeyListener(new java.awt.event.KeyAdapter() {
			@Override
			public void keyReleased(java.awt.event.KeyEvent evt) {
				sliderVolumeKeyReleased(evt);
			}
		});

		lblVolume.setText(RESOURCE_BUNDLE.getString("ControllerAudioZone_Volume")); // NOI18N

		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, btmOnOff, org.jdesktop.beansbinding.ELProperty.create("${selected}"), lblVolume, org.jdesktop.beansbinding.BeanProperty.create("enabled"), "enableVolumeTitleBinding"); // NOI18N
		bindingGroup.addBinding(binding);

		// The volume label text follows the slider value through the converter, so it changes
		// while dragging even though the controller is updated only on release.
		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, sliderVolume, org.jdesktop.beansbinding.ELProperty.create("${value}"), lblVolumeValue, org.jdesktop.beansbinding.BeanProperty.create("text"), "volumeSliderBinding"); // NOI18N
		binding.setConverter(volumeConverter);
		bindingGroup.addBinding(binding);

		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, btmOnOff, org.jdesktop.beansbinding.ELProperty.create("${selected}"), lblVolumeValue, org.jdesktop.beansbinding.BeanProperty.create("enabled"), "enableVolumeValueBinding"); // NOI18N
		bindingGroup.addBinding(binding);

		audioSourcePanel.setPreferredSize(new java.awt.Dimension(614, 57));

		lblAudioSource.setText(RESOURCE_BUNDLE.getString("ControllerAudioZone_AudioSource")); // NOI18N

		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, btmOnOff, org.jdesktop.beansbinding.ELProperty.create("${selected}"), lblAudioSource, org.jdesktop.beansbinding.BeanProperty.create("enabled")); // NOI18N
		bindingGroup.addBinding(binding);

		cbAudioSource.setRenderer(ComboBoxUtils.groupDescrComboBoxFactory());

		binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, btmOnOff, org.jdesktop.beansbinding.ELProperty.create("${selected}"), cbAudioSource, org.jdesktop.beansbinding.BeanProperty.create("enabled")); // NOI18N
		bindingGroup.addBinding(binding);

		cbAudioSource.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cbAudioSourceActionPerformed(evt);
			}
		});

		javax.swing.GroupLayout audioSourcePanelLayout = new javax.swing.GroupLayout(audioSourcePanel);
		audioSourcePanel.setLayout(audioSourcePanelLayout);
		audioSourcePanelLayout.setHorizontalGroup(
				audioSourcePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(audioSourcePanelLayout.createSequentialGroup()
								.addComponent(lblAudioSource)
								.addContainerGap(609, Short.MAX_VALUE))
						.addComponent(cbAudioSource, 0, 672, Short.MAX_VALUE));
		audioSourcePanelLayout.setVerticalGroup(
				audioSourcePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(audioSourcePanelLayout.createSequentialGroup()
								.addComponent(lblAudioSource)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(cbAudioSource, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addContainerGap(15, Short.MAX_VALUE)));

		txPanel.setPreferredSize(new java.awt.Dimension(614, 154));
		txPanel.setLayout(new java.awt.BorderLayout());

		m_fmStationPanel = new FMStationPanel();
		txPanel.add(m_fmStationPanel, java.awt.BorderLayout.CENTER);
		// Hidden until displeyRadioPanel finds an FM transmitter for the selected group.
		txPanel.setVisible(false);
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addComponent(txPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 672, Short.MAX_VALUE)
										.addComponent(titlePanel, javax.swing.GroupLayout.DEFAULT_SIZE, 672, Short.MAX_VALUE)
										.addComponent(audioSourcePanel, javax.swing.GroupLayout.DEFAULT_SIZE, 672, Short.MAX_VALUE)
										.addGroup(layout.createSequentialGroup()
												.addComponent(btmOnOff, javax.swing.GroupLayout.PREFERRED_SIZE, 61, javax.swing.GroupLayout.PREFERRED_SIZE)
												.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
														.addGroup(layout.createSequentialGroup()
																.addGap(18, 18, 18)
																.addComponent(lblVolume)
																.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(lblVolumeValue))
														.addGroup(layout.createSequentialGroup()
																.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(sliderVolume, javax.swing.GroupLayout.DEFAULT_SIZE, 605, Short.MAX_VALUE))))
										.addComponent(lblErrorMsg, javax.swing.GroupLayout.DEFAULT_SIZE, 672, Short.MAX_VALUE))
								.addContainerGap()));
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(titlePanel)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
										.addGroup(layout.createSequentialGroup()
												.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(lblVolume)
														.addComponent(lblVolumeValue))
												.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
												.addComponent(sliderVolume, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
										.addComponent(btmOnOff, javax.swing.GroupLayout.PREFERRED_SIZE, 42, javax.swing.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(audioSourcePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(txPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 0, Short.MAX_VALUE)
								.addGap(18, 18, 18)
								.addComponent(lblErrorMsg)
								.addContainerGap()));

		// Bindings become active only here, after every bound widget exists.
		bindingGroup.bind();
	}

	/**
	 * Volume is sent on mouse release rather than on each value change, so a drag produces one
	 * controller call.
	 */
	private void sliderVolumeMouseReleased(MouseEvent evt) {
		if (sliderVolume.isEnabled())
			setVolume();
	}

	private void sliderVolumeKeyReleased(KeyEvent evt) {
		if (sliderVolume.isEnabled())
			setVolume();
	}

	/**
	 * The check runs on the event thread and the switching work in a background worker; if the
	 * check fails the toggle is put back to its last confirmed state.
	 */
	private void btmOnOffActionPerformed(ActionEvent evt) {
		LOG.info("Select button on/off");
		// Without an explicit action command a toggle button reports its text, which the converter
		// derives from the selected state, so the branch below depends on that converter's output.
		final String command = evt.getActionCommand();
		final SwingWorker<Void, Void> backWorker = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() {
				m_waitingDialog.openNoWait();
				try {
					// Switching off hides the radio panel; switching on also reloads the volume
					// and the active source from the controller.
					if ("ON".equals(command)) {
						m_zoneCtrl.switchOff(m_audioZone.getIdAudioZone());
						txPanel.setVisible(false);
						m_selectedBtmOnOff = false;
					} else {
						m_zoneCtrl.switchOn(m_audioZone.getIdAudioZone());
						m_volumeStart = m_zoneCtrl.getVolume(m_audioZone.getIdAudioZone());
						sliderVolume.setValue(m_volumeStart);
						GroupDescription actualyGroup = getActualyChannel();
						// Selecting an item through setSelectedItem also fires the combo's action
						// listener, so this can trigger cbAudioSourceActionPerformed and a channel
						// change.
						cbAudioSource.setSelectedItem(actualyGroup);
						displeyRadioPanel(actualyGroup);
						m_selectedBtmOnOff = true;
					}
				} catch (Exception e) {
					// Any failure restores the toggle to the last confirmed state; the dialog is
					// closed here and again in done(), both on every path.
					ErrorManager.getDefault().notify(e);
					// Reset en cas d'erreur
					btmOnOff.setSelected(m_selectedBtmOnOff);
					m_waitingDialog.close();
				}
				return null;
			}

			@Override
			protected void done() {
				m_waitingDialog.close();
			}
		};

		if (CheckStateUtil.checkStateAndShowMessage()) {
			backWorker.execute();
		} else {
			// Reset en cas d'erreur
			btmOnOff.setSelected(m_selectedBtmOnOff);
		}

	}

	/**
	 * Combo selection sends the chosen group's channel to the zone; when the state check fails
	 * nothing is sent and no message is shown.
	 */
	private void cbAudioSourceActionPerformed(ActionEvent evt) {
		LOG.info("Set audio source");
		if (CheckStateUtil.checkState()) {
			final SwingWorker<Void, Void> backWorker = new SwingWorker<Void, Void>() {
				@Override
				protected Void doInBackground() {
					m_waitingDialog.openNoWait();
					try {
						// A null selection, such as an empty model or an unknown active channel,
						// skips the channel change.
						GroupDescription group = (GroupDescription) cbAudioSource.getSelectedItem();
						if (group != null) {
							changeChannel(group);
						}
					} catch (ModelException e) {
						ErrorManager.getDefault().notify(e);
						txPanel.setVisible(false);
						btmOnOff.setSelected(m_selectedBtmOnOff);
						m_waitingDialog.close();
					}
					return null;
				}

				@Override
				protected void done() {
					m_waitingDialog.close();
				}
			};
			backWorker.execute();
		}
	}

	@Override
	public void delete(DeleteDbEvent<AudioTx> event) {
		AudioTx audioTx = event.getValue();
		if (audioTx != null) {
			LOG.finest(String.format("Delete audio Tx group: %s", audioTx));
			initGroups(audioTx.getIdCentraleByMe());
		}
	}

	@Override
	public void addNotify() {
		super.addNotify();
		if (CheckStateUtil.checkState())
			initValue(m_audioZone);
		else {
			lblErrorMsg.setText(RESOURCE_BUNDLE.getString("ControllerAudioZone_ErrorMsg"));
			disabledComponent();
		}
	}

	@Override
	public void insert(InsertDbEvent<AudioTx> event) {
		AudioTx audioTx = event.getValue();
		if (audioTx != null) {
			LOG.finest(String.format("Add audio Tx group: %s", audioTx));
			initGroups(audioTx.getIdCentraleByMe());
		}
	}

	@Override
	public void update(UpdateDbEvent<AudioTx> event) {
		AudioTx audioTx = event.getValue();
		// An update of a transmitter of the zone's master only refreshes the radio and channel maps
		// for that group; the combo list is rebuilt only on insert or delete.
		if (audioTx != null && audioTx.getGroupDescription() != null
				&& audioTx.getIdCentraleByMe().equals(m_audioZone.getMaster().getIdCentraleByMe())) {
			LOG.finest(String.format("Update audio Tx group: %s", audioTx));
			try {
				updateRadioMap(audioTx.getGroupDescription());
			} catch (DeviceNotFoundException ex) {
				lblErrorMsg.setText(CoreUtils.getResourceBundleString(ex.getClass().getName()));
				disabledComponent();
				LOG.log(Level.WARNING, "Error on audioZone [" + m_audioZone.getIdAudioZone() + "] reading", ex);
			}
		}
	}

	/**
	 * Only the toggle's enabled state is set here; the other controls follow the toggle's
	 * selection through the bindings.
	 */
	private void setEnabledComponent(boolean b) {
		if (b != btmOnOff.isEnabled()) {
			btmOnOff.setEnabled(b);
		}
		// The error label is shown exactly when the toggle is disabled.
		lblErrorMsg.setVisible(!b);
	}

	/**
	 * Disables every control directly and hides the radio panel, overriding the selection-driven
	 * bindings.
	 */
	private void disabledComponent() {
		setEnabledComponent(false);
		cbAudioSource.setEnabled(false);
		sliderVolume.setEnabled(false);
		txPanel.setVisible(false);
	}

	/**
	 * Loads the zone once per panel; repeated addNotify calls after a success do nothing.
	 */
	private void initValue(final AudioZone audioZone) {
		if (m_newZone) {
			final SwingWorker<Void, Void> backWorker = new SwingWorker<Void, Void>() {
				@Override
				protected Void doInBackground() {
					try {
						m_waitingDialog.openNoWait();
						m_selectedBtmOnOff = m_zoneCtrl.isOn(audioZone.getIdAudioZone());
						// setSelected does not fire an action event, so restoring the on state
						// here sends no switch command.
						btmOnOff.setSelected(m_selectedBtmOnOff);
						m_volumeStart = m_zoneCtrl.getVolume(audioZone.getIdAudioZone());
						sliderVolume.setValue(m_volumeStart);
						initGroups(audioZone.getMaster().getIdCentraleByMe());
						// Set only after all reads succeed; on ModelException the flag stays true
						// and the load runs again on the next addNotify.
						m_newZone = false;
					} catch (ModelException ex) {
						lblErrorMsg.setText(CoreUtils.getResourceBundleString(ex.getClass().getName()));
						disabledComponent();
						LOG.log(Level.WARNING, "Error on audioZone [" + m_audioZone.getIdAudioZone() + "] reading", ex);
						m_waitingDialog.close();
					}
					return null;
				}

				@Override
				protected void done() {
					m_waitingDialog.close();
				}

			};
			LOG.log(Level.FINE, "{0}: initValue", this.getClass().getCanonicalName());
			backWorker.execute();
		}
	}

	/**
	 * Private methods.
	 */

	private boolean isAudioZonePresent() {
		// Returns true only when the zone exists in the database; a null zone or a SQLException
		// gives false, the latter after logging.
		if (m_audioZone == null)
			return false;
		try {
			IAudioZoneDao audioZoneDao = new DatabaseFactory().getTypedDao(IAudioZoneDao.class);
			return (audioZoneDao.findForId(m_audioZone.getIdAudioZone()) != null);
		} catch (SQLException e) {
			LOG.log(Level.WARNING, "Error on audioZone [" + m_audioZone.getIdAudioZone() + "] reading", e);
		}
		return false;
	}

	/**
	 * Rebuilds the source combo from the transmitter groups of the given central and selects the
	 * group of the currently active channel.
	 */
	private void initGroups(int idCentraleByMe) {
		// The zone has been removed from the database
		if (!isAudioZonePresent())
			return;
		try {
			// Also refills the radio and channel maps, which getActualyChannel below relies on.
			List<GroupDescription> groups = getAudioTransmitterGroups(idCentraleByMe);
			cbAudioSource.setModel(new DefaultComboBoxModel<GroupDescription>(groups.toArray(new GroupDescription[] {})));
			if (!groups.isEmpty()) {
				setEnabledComponent(true);
				// Tenter de définir la source courante
				GroupDescription group = getActualyChannel();
				// The active channel may map to no listed group, in which case null is selected.
				cbAudioSource.setSelectedItem(group);
			} else {
				lblErrorMsg.setText(RESOURCE_BUNDLE.getString("NoAudioTx_Title"));
				disabledComponent();
			}
		} catch (SQLException ex) {
			// Both failure kinds show a message looked up by the exception class name and disable
			// the controls.
			lblErrorMsg.setText(CoreUtils.getResourceBundleString(ex.getClass().getName()));
			disabledComponent();
			LOG.log(Level.WARNING, "Error on audioZone [" + m_audioZone.getIdAudioZone() + "] reading", ex);
		} catch (ModelException ex) {
			lblErrorMsg.setText(CoreUtils.getResourceBundleString(ex.getClass().getName()));
			disabledComponent();
			LOG.log(Level.WARNING, "Error on audioZone [" + m_audioZone.getIdAudioZone() + "] reading", ex);
		}
	}

	/**
	 * Sends the channel of the group's first transmitter; the group is expected to hold at least
	 * one transmitter.
	 */
	private void changeChannel(GroupDescription group) throws ModelException {
		AudioTx audioTx = group.getAudioTxs().get(0);
		// The channel number is turned into text and decoded as a byte, so for example 3 gives 3,
		// while a value outside -128 to 127 makes Byte.decode throw NumberFormatException.
		byte chNum = Byte.decode("" + audioTx.getAudioChNum());
		m_zoneCtrl.setActuallyActiveChannel(m_audioZone.getIdAudioZone(), chNum);
		displeyRadioPanel(group);
	}

	/**
	 * Shows the FM station panel only for groups recorded in the radio map; any other group, or
	 * null, hides it.
	 */
	private void displeyRadioPanel(GroupDescription group) throws ModelException {
		if (m_radioMap.containsKey(group)) {
			m_fmStationPanel.configureFmStation(m_radioMap.get(group));
			txPanel.setVisible(true);
		} else {
			txPanel.setVisible(false);
		}
	}

	/**
	 * Maps the controller's active channel back to its group through the channel map, returning
	 * null when that channel has no known transmitter.
	 */
	private GroupDescription getActualyChannel() throws ModelException {
		byte chNum = m_zoneCtrl.getActuallyActiveChannel(m_audioZone.getIdAudioZone());
		AudioTx tx = m_channelMap.get(chNum);
		if (tx != null)
			return tx.getGroupDescription();
		return null;
	}

	/**
	 * Sends the slider value to the zone in the background; if the state check fails the slider
	 * jumps back to the last applied volume.
	 */
	private void setVolume() {
		LOG.info("Configure volume = " + sliderVolume.getValue());
		final SwingWorker<Void, Void> backWorker = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() {
				m_waitingDialog.openNoWait();
				try {
					int currentVolume = sliderVolume.getValue();
					// Nothing is sent when the value equals the last applied volume; 100 is sent
					// as 99, so moving from 40 to 100 sends 99.
					if (m_volumeStart != currentVolume) {
						// A volume of 100 is sent as 99
						if (currentVolume == 100)
							currentVolume--;
						m_zoneCtrl.setVolume(m_audioZone.getIdAudioZone(), currentVolume);
					}
				} catch (ModelException e) {
					ErrorManager.getDefault().notify(e);
					// On failure the slider returns to the last applied volume, so done() below
					// keeps that value.
					sliderVolume.setValue(m_volumeStart);
					m_waitingDialog.close();
				}
				return null;
			}

			@Override
			protected void done() {
				// Records the slider value, not the value sent: after the 100 case above this
				// holds 100, so a second release at 100 sends nothing.
				m_volumeStart = sliderVolume.getValue();
				m_waitingDialog.close();
			}
		};
		// Shows its own message when the state check fails.
		if (CheckStateUtil.checkStateAndShowMessage()) {
			backWorker.execute();
		} else {
			// Reset en cas d'erreur
			sliderVolume.setValue(m_volumeStart);
		}
	}

	/**
	 * Returns the audio groups of the given central, sorted by group index, keeping only those the
	 * audio handler reports as transmitter groups.
	 */
	private List<GroupDescription> getAudioTransmitterGroups(int configuratorKey) throws SQLException, ModelException {
		IGroupDescriptionDao groupDao = new DatabaseFactory().getTypedDao(IGroupDescriptionDao.class);
		// A copy-on-write list lets the loop below remove groups while iterating, because its
		// iterator walks a snapshot.
		List<GroupDescription> groups = new CopyOnWriteArrayList<GroupDescription>();
		groups.addAll(groupDao.selectByCentraleApplicationSortGroupIndex(configuratorKey, ConfiguratorBean.ApplicationType.AUDIO.ordinal()));
		// The radio map is cleared so it holds only groups from this query; the channel map is
		// only added to.
		m_radioMap.clear();
		for (GroupDescription gdesc : groups) {
			boolean isTransmitterGroup = false;
			try {
				isTransmitterGroup = m_audioHandler.isTransmitterGroup(configuratorKey, gdesc.getGroupIndex());
			} catch (IndexNotFoundException ex) {
				// A group whose index is unknown to the configurator is logged and then dropped as
				// a non-transmitter group.
				LOG.warning("Error in getAudioTransmitterGroups(): Index " + gdesc.getGroupIndex()
						+ " not found in configurator " + "(id = " + configuratorKey + " )");
			}
			if (isTransmitterGroup) {
				updateRadioMap(gdesc);
			} else {
				groups.remove(gdesc);
			}
		}
		return groups;
	}

	/**
	 * Records each transmitter under its channel number and maps the group to the first
	 * transmitter recognised as an FM radio.
	 */
	private void updateRadioMap(GroupDescription group) throws DeviceNotFoundException {
		for (AudioTx audioTx : group.getAudioTxs()) {
			byte chNum = Byte.decode("" + audioTx.getAudioChNum());
			m_channelMap.put(chNum, audioTx);
			KnxDeviceKey deviceKey = new KnxDeviceKey(audioTx.getIdAudioTx());
			DeviceBean device = CoreUtils.getPlantLibrary().getDevice(deviceKey);
			// Each transmitter's device is looked up in the plant library; a missing device throws
			// DeviceNotFoundException to the caller.
			if (IAudioHandler.AudioTransmitter.FM_RADIO.equals(m_audioHandler.recognizeTransmitter(device))) {
				m_radioMap.put(group, deviceKey);
				// Returning at the first FM radio means later transmitters of the same group are
				// not added to the channel map.
				return;
			}
		}
	}

	// Variables declaration - do not modify
	private javax.swing.JPanel audioSourcePanel;
	/**
	 * Its selected state stands for the zone's on state and drives the enabled state of the volume
	 * and source controls through the bindings.
	 */
	private javax.swing.JToggleButton btmOnOff;
	private javax.swing.JComboBox cbAudioSource;
	private javax.swing.JLabel lblAudioSource;
	private javax.swing.JLabel lblErrorMsg;
	private javax.swing.JLabel lblVolume;
	private javax.swing.JLabel lblVolumeValue;
	private javax.swing.JSlider sliderVolume;
	private crs.etpro.audioView.converters.SwitchButtonBorderConverter switchButtonBorderConverter;
	private crs.etpro.audioView.converters.SwitchButtonConverter switchButtonConverter;
	private javax.swing.JLabel titlePanel;
	private javax.swing.JPanel txPanel;
	private crs.etpro.audioView.converters.VolumeConverter volumeConverter;
	private org.jdesktop.beansbinding.BindingGroup bindingGroup;
	// End of variables declaration
}
