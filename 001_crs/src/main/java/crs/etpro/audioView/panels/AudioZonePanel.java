/*
 * Shows and edits one audio zone's configuration in a Swing form, and sends the edited values to
 * the audio zone controller. At construction it loads two sets of transmitters from the database:
 * all those of the zone master's central, and the ones the zone allows. It also reads the two
 * ignition flags from the plant library's audio zone handler. It then keeps a saved configuration
 * plus a working copy that Beans Binding ties to sliders, checkboxes, the priority combo and the
 * sleep spinner. The transmitter checkboxes do not edit the working copy directly: they flip bits
 * of a mask indexed by audio channel, which becomes a transmitter list only when Apply is pressed.
 * Apply hands the working copy and the panel itself to the controller; the panel then turns
 * reports into alerts and closes the waiting dialog when told the operation ended. Transmitter
 * database events reload the transmitter data, rebuild the working copy and re-bind the form.
 */
package crs.etpro.audioView.panels;

import crs.etpro.audio.beans.AudioZoneConfigurationBean;
import crs.etpro.audio.controllers.IAudioZoneController;
import crs.etpro.audioView.utilities.AudioUtils;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.CheckStateUtil;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.warnings.Alert;
import crs.etpro.core.warnings.AlertFactory;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.db.NoResultSQLException;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.soundsystem.IAudioTxDao;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.KnxDeviceKey;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.audio.IAudioObserver;
import crs.etpro.model.knx.peculiardevices.audio.IAudioZoneHandler;
import crs.etpro.model.knx.peculiardevices.audio.ZoneConfigurationBean;
import crs.etpro.model.warning.WarningBean;
import crs.etpro.modules.db.Utils;

import java.awt.Color;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.UIManager;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Implements the audio observer so it can be passed to propagateZoneConfiguration, and the
 * database event listener for AudioTx rows, to which the constructor subscribes it.
 */
public class AudioZonePanel extends javax.swing.JPanel implements IAudioObserver, IDbEventListener<AudioTx> {

    /**
     * Four, the same count as the checkBoxTX1 to checkBoxTX4 components built in initComponents.
     */
    public static final int MAX_NUM_AVAILABLE_TX_GROUPS = 4;
    
    /**
     * Label used for a transmitter that has no group description, and returned by getTxGroupNames
     * for any position outside the name list.
     */
    public static final String UNDEFINED_TX_GROUP_NAME = "";
    /**
     * Static, so one array is shared by every panel: each constructor and each initZoneData call
     * overwrites it, and initComponents copies the current array into the combo model.
     */
    public static Object[] itemsPriorityComboBox;
    /**
     * Localized texts for the panel name, title, labels, buttons and priority names; getString
     * throws MissingResourceException for an absent key.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/audioView/Bundle");
    /**
     * Working copy: the bindings read and write its properties through getAudio, Apply sends it,
     * and Reset copies the saved values back into it.
     */
    private AudioZoneConfigurationBean curConfiguration;
    /**
     * Configuration as read from the database at construction; Reset restores from it, and
     * updateAudioTXGruop stores the new transmitter list here before building a new working copy
     * from it.
     */
    private AudioZoneConfigurationBean asZoneConfiguration;
    /**
     * Appended to the localized title text of titleLabel.
     */
    private int zoneIndex;
    /**
     * Group indexes as strings, in transmitter order. They feed the checkbox texts, so position n here is the
     * label of checkbox n+1.
     */
    private List<String> availableTxGroupsNames = new ArrayList<String>();
    /** Mascara de los canales de transmisors activos on el la zona. */
    private BitSet txActiveMask = new BitSet();
    /**
     * List position is the group index used by the checkboxes, the name list and both maps. Empty
     * when the zone has no master or the query fails.
     */
    private List<AudioTx> m_availableTransmitters; // Que transmisores estan enganchados.
    /**
     * Opened without waiting when Apply starts, then closed by notifyOpEnd or when propagation
     * throws ModelException.
     */
    private BlockableWaitingDialog m_waitingDialog;
    /**
     * Source of the zone id sent on Apply and of the master used to load transmitters again after
     * database events.
     */
    private AudioZone m_audioZone;
    /** Correspondencia entre el indice del grupo y el canal del receptor de audio */
    Map<Integer, Integer> m_txGroup2Channel = new HashMap<Integer, Integer>();
    /**
     * Inverse of m_txGroup2Channel, from audio channel to list position. If two transmitters share
     * a channel, the later position wins here while both positions map to that channel, so their
     * two checkboxes read and write one mask bit.
     */
    Map<Integer, Integer> m_channel2txGroup = new HashMap<Integer, Integer>();
    /**
     * The four transmitter checkboxes in display order, set in initComponents before
     * disableUnusedAudioTxCheckBoxes reads them.
     */
    private List<JCheckBox> m_audioTxCheckboxes;
    private static final Logger LOG = Logger.getLogger(AudioZonePanel.class.getName());   
    
    /**
     * The order of steps matters. Transmitters are loaded before initZoneData builds the maps from
     * them, and the configuration beans exist before initZoneData fills the mask from the working
     * copy. initZoneData runs before initComponents, because the bindings, the combo items and the
     * checkbox disabling all read what it prepares.
     */
    public AudioZonePanel(AudioZone audioZone) {
        this.zoneIndex = audioZone.getZoneIndex();
        this.m_audioZone = audioZone;
        m_waitingDialog = AudioUtils.getAudioWaitingDialog();
	m_availableTransmitters = loadActiveTx(audioZone);
        asZoneConfiguration = createConfigurationBean(audioZone);
        // Bindings edit this bean while asZoneConfiguration stays the reference used by Reset.
        curConfiguration = new AudioZoneConfigurationBean(asZoneConfiguration);
        // From here on, insert, update and delete events for transmitter rows reach the three
        // handler methods below.
        DbEventManagerLookup.getInstance().get(AudioTx.class).addEventListener(this);
        initZoneData();
        initComponents();        
    }
    
