/*
 * Lets the user pick a key type with three radio buttons and reports each pick as a property
 * change. The buttons share a group, so only one is selected at a time. Each button's action
 * command is the text of its KeyTypes value, which actionPerformed parses back into the current
 * type before firing PROP_KEY_TYPE. setKeyType works the other way, selecting a button from a type
 * without firing any event, and getKeyType returns the stored type.
 */
package crs.etpro.configure.wizard.key;

import crs.etpro.model.KeyTypes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import org.openide.ErrorManager;
import org.openide.util.NbBundle;

public final class KeyTypeSelectionVisualPanel extends JPanel implements ActionListener {

  /**
   * Name of the property fired when the chosen key type changes; listeners read the old and new
   * KeyTypes from the event.
   */
  public static String PROP_KEY_TYPE = "keyType";
  /**
   * Il tipo di chiavi corrente.
   */
  private KeyTypes m_currentKeyType = null;

  /**
   * Costruise un nuovo oggetto di tipo KeyTypeSelectionVisualPanel.
   */
  public KeyTypeSelectionVisualPanel() {
    // The buttons have to exist before they can be grouped, so the components are built first.
    initComponents();
    btnGruopKeyTypes.add(rbNormal);
    btnGruopKeyTypes.add(rbSpecial);
    btnGruopKeyTypes.add(rbValidator);
    rbNormal.setActionCommand(KeyTypes.NORMAL.toString());
    rbNormal.addActionListener(this);

    rbSpecial.setActionCommand(KeyTypes.SPECIAL.toString());
    rbSpecial.addActionListener(this);

    rbValidator.setActionCommand(KeyTypes.VALIDATOR.toString());
    rbValidator.addActionListener(this);
  }

  @Override
  public String getName() {
    return NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_KeyChooseType_step");
  }

  public void actionPerformed(ActionEvent e) {
    KeyTypes origKeyType = m_currentKeyType;
    try {
      // If the command is not a KeyTypes name, the error is reported and the previous type stays.
      // The event below then carries equal old and new values, which Component.firePropertyChange
      // drops when both are non-null. Pressing the button that is already selected fires nothing
      // either, while the first pick fires with null as the old value.
      m_currentKeyType = KeyTypes.valueOf(e.getActionCommand());
    } catch (IllegalArgumentException ex) {
      ErrorManager.getDefault().notify(ex);
    }
    firePropertyChange(PROP_KEY_TYPE, origKeyType, m_currentKeyType);
  }

  /**
   * Restituisce il tipo di chiavi selezionato.
   * @return Il tipo di chiavi corrente.
   */
  public KeyTypes getKeyType() {
    return m_currentKeyType;
  }

  /**
   * Imposta il tipo di chiavi e seleziona il bottone corrispondente.
   * @param keyType Il tipo di chiavi.
   */
  public void setKeyType(KeyTypes keyType) {
    m_currentKeyType = keyType;
    // keyType must not be null, because a switch on a null enum throws NullPointerException.
    // setSelected fires no ActionEvent, so no property change follows, and any type other than
    // these three leaves the current button as it is.
    switch (m_currentKeyType) {
      case NORMAL:
        rbNormal.setSelected(true);
        break;
      case SPECIAL:
        rbSpecial.setSelected(true);
        break;
      case VALIDATOR:
        rbValidator.setSelected(true);
        break;
    }
  }

  /**
   * Inizializza i componenti del pannello.
   */
  private void initComponents() {
    btnGruopKeyTypes = new javax.swing.ButtonGroup();
    lblKeyType = new javax.swing.JLabel();
    rbNormal = new javax.swing.JRadioButton();
    rbSpecial = new javax.swing.JRadioButton();
    rbValidator = new javax.swing.JRadioButton();

    // Mnemonics.setLocalizedText sets the text from the bundle and applies any mnemonic marked in
    // it.
    org.openide.awt.Mnemonics.setLocalizedText(lblKeyType, NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_KeyChooseType_keyType")); // NOI18N

    org.openide.awt.Mnemonics.setLocalizedText(rbNormal, NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_KeyChooseType_normal")); // NOI18N

    org.openide.awt.Mnemonics.setLocalizedText(rbSpecial, NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_KeyChooseType_special")); // NOI18N

    org.openide.awt.Mnemonics.setLocalizedText(rbValidator, NbBundle.getBundle("crs/etpro/configure/Bundle").getString("LBL_KeyChooseType_validator")); // NOI18N

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // The radio buttons are indented 12 pixels under the label. The trailing gaps of 263 and 187
    // can grow to Short.MAX_VALUE, so extra space goes to the right and below instead of
    // stretching the controls.
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
            .addGap(12, 12, 12)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addComponent(rbNormal)
              .addComponent(rbSpecial)
              .addComponent(rbValidator)))
          .addComponent(lblKeyType))
        .addContainerGap(263, Short.MAX_VALUE))
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(lblKeyType)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(rbNormal)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(rbSpecial)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(rbValidator)
        .addContainerGap(187, Short.MAX_VALUE))
    );
  }
  private javax.swing.ButtonGroup btnGruopKeyTypes;
  private javax.swing.JLabel lblKeyType;
  private javax.swing.JRadioButton rbNormal;
  private javax.swing.JRadioButton rbSpecial;
  private javax.swing.JRadioButton rbValidator;
}
