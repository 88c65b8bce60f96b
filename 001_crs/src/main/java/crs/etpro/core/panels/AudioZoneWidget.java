/*
 * Shows which audio zones of a device are enabled as a read-only line such as "Z1 Z5 " and, in
 * edit mode, lets the user change them through the chooser dialog. The zones in use come from the
 * database, found through the configurator that owns the device's address, while each zone's
 * on/off state lives in the field's data-point map under keys "_01" to "_64". Both are merged into
 * a 64-slot Boolean array, with null for unused zones. The chooser edits that array, and
 * updateFieldValue writes it back before listeners are notified.
 */
package crs.etpro.core.panels;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.field.AudioZoneField;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.db.soundsystem.IAudioZoneDao;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.Utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import org.openide.util.NbBundle;

public class AudioZoneWidget extends JPanel implements IWidgetCommand<AudioZoneField> {

    /**
     * Only these two map values count; any other stored value leaves the zone null, as if it were
     * unused.
     */
    private static final String ON = "on";
    private static final String OFF = "off";
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    /**
     * Field handed to the constructor; the chooser always edits this one, and applayCurrentValueTo
     * returns it.
     */
    private AudioZoneField m_field;
    private IKnxPersistentPlants persistentPlants;
    private ChangedPropertyManager changedProperty;

    /** Creates new form AudioZoneWidget */
    public AudioZoneWidget(AudioZoneField field, boolean editMode, IKnxPersistentPlants persistentPlants, ChangedPropertyManager changedProperty) {
        this.changedProperty = changedProperty;
        this.persistentPlants = persistentPlants;
        m_field = field;
        // The components must exist before setMode and updateComponentValue touch them.
        initComponents();
        setMode(editMode);
        updateComponentValue(field);
    }

    private void setMode(boolean editMode) {
        audioZoneChoiceButton.setVisible(editMode);
        // Background and border are set in both modes; only the button's visibility depends on
        // editMode.
        enableAudioZoneTextField.setBackground(Color.white);
        enableAudioZoneTextField.setBorder(new EmptyBorder(0, 0, 0, 0));
    }

    private void updateComponentValue(AudioZoneField field) {
        Boolean[] audioZoneFlags = getUsedAudioZone(field);
        String text = convertAudioZoneFlagsToString(audioZoneFlags);
        enableAudioZoneTextField.setText(text);
    }

    private String convertAudioZoneFlagsToString(Boolean[] audioZoneFlags) {
        StringBuilder sb = new StringBuilder(193);
        // Unused (null) and disabled (false) slots are skipped: with slots 0 and 4 true and slot 2
        // false the text is "Z1 Z5 ", trailing space included.
        for (int i = 0; i < 64; i++) {
            if (audioZoneFlags[i] != null) {
                String zoneIndex = Integer.toString(i + 1);
                if (audioZoneFlags[i]) {
                    sb.append("Z").append(zoneIndex).append(" ");
                }
            }
        }
        return sb.toString();
    }

    /**
     *
     * @return audioZoneFlags dove l'indice dei controlli sono gli indice delle zone audio,
     * e il valore può assumere 3 valori:
     * null  -- la zona audio non è usata
     * true  -- la zona audio è usata e il valore è enabled
     * false -- la zona audio è usata e il valore è disabled
     */
    private Boolean[] getUsedAudioZone(AudioZoneField field) {
        List<AudioZone> audioZoneList = getUsedAudioZoneList(field);
        Map<String, Object> zoneStateMap = field.getDpt().getValue();
        Boolean[] result = new Boolean[64];
        // Zone indexes are 1-based and must lie in 1..64 to fit the array; with no zones, for
        // example after a lookup error, every slot stays null.
        for (AudioZone audioZone : audioZoneList) {
            int zoneIndex = audioZone.getZoneIndex();
            int index = zoneIndex - 1;
            // The key is zero-padded to two digits: zone 7 gives "_07", zone 12 gives "_12".
            String zoneIndexKey = "_" + (zoneIndex < 10 ? "0" : "") + zoneIndex;
            Object obj = zoneStateMap.get(zoneIndexKey);
            if (obj.toString().equals(ON)) {
                result[index] = true;
            } else if (obj.toString().equals(OFF)) {
                result[index] = false;
            }
        }

        return result;
    }