    /**
     * Disables the checkboxes from position size onward when there are fewer transmitters than
     * checkboxes. Example: two transmitters leave checkBoxTX1 and checkBoxTX2 alone and disable
     * checkBoxTX3 and checkBoxTX4; with four or more transmitters the method returns at once.
     */
    private void disableUnusedAudioTxCheckBoxes() {
        if (m_availableTransmitters.size() >= m_audioTxCheckboxes.size()){
            return;
        }
        // The iterator starts at index size, which is the first checkbox with no transmitter
        // behind it.
        ListIterator<JCheckBox> toDisable = m_audioTxCheckboxes.listIterator(m_availableTransmitters.size());
        while (toDisable.hasNext()){
            JCheckBox cb = toDisable.next();
            cb.setEnabled(false);            
        }
    }
       
    /**
     * Recalcula los grupos y la correspondencia entre grupos y canales de audio.
     */
    private void initZoneData() {
        this.setName(RESOURCE_BUNDLE.getString("Title_AudioZonePanel"));
        // Rebuilds the shared static combo items; the combo model already built in initComponents
        // is not replaced by later calls.
        setPriorityComboBoxItems();
        buildTxGroups();
        // Both maps are cleared before refilling so positions of transmitters gone since the last
        // call do not linger.
        m_txGroup2Channel.clear();
        m_channel2txGroup.clear();
        // Example: transmitters on channels 3 and 5 give group-to-channel {0→3, 1→5} and
        // channel-to-group {3→0, 5→1}.
        for (int i = 0; i <  m_availableTransmitters.size()  ; i++) {
            AudioTx audioTx = m_availableTransmitters.get(i);
            m_txGroup2Channel.put(i, audioTx.getAudioChNum());
            m_channel2txGroup.put(audioTx.getAudioChNum(), i);
        }
        // The size passed is only an initial capacity; bits are set at channel numbers, which may
        // lie beyond it, and BitSet grows as needed.
        txActiveMask = new BitSet(this.m_availableTransmitters.size());
        // Must come after the working copy is in place, since the mask is filled from that copy's
        // allowed channels.
        recreateActiveChannelMask();
    }

    /**
     * Clears first so channels no longer allowed lose their bit, then sets one bit per allowed
     * channel of the working copy. Example: allowed channels [5] with the maps above set only bit
     * 5, so isTxActive1 returns true and isTxActive0 returns false.
     */
    private void recreateActiveChannelMask(){
        txActiveMask.clear();
        for (int allowedAudioCh : curConfiguration.getAllowedAudioChannels()) {
            txActiveMask.set(allowedAudioCh);
        }            
    }
   
    /**
     * Source for checkBoxTX1's selected binding: false when no transmitter sits at position 0,
     * otherwise the mask bit of that transmitter's channel.
     */
    public boolean isTxActive0() {
        if (!m_txGroup2Channel.containsKey(0)){
            return false;
        }
        return txActiveMask.get(m_txGroup2Channel.get(0));
    }

    /**
     * Called by the READ_WRITE selected binding when checkBoxTX1 is toggled. Only the mask
     * changes; Apply later turns the mask into transmitters. Expects position 0 to be mapped,
     * since the unboxed map value is the bit index; the enabled binding disables the checkbox when
     * it is not.
     */
    public void setTxActive0(boolean val) {
        txActiveMask.set(m_txGroup2Channel.get(0), val);
    }

    /**
     * Same lookup as isTxActive0 for position 1, read by checkBoxTX2.
     */
    public boolean isTxActive1() {
        if (!m_txGroup2Channel.containsKey(1)){
            return false;
        }
        return txActiveMask.get(m_txGroup2Channel.get(1));
    }

    /**
     * Same as setTxActive0 for position 1, written when checkBoxTX2 is toggled.
     */
    public void setTxActive1(boolean val) {
        txActiveMask.set(m_txGroup2Channel.get(1), val);
    }

    /**
     * Same lookup as isTxActive0 for position 2, read by checkBoxTX3.
     */
    public boolean isTxActive2() {
        if (!m_txGroup2Channel.containsKey(2)){
            return false;
        }
        return txActiveMask.get(m_txGroup2Channel.get(2));
    }

    /**
     * Same as setTxActive0 for position 2, written when checkBoxTX3 is toggled.
     */
    public void setTxActive2(boolean val) {
        txActiveMask.set(m_txGroup2Channel.get(2), val);
    }

    /**
     * Same lookup as isTxActive0 for position 3, read by checkBoxTX4.
     */
    public boolean isTxActive3() {
        if (!m_txGroup2Channel.containsKey(3)){
            return false;
        }
        return txActiveMask.get(m_txGroup2Channel.get(3));
    }

    /**
     * Same as setTxActive0 for position 3, written when checkBoxTX4 is toggled.
     */
    public void setTxActive3(boolean val) {
        txActiveMask.set(m_txGroup2Channel.get(3), val);
    }

    /**
     * Text source of checkBoxTX1; positions without a name give UNDEFINED_TX_GROUP_NAME through
     * getTxGroupNames.
     */
    public String getTxGroupName0() {
        return getTxGroupNames(0);
    }

    /**
     * Text source of checkBoxTX2.
     */
    public String getTxGroupName1() {
        return getTxGroupNames(1);
    }

    /**
     * Text source of checkBoxTX3.
     */
    public String getTxGroupName2() {
        return getTxGroupNames(2);
    }

    /**
     * Text source of checkBoxTX4.
     */
    public String getTxGroupName3() {
        return getTxGroupNames(3);
    }

    /**
     * Bound to checkBoxTX1's enabled state: true only when a transmitter exists at position 0.
     */
    public boolean isEnabledGroup0() {
        return m_txGroup2Channel.containsKey(0);
    }

    /**
     * Enabled state of checkBoxTX2, true only when position 1 is mapped.
     */
    public boolean isEnabledGroup1() {
        return m_txGroup2Channel.containsKey(1);
    }

    /**
     * Enabled state of checkBoxTX3, true only when position 2 is mapped.
     */
    public boolean isEnabledGroup2() {
        return m_txGroup2Channel.containsKey(2);
    }
    
    /**
     * Enabled state of checkBoxTX4, true only when position 3 is mapped.
     */
    public boolean isEnabledGroup3() {
        return m_txGroup2Channel.containsKey(3);
    }
    
    /**
     * Queries every transmitter of the central the zone master belongs to. With no master, or
     * after an SQLException that is reported to ErrorManager, it falls through to the empty
     * result.
     */
    private List<AudioTx> loadActiveTx(AudioZone audioZone){
        IAudioTxDao audioTxDao = Utils.findDBFactory().getTypedDao(IAudioTxDao.class);
        try {
            if (audioZone.getMaster()!=null){
                return audioTxDao.findAllAudioTransmitters(audioZone.getMaster().getIdCentraleByMe());
            }        
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        // The shared empty list from Collections, which cannot be added to; it leaves every
        // checkbox disabled.
        return Collections.EMPTY_LIST;
    }
    
    /**
     * Looks up one transmitter per allowed channel of the zone. A channel with no matching row is
     * logged and skipped, and other SQL errors are reported and skipped too, so the result can be
     * shorter than the channel list. With no master the result is empty.
     */
    private List<AudioTx> loadAllowedTx(AudioZone audioZone) {
        IAudioTxDao audioTxDao = Utils.findDBFactory().getTypedDao(IAudioTxDao.class);
        List<AudioTx> allowed = new ArrayList<AudioTx>();
        if (audioZone.getMaster() != null) {
            int idCentrale = audioZone.getMaster().getIdCentraleByMe();
            // The double cast reinterprets the list's element type; each element is then unboxed
            // to int, so an element that is not an Integer would fail with ClassCastException
            // here.
            for (int chNum : (List<Integer>) (List) audioZone.getAllowedAudioChannels()) {
                try {
                    allowed.add(audioTxDao.findAudioTransmitter(idCentrale, chNum));
                } catch (NoResultSQLException ex){
                    LOG.warning(String.format("Cant' find a transmitter "
                            + " for idCentraleByMe [%s], audioChNum [%s]", idCentrale, chNum));
                } catch (SQLException ex) {
                    ErrorManager.getDefault().notify(ex);
                }
            }
        }
        return allowed;
    }
    
    /**
     * Builds the saved configuration from the zone, its allowed transmitters and the two ignition
     * flags. Both flags stay false when the zone has no master. If reading them throws
     * ModelException, the error is reported and any flag not yet read keeps false.
     */
    private AudioZoneConfigurationBean createConfigurationBean(AudioZone audioZone) {
        List<AudioTx> allowed = loadAllowedTx(audioZone);         
        // A null key here, meaning no master, makes the handler calls below be skipped.
        KnxDeviceKey deviceKey = audioZone.getMaster() == null ? null
                : new KnxDeviceKey((audioZone.getMaster().getIdDeviceDescription()));
        IAudioZoneHandler  audioZoneHandler = CoreUtils.getPlantLibrary().getPeculiarDevicesHandler().getAudioZoneHandler();
        boolean globalIgnition = false;
        boolean selectiveIgnition = false;
        try {
            if (deviceKey != null) {
                globalIgnition = ZoneConfigurationBean.decodeIgnition(audioZoneHandler.getAudioZoneGeneralIgnitionValue(deviceKey));
                selectiveIgnition =  ZoneConfigurationBean.decodeIgnition(audioZoneHandler.getAudioZoneSelectiveIgnitionValue(deviceKey));
            }
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
        AudioZoneConfigurationBean zoneConfigurationBean = new AudioZoneConfigurationBean(audioZone, allowed, globalIgnition, selectiveIgnition);
        zoneConfigurationBean.setSameAs(audioZone);
        return zoneConfigurationBean;
    }
    
    /**
     * Transmitters without a group description get UNDEFINED_TX_GROUP_NAME. The names are group
     * indexes as text, in the order of m_availableTransmitters.
     */
    private void buildTxGroups() {
        // Cleared first so repeated calls from initZoneData replace the names rather than append
        // to them.
        availableTxGroupsNames.clear();
        for (AudioTx audioTx : this.m_availableTransmitters) {
            GroupDescription groupDescription = getGroupDescriptionOf(audioTx);
            // A null description still adds an entry, so name positions stay aligned with
            // transmitter positions.
            if (groupDescription == null) {
                availableTxGroupsNames.add(UNDEFINED_TX_GROUP_NAME);
                continue;
            }
            // Example: a group index of 7 gives the checkbox label "7".
            String completeTxGroupName = String.valueOf(groupDescription.getGroupIndex());
            availableTxGroupsNames.add(completeTxGroupName);
        }
    }
    
    /**
     * Single place where buildTxGroups reads a transmitter's group description.
     */
    private GroupDescription getGroupDescriptionOf(AudioTx audioTx) {
        return audioTx.getGroupDescription();
    }

    /**
     * Builds one entry per Priority constant: its ordinal, a dash, and the localized text keyed by
     * the constant's name. For the first constant this is "0 - " followed by that text.
     */
    private void setPriorityComboBoxItems() {
        List<String> listItems = new ArrayList<String>();
        for (ZoneConfigurationBean.Priority audioZonePriority : ZoneConfigurationBean.Priority.values()) {
            listItems.add(audioZonePriority.ordinal() + " - " + RESOURCE_BUNDLE.getString(audioZonePriority.name()));
        }
        // Assigns a new array to the static field; combo boxes created earlier keep the model they
        // were built with.
        itemsPriorityComboBox = listItems.toArray();
    }
      
    /**
     * This method is called from within the constructor to initialize the form.     
     */
    private void initComponents() {
        // Builds both cards and every binding. All bindings go into bindingGroup, which is bound
        // once at the very end, so no value is read before the whole form exists.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        volumeConverter = new crs.etpro.audioView.converters.VolumeConverter();
        priorityConverter = new crs.etpro.audioView.converters.PriorityConverter();
        jScrollPane1 = new javax.swing.JScrollPane();
        pnlAudioZoneConfiguration = new javax.swing.JPanel();
        resetButton = new javax.swing.JButton();
        applyButton = new javax.swing.JButton();
        titleLabel = new javax.swing.JLabel();
        volumesPanel = new javax.swing.JPanel();
        maxVolumePanel = new javax.swing.JPanel();
        maxVolumeLabel = new javax.swing.JLabel();
        maxVolumeSlider = new javax.swing.JSlider();
        maxVolumeValueLabel = new javax.swing.JLabel();
        startVolumePanel = new javax.swing.JPanel();
        startVolumeLabel = new javax.swing.JLabel();
        startVolumeSlider = new javax.swing.JSlider();
        startVolumeValueLabel = new javax.swing.JLabel();
        callVolumePanel = new javax.swing.JPanel();
        callVolumeLabel = new javax.swing.JLabel();
        callVolumeSlider = new javax.swing.JSlider();
        callVolumeValueLabel = new javax.swing.JLabel();
        muteVolumePanel = new javax.swing.JPanel();
        muteVolumeValueLabel = new javax.swing.JLabel();
        muteVolumeLabel = new javax.swing.JLabel();
        mutelVolumeSlider = new javax.swing.JSlider();
        jPanel1 = new javax.swing.JPanel();
        groupCheckBoxTXPanel = new javax.swing.JPanel();
        checkBoxTX1 = new javax.swing.JCheckBox();
        checkBoxTX2 = new javax.swing.JCheckBox();
        checkBoxTX3 = new javax.swing.JCheckBox();
        checkBoxTX4 = new javax.swing.JCheckBox();
        ParamitersPanel = new javax.swing.JPanel();
        checkBoxGeneralIgnition = new javax.swing.JCheckBox();
        checkBoxSelectiveIgnition = new javax.swing.JCheckBox();
        prirityTitleLabel = new javax.swing.JLabel();
        priorityComboBox = new javax.swing.JComboBox<Object>();
        sleepTitleLabel = new javax.swing.JLabel();
        sleepValueSpinner = new javax.swing.JSpinner();
        sleepTimeTypeLabel = new javax.swing.JLabel();
        sleepTimeCheckBox = new javax.swing.JCheckBox();
        pnlNoAudioTx = new javax.swing.JPanel();
        lblNoAudioTx = new javax.swing.JLabel();

        // The no-transmitter card gets the same preferred size below.
        setPreferredSize(new java.awt.Dimension(440, 737));
        // CardLayout shows the first card added, which is the scroll pane holding the
        // configuration form.
        setLayout(new java.awt.CardLayout());

        pnlAudioZoneConfiguration.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

        resetButton.setText(RESOURCE_BUNDLE.getString("Zone_Audio_Button_Reset")
        );
        resetButton.setToolTipText(RESOURCE_BUNDLE.getString("Zone_Audio_Button_Reset_tooltip")
        );
        resetButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                resetButtonActionPerformed(evt);
            }
        });