    private List<AudioZone> getUsedAudioZoneList(AudioZoneField field){
        List<AudioZone> zoneList=new ArrayList<AudioZone>();
        try {
            
            // The device address leads to its configurator, whose key selects the audio zones
            // through the DAO.
            ConfiguratorBean configuratorForDevice = persistentPlants.getConfiguratorForDevice(new Address(field.getDevice().getAddress()));
            zoneList=Utils.<IAudioZoneDao>findDBFactory().getTypedDao(IAudioZoneDao.class).findForConfigurator(configuratorForDevice.getConfiguratorKey());
        } catch (PersistenceException ex) {
            ErrorManager.getDefault().notifyLater(ex);
        }catch (SQLException ex) {
            ErrorManager.getDefault().notifyLater(ex);
        } 
        return zoneList;
    }

    private AudioZoneField updateFieldValue(Boolean[] newValue) {
        Map<String, Object> zoneStateMap = m_field.getDpt().getValue();
        // Only non-null slots are written, so unused zones keep whatever entry the map already
        // holds.
        for (int i = 0; i < 64; i++) {
            Boolean audioState = newValue[i];
            int zoneIndex = i + 1;
            if (audioState != null) {
                // Same zero-padded key as in getUsedAudioZone, so reading and writing hit the same
                // entries.
                String zoneIndexKey = "_" + (zoneIndex < 10 ? "0" : "") + zoneIndex;
                String audioStateString = audioState ? ON : OFF;
                zoneStateMap.put(zoneIndexKey, audioStateString);
            }
        }
        return m_field;
    }

    private void openAudioZoneChooser(AudioZoneField field) {
        String title = RESOURCE_BUNDLE.getString("LBL_AudioZoneChooser_Title");
        Boolean[] audioZoneFlags = getUsedAudioZone(field);
        Boolean[] newAudioZoneFlags = AudioZoneWidgetDialog.openDiaolog(audioZoneFlags, title);
        // The dialog returns the very array it was given when not confirmed, so this identity
        // check detects cancel; after OK a new array comes back and the update runs even if
        // nothing changed.
        if (newAudioZoneFlags == audioZoneFlags) {
            return;
        }
        AudioZoneField updateField = updateFieldValue(newAudioZoneFlags);
        // Redrawing re-reads both the database and the map, and then listeners are told the field
        // changed.
        updateComponentValue(updateField);
        changedProperty.fireChanged(updateField);
    }
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        enableAudioZoneTextField = new JTextField();
        audioZoneChoiceButton = new JButton();

        setLayout(new BorderLayout());

        // Zones can be changed only through the button.
        enableAudioZoneTextField.setEditable(false);
        add(enableAudioZoneTextField, BorderLayout.CENTER);

        audioZoneChoiceButton.setText(RESOURCE_BUNDLE.getString("BTN_SpecificAudioZoneWidget"));
        audioZoneChoiceButton.setMargin(new Insets(2, 2, 2, 2));
        audioZoneChoiceButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                audioZoneChoiceButtonActionPerformed(evt);
            }
        });
        add(audioZoneChoiceButton, BorderLayout.LINE_END);

    }// </editor-fold>//GEN-END:initComponents

    private void audioZoneChoiceButtonActionPerformed(ActionEvent evt) {
        // Uses the stored field, not whatever setComponentValue last displayed.
        openAudioZoneChooser(m_field);
    }

   
    @Override
    public void setEnabled(boolean enabled) {
        // Only the button is toggled; the panel itself is not disabled through the superclass.
        audioZoneChoiceButton.setEnabled(enabled);
    }

    @Override
    public AudioZoneField applayCurrentValueTo(AudioZoneField field) throws ModelException {
        // The argument is ignored, because the chooser already put the edits into m_field's map.
        return m_field;
    }

    @Override
    public void setComponentValue(AudioZoneField field) throws ModelException {
        // Refreshes the text from the given field but does not replace m_field.
        updateComponentValue(field);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton audioZoneChoiceButton;
    private JTextField enableAudioZoneTextField;
    // End of variables declaration//GEN-END:variables
}