        applyButton.setText(RESOURCE_BUNDLE.getString("Zone_Audio_Button_Apply")
        );
        applyButton.setToolTipText(RESOURCE_BUNDLE.getString("Zone_Audio_Button_Apply_tooltip")
        );
        applyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                applyButtonActionPerformed(evt);
            }
        });

        titleLabel.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        // The zone index is appended directly after the localized title text, with no separator.
        titleLabel.setText(RESOURCE_BUNDLE.getString("Title_AudioZonePanel") + zoneIndex
        );

        volumesPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(RESOURCE_BUNDLE.getString("Volume_Panel_Title")));

        maxVolumeLabel.setText(RESOURCE_BUNDLE.getString("Max_Volume")
        );

        // Ticks every 5 and labels every 20; the sliders keep JSlider's default range of 0 to 100.
        maxVolumeSlider.setMajorTickSpacing(20);
        maxVolumeSlider.setMinorTickSpacing(5);
        maxVolumeSlider.setPaintLabels(true);
        maxVolumeSlider.setPaintTicks(true);
        // The slider position is read from and written to the working copy's maxGlobalVolume,
        // reached through this panel's audio property.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${audio.maxGlobalVolume}"), maxVolumeSlider, org.jdesktop.beansbinding.BeanProperty.create("value"), "maxVolumeSliderBinding");
        bindingGroup.addBinding(binding);

        // The value label shows the maxVolume property through volumeConverter, which is a
        // different property from the one the slider above edits.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${audio.maxVolume}"), maxVolumeValueLabel, org.jdesktop.beansbinding.BeanProperty.create("text"), "maxVolumeBinding");
        binding.setConverter(volumeConverter);
        bindingGroup.addBinding(binding);

        javax.swing.GroupLayout maxVolumePanelLayout = new javax.swing.GroupLayout(maxVolumePanel);
        maxVolumePanel.setLayout(maxVolumePanelLayout);
        maxVolumePanelLayout.setHorizontalGroup(
            maxVolumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(maxVolumePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(maxVolumeLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(maxVolumeValueLabel)
                .addContainerGap(357, Short.MAX_VALUE))
            .addComponent(maxVolumeSlider, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE)
        );
        maxVolumePanelLayout.setVerticalGroup(
            maxVolumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(maxVolumePanelLayout.createSequentialGroup()
                .addGroup(maxVolumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(maxVolumeLabel)
                    .addComponent(maxVolumeValueLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(maxVolumeSlider, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        startVolumeLabel.setText(RESOURCE_BUNDLE.getString("Start_Volume")
        );

        startVolumeSlider.setMajorTickSpacing(20);
        startVolumeSlider.setMinorTickSpacing(5);
        startVolumeSlider.setPaintLabels(true);
        startVolumeSlider.setPaintTicks(true);
        // The start volume slider edits maxOnPowerOnVolume; no binding is created for
        // startVolumeValueLabel.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${audio.maxOnPowerOnVolume}"), startVolumeSlider, org.jdesktop.beansbinding.BeanProperty.create("value"), "startVolumeSliderBinding");
        bindingGroup.addBinding(binding);

        javax.swing.GroupLayout startVolumePanelLayout = new javax.swing.GroupLayout(startVolumePanel);
        startVolumePanel.setLayout(startVolumePanelLayout);
        startVolumePanelLayout.setHorizontalGroup(
            startVolumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(startVolumePanelLayout.createSequentialGroup()
                .addGap(112, 112, 112)
                .addComponent(startVolumeValueLabel)
                .addContainerGap(342, Short.MAX_VALUE))
            .addComponent(startVolumeSlider, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE)
            .addGroup(startVolumePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(startVolumeLabel)
                .addContainerGap(348, Short.MAX_VALUE))
        );
        startVolumePanelLayout.setVerticalGroup(
            startVolumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(startVolumePanelLayout.createSequentialGroup()
                .addGroup(startVolumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(startVolumeValueLabel)
                    .addComponent(startVolumeLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(startVolumeSlider, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        callVolumeLabel.setText(RESOURCE_BUNDLE.getString("Call_Volume")
        );

        callVolumeSlider.setMajorTickSpacing(20);
        callVolumeSlider.setMinorTickSpacing(5);
        callVolumeSlider.setPaintLabels(true);
        callVolumeSlider.setPaintTicks(true);
        // The call volume slider edits maxOnCallVolume, while the label below shows callVolume
        // through the converter.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${audio.maxOnCallVolume}"), callVolumeSlider, org.jdesktop.beansbinding.BeanProperty.create("value"), "callVolumeSliderBinding");
        bindingGroup.addBinding(binding);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${audio.callVolume}"), callVolumeValueLabel, org.jdesktop.beansbinding.BeanProperty.create("text"), "callVolumeBinding");
        binding.setConverter(volumeConverter);
        bindingGroup.addBinding(binding);

        javax.swing.GroupLayout callVolumePanelLayout = new javax.swing.GroupLayout(callVolumePanel);
        callVolumePanel.setLayout(callVolumePanelLayout);
        callVolumePanelLayout.setHorizontalGroup(
            callVolumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(callVolumePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(callVolumeLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(callVolumeValueLabel)
                .addContainerGap(384, Short.MAX_VALUE))
            .addComponent(callVolumeSlider, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE)
        );
        callVolumePanelLayout.setVerticalGroup(
            callVolumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(callVolumePanelLayout.createSequentialGroup()
                .addGroup(callVolumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(callVolumeLabel)
                    .addComponent(callVolumeValueLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(callVolumeSlider, javax.swing.GroupLayout.PREFERRED_SIZE, 47, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // The mute label shows muteVolume through the converter, while the slider below edits
        // maxOnMuteVolume.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${audio.muteVolume}"), muteVolumeValueLabel, org.jdesktop.beansbinding.BeanProperty.create("text"), "muteVolumeBinding");
        binding.setConverter(volumeConverter);
        bindingGroup.addBinding(binding);

        muteVolumeLabel.setText(RESOURCE_BUNDLE.getString("Mute_Volume")
        );

        mutelVolumeSlider.setMajorTickSpacing(20);
        mutelVolumeSlider.setMinorTickSpacing(5);
        mutelVolumeSlider.setPaintLabels(true);
        mutelVolumeSlider.setPaintTicks(true);
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${audio.maxOnMuteVolume}"), mutelVolumeSlider, org.jdesktop.beansbinding.BeanProperty.create("value"), "muteVolumeSliderBinding");
        bindingGroup.addBinding(binding);

        javax.swing.GroupLayout muteVolumePanelLayout = new javax.swing.GroupLayout(muteVolumePanel);
        muteVolumePanel.setLayout(muteVolumePanelLayout);
        muteVolumePanelLayout.setHorizontalGroup(
            muteVolumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(muteVolumePanelLayout.createSequentialGroup()
                .addGap(126, 126, 126)
                .addComponent(muteVolumeValueLabel)
                .addContainerGap(328, Short.MAX_VALUE))
            .addComponent(mutelVolumeSlider, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE)
            .addGroup(muteVolumePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(muteVolumeLabel)
                .addContainerGap(366, Short.MAX_VALUE))
        );
        muteVolumePanelLayout.setVerticalGroup(
            muteVolumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(muteVolumePanelLayout.createSequentialGroup()
                .addGroup(muteVolumePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(muteVolumeValueLabel)
                    .addComponent(muteVolumeLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(mutelVolumeSlider, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // Stacks the max, start, call and mute panels vertically, each stretching to the full
        // width.
        javax.swing.GroupLayout volumesPanelLayout = new javax.swing.GroupLayout(volumesPanel);
        volumesPanel.setLayout(volumesPanelLayout);
        volumesPanelLayout.setHorizontalGroup(
            volumesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(maxVolumePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(startVolumePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(muteVolumePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(callVolumePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        volumesPanelLayout.setVerticalGroup(
            volumesPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(volumesPanelLayout.createSequentialGroup()
                .addComponent(maxVolumePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(startVolumePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(callVolumePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(muteVolumePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );

        // A single row with 5-pixel gaps: the transmitter checkboxes on the left and the
        // parameters on the right.
        jPanel1.setLayout(new java.awt.GridLayout(1, 0, 5, 0));

        groupCheckBoxTXPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(RESOURCE_BUNDLE.getString("Group_TX_CheckBox")));
        groupCheckBoxTXPanel.setLayout(new javax.swing.BoxLayout(groupCheckBoxTXPanel, javax.swing.BoxLayout.Y_AXIS));

        // A fixed-size list in display order. It must be set before
        // disableUnusedAudioTxCheckBoxes, which reads it together with m_availableTransmitters.
        this.m_audioTxCheckboxes = Arrays.asList(checkBoxTX1, checkBoxTX2, checkBoxTX3, checkBoxTX4);
        // Runs before bind(). When bind() runs, the enabled bindings set each checkbox from
        // isEnabledGroupN, which gives the same result because that map holds exactly positions 0
        // to size-1.
        disableUnusedAudioTxCheckBoxes();
        // The selection of checkBoxTX1 follows isTxActive0 and writes back through setTxActive0.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${txActive0}"), checkBoxTX1, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        // Keeps checkBoxTX1 disabled when no transmitter sits at position 0.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${enabledGroup0}"), checkBoxTX1, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${txGroupName0}"), checkBoxTX1, org.jdesktop.beansbinding.BeanProperty.create("text"), "checkText1Binding");
        bindingGroup.addBinding(binding);

        groupCheckBoxTXPanel.add(checkBoxTX1);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${txActive1}"), checkBoxTX2, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${enabledGroup1}"), checkBoxTX2, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        // READ_ONCE: the text is read when the group binds, so a changed name shows only after an
        // unbind and bind, as Reset and updateAudioTXGruop do.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_ONCE, this, org.jdesktop.beansbinding.ELProperty.create("${txGroupName1}"), checkBoxTX2, org.jdesktop.beansbinding.BeanProperty.create("text"), "checkText2Binding");
        bindingGroup.addBinding(binding);

        groupCheckBoxTXPanel.add(checkBoxTX2);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${txActive2}"), checkBoxTX3, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${enabledGroup2}"), checkBoxTX3, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_ONCE, this, org.jdesktop.beansbinding.ELProperty.create("${txGroupName2}"), checkBoxTX3, org.jdesktop.beansbinding.BeanProperty.create("text"), "checkText3Binding");
        bindingGroup.addBinding(binding);

        groupCheckBoxTXPanel.add(checkBoxTX3);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${txActive3}"), checkBoxTX4, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${enabledGroup3}"), checkBoxTX4, org.jdesktop.beansbinding.BeanProperty.create("enabled"));
        bindingGroup.addBinding(binding);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_ONCE, this, org.jdesktop.beansbinding.ELProperty.create("${txGroupName3}"), checkBoxTX4, org.jdesktop.beansbinding.BeanProperty.create("text"), "checkText4Binding");
        bindingGroup.addBinding(binding);

        groupCheckBoxTXPanel.add(checkBoxTX4);

        jPanel1.add(groupCheckBoxTXPanel);

        ParamitersPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(RESOURCE_BUNDLE.getString("LBL_AudioZone_ParametersCheckBox_Title")));

        checkBoxGeneralIgnition.setText(RESOURCE_BUNDLE.getString("LBL_AudioZone_GeneralIgnitionCheckBox"));
        // Ticking either ignition checkbox writes the working copy's flag; the values shown first
        // are those read in createConfigurationBean.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${audio.globalIgnition}"), checkBoxGeneralIgnition, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        checkBoxSelectiveIgnition.setText(RESOURCE_BUNDLE.getString("LBL_AudioZone_SelectiveIgnitionCheckBox"));
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${audio.selectiveIgnition}"), checkBoxSelectiveIgnition, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        prirityTitleLabel.setText(RESOURCE_BUNDLE.getString("Priority_Title") 
        );

        // The model is built from the static items prepared in initZoneData, and priorityConverter
        // sits between the selected item and the working copy's priority.
        priorityComboBox.setModel(new javax.swing.DefaultComboBoxModel<Object>(itemsPriorityComboBox)
        );
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${audio.priority}"), priorityComboBox, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"), "priorityBinding");
        binding.setConverter(priorityConverter);
        bindingGroup.addBinding(binding);

        sleepTitleLabel.setText(RESOURCE_BUNDLE.getString("Sleep_Title")
        );

        // Sleep time runs from 0 to 300 in steps of 1, starting at 0 until the binding supplies
        // the working copy's value.
        sleepValueSpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, 300, 1));
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, this, org.jdesktop.beansbinding.ELProperty.create("${audio.sleepTime}"), sleepValueSpinner, org.jdesktop.beansbinding.BeanProperty.create("value"), "sleepTimeBinding");
        bindingGroup.addBinding(binding);

        // Takes the spinner editor's first child, its formatted text field. Making it non-editable
        // limits changes to the arrow buttons, so the value cannot leave the model's range by
        // typing; the background is set to white explicitly.
        JFormattedTextField ftfSleepSpinner = (JFormattedTextField) sleepValueSpinner.getEditor().getComponent(0);
        ftfSleepSpinner.setEditable(false);
        ftfSleepSpinner.setBackground(new Color(255, 255, 255));

        sleepTimeTypeLabel.setText(RESOURCE_BUNDLE.getString("Sleep_type")
        );

        // Hidden, yet still placed in the layout next to the sleep type label.
        sleepTimeCheckBox.setVisible(false);

        javax.swing.GroupLayout ParamitersPanelLayout = new javax.swing.GroupLayout(ParamitersPanel);
        ParamitersPanel.setLayout(ParamitersPanelLayout);
        ParamitersPanelLayout.setHorizontalGroup(
            ParamitersPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ParamitersPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(ParamitersPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(checkBoxSelectiveIgnition)
                    .addGroup(ParamitersPanelLayout.createSequentialGroup()
                        .addGroup(ParamitersPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(prirityTitleLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(sleepTitleLabel))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(ParamitersPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(ParamitersPanelLayout.createSequentialGroup()
                                .addComponent(sleepValueSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(sleepTimeTypeLabel)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(sleepTimeCheckBox))
                            .addComponent(priorityComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(checkBoxGeneralIgnition))
                .addContainerGap(32, Short.MAX_VALUE))
        );
        ParamitersPanelLayout.setVerticalGroup(
            ParamitersPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(ParamitersPanelLayout.createSequentialGroup()
                .addGroup(ParamitersPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(prirityTitleLabel)
                    .addComponent(priorityComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(10, 10, 10)
                .addGroup(ParamitersPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(sleepTitleLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 14, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(sleepTimeCheckBox)
                    .addGroup(ParamitersPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(sleepValueSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(sleepTimeTypeLabel)))
                .addGap(18, 18, 18)
                .addComponent(checkBoxGeneralIgnition)
                .addGap(3, 3, 3)
                .addComponent(checkBoxSelectiveIgnition)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel1.add(ParamitersPanel);

        javax.swing.GroupLayout pnlAudioZoneConfigurationLayout = new javax.swing.GroupLayout(pnlAudioZoneConfiguration);
        pnlAudioZoneConfiguration.setLayout(pnlAudioZoneConfigurationLayout);
        pnlAudioZoneConfigurationLayout.setHorizontalGroup(
            pnlAudioZoneConfigurationLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlAudioZoneConfigurationLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlAudioZoneConfigurationLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(volumesPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(titleLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 470, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pnlAudioZoneConfigurationLayout.createSequentialGroup()
                        .addComponent(resetButton)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(applyButton))
                    .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, 470, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnlAudioZoneConfigurationLayout.setVerticalGroup(
            pnlAudioZoneConfigurationLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlAudioZoneConfigurationLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titleLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(volumesPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(pnlAudioZoneConfigurationLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(applyButton)
                    .addComponent(resetButton))
                .addContainerGap(35, Short.MAX_VALUE))
        );

        // The whole form scrolls when the panel is smaller than its preferred size.
        jScrollPane1.setViewportView(pnlAudioZoneConfiguration);

        add(jScrollPane1, "card3");

        pnlNoAudioTx.setPreferredSize(new java.awt.Dimension(440, 737));

        lblNoAudioTx.setFont(new java.awt.Font("DejaVu Sans", 0, 18)); // NOI18N
        lblNoAudioTx.setForeground(UIManager.getDefaults().getColor("Button.shadow"));
        lblNoAudioTx.setText(RESOURCE_BUNDLE.getString("NoAudioTx_Title")
        );

        javax.swing.GroupLayout pnlNoAudioTxLayout = new javax.swing.GroupLayout(pnlNoAudioTx);
        pnlNoAudioTx.setLayout(pnlNoAudioTxLayout);
        pnlNoAudioTxLayout.setHorizontalGroup(
            pnlNoAudioTxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlNoAudioTxLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblNoAudioTx, javax.swing.GroupLayout.DEFAULT_SIZE, 472, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlNoAudioTxLayout.setVerticalGroup(
            pnlNoAudioTxLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlNoAudioTxLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblNoAudioTx)
                .addContainerGap(563, Short.MAX_VALUE))
        );

        // Added after the form card, so it is not the one shown at start.
        add(pnlNoAudioTx, "cardNoTxActive");

        // From here on the components read the working copy, the mask and the names.
        bindingGroup.bind();
    }
    /**
     * Copies the saved configuration into the working copy, then rebuilds the mask, because
     * checkbox state lives in the mask rather than in the bean. Unbinding and binding again makes
     * each component read the restored values, since no property change is fired here.
     */
    private void resetButtonActionPerformed(java.awt.event.ActionEvent evt) {
        this.curConfiguration.setSameAs(asZoneConfiguration);
        recreateActiveChannelMask();
        this.bindingGroup.unbind();
        this.bindingGroup.bind();
    }
   
    /**
     * Turns the mask into transmitters, stores them in the working copy, and asks the controller
     * to propagate it with this panel as the observer.
     */
    private void applyButtonActionPerformed(java.awt.event.ActionEvent evt) {
       // When the check returns false, Apply stops before touching the working copy or opening the
       // dialog.
       if (!CheckStateUtil.checkStateAndShowMessage()) {
            return;
        }
        IAudioZoneController zoneCtrl = Lookup.getDefault().lookup(IAudioZoneController.class);
        List<AudioTx> newAllowedTx = new ArrayList<AudioTx>();
        // Walks the set bits in ascending channel order. Example: with channel-to-group {3→0, 5→1}
        // and bits 3 and 5 set, the list holds the transmitters at positions 0 then 1. A set bit
        // with no transmitter on that channel is skipped.
        for (int i = txActiveMask.nextSetBit(0); i >= 0; i = txActiveMask.nextSetBit(i+1)) {
            Integer audioTx = m_channel2txGroup.get(i); // Indice del grupo que corresponde al canal de audio i de la mascara.
            if (audioTx != null) {
                newAllowedTx.add(this.m_availableTransmitters.get(audioTx));
            }
        }
        // Only the transmitter list is written here; the other fields already hold what the
        // bindings wrote.
        this.curConfiguration.setTransmitters(newAllowedTx);
        // Opened before the call; on a normal return it stays open until notifyOpEnd closes it.
        m_waitingDialog.openNoWait();
        WarningManager.getDefault().startWarningsRec();
        try {
            // Passing this panel as the observer routes the outcome to notifyStoringInfos,
            // failedStoring, notifyNewWarning, notifyFatalError and notifyOpEnd below.
            zoneCtrl.propagateZoneConfiguration(m_audioZone.getIdAudioZone(), curConfiguration, this);
        } catch (ModelException ex) {
            // The dialog is closed here because the operation ended with the exception; the error
            // is then logged and shown to the user.
            m_waitingDialog.close();
            LOG.log(Level.WARNING, "Error during invokation of  propagateZoneConfiguration", ex);
            ErrorManager.getDefault().showErrorMsg(ex, "Can't store properties for the audio");
        }
    }
    
    /**
     * @return Vector con los nombres de los grupos de Transmisores de audio 
     */
    public String[] getTxGroupNames() {
        // Returns a new array holding the current names in transmitter order.
        return this.availableTxGroupsNames.toArray(new String[0]);     
    }
        
    /**
     * Index n is the position in the name list. Any index outside 0..size-1, including
     * negative values, returns the empty UNDEFINED_TX_GROUP_NAME instead of throwing.
     */
    public String getTxGroupNames(int numOfTxGroup) {
        if (0 <= numOfTxGroup && numOfTxGroup <= (this.availableTxGroupsNames.size() - 1)){
            int txGroupPos = numOfTxGroup;
             assert 0 <= txGroupPos && txGroupPos < this.availableTxGroupsNames.size():
                "Getting TX Group number [" + numOfTxGroup + "]; available only [" + this.availableTxGroupsNames.size() +"]: "
                    + this.availableTxGroupsNames  + " .";
            return availableTxGroupsNames.get(txGroupPos);        
        }
        return UNDEFINED_TX_GROUP_NAME;
    }
           
    /**
     * The source object of every ${audio.*} binding expression in initComponents.
     */
    public AudioZoneConfigurationBean getAudio() {
        return this.curConfiguration;
    }

    /**
     * Replaces the working copy and fires a property change carrying the old and new beans.
     */
    public void setAudio(AudioZoneConfigurationBean audio) {
        AudioZoneConfigurationBean oldAudio = this.curConfiguration;
        this.curConfiguration = audio;
        firePropertyChange("audioZoneConfiguration", oldAudio, audio);
    }

    
    /**
     * Removes the deleted transmitter from the working copy's list, then rebuilds the panel with
     * that list. A null event value is ignored. Removal matches by equals, so a transmitter that
     * is not in the list leaves it unchanged before the rebuild.
     */
    public void delete(DeleteDbEvent<AudioTx> event) {
        AudioTx audioTx = event.getValue();
        if (audioTx != null) {
            LOG.finest(String.format("Delete audio Tx group: %s", audioTx));
            List<AudioTx> allowedTx = this.curConfiguration.getTransmitters();
            allowedTx.remove(audioTx);
            updateAudioTXGruop(allowedTx);
        }
    }

    /**
     * Insert events are received but change nothing in this panel.
     */
    public void insert(InsertDbEvent<AudioTx> event) {
    }

    
    /**
     * A transmitter of this zone's master that now has a group description is added to the working
     * copy's list, unless it is already there, and the panel is rebuilt. Otherwise the event is
     * only logged.
     */
    public void update(UpdateDbEvent<AudioTx> event) {
       AudioTx audioTx = event.getValue();
       // The ids are boxed values and are compared with equals, that is, by value.
       if (audioTx.getGroupDescription() != null && m_audioZone.getMaster() != null
               && m_audioZone.getMaster().getIdCentraleByMe().equals(audioTx.getIdCentraleByMe())) {
           List<AudioTx> allowedTx = this.curConfiguration.getTransmitters();
           // A transmitter already in the list by equals is not added again, so repeated updates
           // do not create duplicates.
           if (!allowedTx.contains(audioTx)) {
               allowedTx.add(audioTx);
           }
           updateAudioTXGruop(allowedTx);
       }
       else {
           // Events that fail the test are only logged at the finest level.
           LOG.finest(String.format("Update audio Tx group: %s", event.getValue()));
       }
        
    }

    
    /**
     * Implements IAudioObserver Methods
     */
    @Override    
    public void notifyStoringInfos(InfoBean storingInfos) {
        // Each observer callback wraps its bean in an alert built from the bean's text and gives
        // it to WarningManager with a number as the second argument: 0 here, 1073741823 for
        // storing failures and warnings, and Integer.MAX_VALUE for fatal errors.
        LOG.log(Level.INFO, "notifyStoringInfos");
        Alert alert = new AlertFactory().buildAlert(storingInfos.toString(), storingInfos);
        WarningManager.getDefault().addAlert(alert, 0);
    }

    
    /**
     * Only the storing info becomes the alert; the failed device argument is not read.
     */
    public void failedStoring(DeviceBean failedToStoreDevice, InfoBean deviceStoringInfos){
        LOG.log(Level.INFO, "failedStoring");
        Alert alert = new AlertFactory().buildAlert(deviceStoringInfos.toString(), deviceStoringInfos );
        WarningManager.getDefault().addAlert(alert, 1073741823);        
    }
    
   
    /**
     * Closes the waiting dialog that Apply opened.
     */
    public void notifyOpEnd(){
        m_waitingDialog.close();
    }

    
    /**
     * The fatal error bean becomes an alert passed with Integer.MAX_VALUE as the second argument.
     */
    public void notifyFatalError(FatalErrorBean error){
        LOG.log(Level.INFO, "notifyNewWarning");
        Alert alert = new AlertFactory().buildAlert(error.toString(), error);
        WarningManager.getDefault().addAlert(alert, Integer.MAX_VALUE);        
    }
    
    /**
     * The warning bean becomes an alert, passed with the same number as in failedStoring.
     */
    public void notifyNewWarning(WarningBean warning){
        LOG.log(Level.INFO, "notifyNewWarning");
        Alert alert = new AlertFactory().buildAlert(warning.toString(), warning);
        WarningManager.getDefault().addAlert(alert, 1073741823);        
    }
    
    /**
     * Reloads the transmitters, stores the given list in the saved configuration, builds a fresh
     * working copy from it, and redoes the zone data and bindings. Because the working copy is
     * rebuilt from the saved one, edits not yet applied are dropped, including checkbox changes
     * held only in the mask.
     */
    private void updateAudioTXGruop(List<AudioTx> allowedTx) {
         // Reloaded first so initZoneData maps the positions of the current transmitters.
         this.m_availableTransmitters = loadActiveTx(this.m_audioZone);
         this.asZoneConfiguration.setTransmitters(allowedTx);
         // Assigned directly rather than through setAudio, so no property change fires; the rebind
         // below is what refreshes the components.
         this.curConfiguration = new AudioZoneConfigurationBean(asZoneConfiguration);
         // Also rebuilds the group names and the mask from the new working copy.
         initZoneData();
         // Unbinding and then binding makes every binding read the new state, the READ_ONCE
         // checkbox texts included.
         bindingGroup.unbind();
         bindingGroup.bind();        
    }
    
    private javax.swing.JPanel ParamitersPanel;
    private javax.swing.JButton applyButton;
    private javax.swing.JLabel callVolumeLabel;
    private javax.swing.JPanel callVolumePanel;
    private javax.swing.JSlider callVolumeSlider;
    private javax.swing.JLabel callVolumeValueLabel;
    private javax.swing.JCheckBox checkBoxGeneralIgnition;
    private javax.swing.JCheckBox checkBoxSelectiveIgnition;
    private javax.swing.JCheckBox checkBoxTX1;
    private javax.swing.JCheckBox checkBoxTX2;
    private javax.swing.JCheckBox checkBoxTX3;
    private javax.swing.JCheckBox checkBoxTX4;
    private javax.swing.JPanel groupCheckBoxTXPanel;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel lblNoAudioTx;
    private javax.swing.JLabel maxVolumeLabel;
    private javax.swing.JPanel maxVolumePanel;
    private javax.swing.JSlider maxVolumeSlider;
    private javax.swing.JLabel maxVolumeValueLabel;
    private javax.swing.JLabel muteVolumeLabel;
    private javax.swing.JPanel muteVolumePanel;
    private javax.swing.JLabel muteVolumeValueLabel;
    private javax.swing.JSlider mutelVolumeSlider;
    private javax.swing.JPanel pnlAudioZoneConfiguration;
    private javax.swing.JPanel pnlNoAudioTx;
    private javax.swing.JComboBox priorityComboBox;
    private crs.etpro.audioView.converters.PriorityConverter priorityConverter;
    private javax.swing.JLabel prirityTitleLabel;
    private javax.swing.JButton resetButton;
    private javax.swing.JCheckBox sleepTimeCheckBox;
    private javax.swing.JLabel sleepTimeTypeLabel;
    private javax.swing.JLabel sleepTitleLabel;
    private javax.swing.JSpinner sleepValueSpinner;
    private javax.swing.JLabel startVolumeLabel;
    private javax.swing.JPanel startVolumePanel;
    private javax.swing.JSlider startVolumeSlider;
    private javax.swing.JLabel startVolumeValueLabel;
    private javax.swing.JLabel titleLabel;
    private crs.etpro.audioView.converters.VolumeConverter volumeConverter;
    private javax.swing.JPanel volumesPanel;
    /**
     * Holds every binding of the form; Reset and updateAudioTXGruop unbind and rebind it to
     * refresh all components at once.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    
}
