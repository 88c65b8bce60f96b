/*
 * Loads the zone record into the fields. On OK it builds a changed copy and validates it. Set
 * points are stored in tenths of a degree: gradi converts them for display and decimi converts
 * them back. Any parse or validation error keeps the dialog open and shows a message. The caller
 * reads isOkImpostazioni after the dialog closes to learn whether the record was changed.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.record.ClimaticZoneRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.table.ChannelDescriptionTable;
import crs.etpro.etbase.sistemi.table.ClimaticZoneTable;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Settings of a climate zone: its group, the set points (in tenths of a degree, shown in
 * degrees), the thermal differential, the set point range and the flags. On OK the values are
 * checked by the zone table and written into the zone record given; on cancel it is left as it was.
 */
public class DlgImpostazioniZona extends HostDialog
{
  private final ClimaticZoneRecord recZone;
  private final ClimaticZoneTable tblZone;
  private final ChannelDescriptionTable tblChannelDescription;
  /**
   * Stays false unless conferma succeeds. Cancel, closing the window, or an error all leave it
   * false.
   */
  private boolean okImpostazioni = false;

  private final JComboBox<GroupDescriptionRecord> comboGruppo = new JComboBox<GroupDescriptionRecord>();
  private final JTextField textAntigelo = new JTextField();
  private final JTextField textRidotto = new JTextField();
  private final JTextField textManuale = new JTextField();
  private final JTextField textOverride = new JTextField();
  private final JTextField textDifferenziale = new JTextField();
  private final JTextField textRange = new JTextField();
  private final JTextField textOverrideTime = new JTextField();
  private final JCheckBox checkActive = new JCheckBox();
  private final JCheckBox checkCond = new JCheckBox();
  private final JCheckBox checkProtect = new JCheckBox();
  private final JCheckBox checkFahrenheit = new JCheckBox();

  /**
   * The groups list is raw, and each element is cast to GroupDescriptionRecord, so another element
   * type throws ClassCastException while the dialog is built. A null list leaves the combo empty.
   */
  public DlgImpostazioniZona(FrmModulo parent, ClimaticZoneRecord recZone, ClimaticZoneTable tblZone,
                             ChannelDescriptionTable tblChannelDescription, List groups)
  {
    super(parent);
    this.recZone = recZone;
    this.tblZone = tblZone;
    this.tblChannelDescription = tblChannelDescription;
    ByMeLang lang = ByMeLang.getInstance();
    setTitle(lang.getTranslation("TitleImpostazioniZona"));

    if (groups != null)
      for (Object group : groups)
      {
        comboGruppo.addItem((GroupDescriptionRecord) group);
        // Selects the group whose index equals the zone's; if several match, the last one wins.
        // With no match, the combo keeps its first added item selected, as JComboBox does by
        // default.
        if (recZone.getGroupIndex() != null && recZone.getGroupIndex().equals(((GroupDescriptionRecord) group).getGroupIndex()))
          comboGruppo.setSelectedItem(group);
      }
    textAntigelo.setText(gradi(recZone.getAntigeloSetPoint()));
    textRidotto.setText(gradi(recZone.getReducedSetPoint()));
    textManuale.setText(gradi(recZone.getManualSetPoint()));
    textOverride.setText(gradi(recZone.getOverrideSetPoint()));
    textDifferenziale.setText(gradi(recZone.getDifferenzialeTermico()));
    textRange.setText(String.valueOf(recZone.getSetPointRangeForUser()));
    textOverrideTime.setText(String.valueOf(recZone.getOverrideTime()));
    checkActive.setSelected(isSet(recZone.getFlagsActive()));
    checkCond.setSelected(isSet(recZone.getFlagsCond()));
    checkProtect.setSelected(isSet(recZone.getFlagsProtect()));
    checkFahrenheit.setSelected(isSet(recZone.getFlagsFahrenheit()));

    // Two columns and unbounded rows, so each add call places a label on the left and its field on
    // the right, in call order.
    JPanel campi = new JPanel(new GridLayout(0, 2, 5, 5));
    add(campi, lang.getTranslation("LabGruppo"), comboGruppo);
    add(campi, lang.getTranslation("LabAntigeloSetpoint"), textAntigelo);
    add(campi, lang.getTranslation("LabRiduzioneSetpoint"), textRidotto);
    add(campi, lang.getTranslation("LabSetpointManuale"), textManuale);
    add(campi, lang.getTranslation("LabSetpointOverride"), textOverride);
    add(campi, lang.getTranslation("LabDiffTermico"), textDifferenziale);
    add(campi, lang.getTranslation("LabRangeSetpoint"), textRange);
    add(campi, lang.getTranslation("LabTempoOverride"), textOverrideTime);
    add(campi, lang.getTranslation("LabZonaAttiva"), checkActive);
    add(campi, lang.getTranslation("LabCondizionamento"), checkCond);
    add(campi, lang.getTranslation("LabProtezione"), checkProtect);
    add(campi, lang.getTranslation("LabFahrenheit"), checkFahrenheit);

    JButton buttonOk = new JButton(lang.getTranslation("LabOk"));
    buttonOk.addActionListener(e -> conferma());
    JButton buttonAnnulla = new JButton(lang.getTranslation("LabAnnulla"));
    // Cancel only disposes, so the zone record stays untouched and the flag stays false.
    buttonAnnulla.addActionListener(e -> dispose());
    JPanel pulsanti = new JPanel();
    pulsanti.add(buttonOk);
    pulsanti.add(buttonAnnulla);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(campi, BorderLayout.CENTER);
    getContentPane().add(pulsanti, BorderLayout.SOUTH);
    pack();
  }

  /**
   * Adds the label first and the field second, so the pair fills one row of the two-column grid.
   */
  private static void add(JPanel panel, String label, java.awt.Component field)
  {
    panel.add(new JLabel(label));
    panel.add(field);
  }

  /**
   * Any non-zero value counts as set; null counts as not set.
   */
  private static boolean isSet(Integer flag)
  {
    return flag != null && flag.intValue() != 0;
  }

  /**
   * Converts tenths to degrees for display: 215 gives "21.5", 200 gives "20.0", -5 gives "-0.5".
   * Null gives an empty field.
   */
  private static String gradi(Integer decimi)
  {
    return decimi == null ? "" : String.valueOf(decimi.intValue() / 10d);
  }

  /**
   * Converts degrees text back to tenths, accepting a comma as the decimal separator: "21,5" gives
   * 215, and "21.46" rounds from 214.6 to 215. An empty field throws NumberFormatException.
   */
  private static int decimi(JTextField text)
  {
    return (int) Math.round(Double.parseDouble(text.getText().trim().replace(',', '.')) * 10);
  }

  /** Checks the values on a copy of the record; the record itself changes only when all are valid. */
  private void conferma()
  {
    try
    {
      ClimaticZoneRecord rec = new ClimaticZoneRecord();
      RecordUtility.copy(recZone, rec);
      GroupDescriptionRecord group = (GroupDescriptionRecord) comboGruppo.getSelectedItem();
      // With no group selected, the zone gets group index 0.
      rec.setGroupIndex(group != null ? group.getGroupIndex() : Integer.valueOf(0));
      rec.setThermostatPhAdd(tblChannelDescription);
      rec.setAntigeloSetPoint(decimi(textAntigelo));
      rec.setReducedSetPoint(decimi(textRidotto));
      rec.setManualSetPoint(decimi(textManuale));
      rec.setOverrideSetPoint(decimi(textOverride));
      rec.setDifferenzialeTermico(decimi(textDifferenziale));
      // Range and override time must be whole numbers: "10.5" throws NumberFormatException, just
      // as an empty field does.
      rec.setSetPointRangeForUser(Integer.parseInt(textRange.getText().trim()));
      rec.setOverrideTime(Integer.parseInt(textOverrideTime.getText().trim()));
      rec.setFlagsActive(checkActive.isSelected() ? 1 : 0);
      rec.setFlagsCond(checkCond.isSelected() ? 1 : 0);
      rec.setFlagsProtect(checkProtect.isSelected() ? 1 : 0);
      rec.setFlagsFahrenheit(checkFahrenheit.isSelected() ? 1 : 0);
      // The validator gets the language instance. A refusal it throws goes to the generic catch
      // below.
      tblZone.validateRecord(rec, ByMeLang.getInstance());
      RecordUtility.copy(rec, recZone);
      okImpostazioni = true;
      // The dialog is disposed only after a successful copy back, so any failure above leaves it
      // open for correction.
      dispose();
    }
    catch (NumberFormatException ex)
    {
      // This catch comes before the general one because NumberFormatException is also an
      // Exception. Bad numeric text gets its own translated message.
      HostMsg.showError(ByMeLang.getInstance().getTranslation("MsgErrValoreNumerico"));
    }
    catch (Exception ex)
    {
      // Any other exception, including a refusal from the validator, is passed whole to HostMsg.
      HostMsg.showError(ex);
    }
  }

  /**
   * Read after the dialog closes; it is true only when OK got through parsing, validation and the
   * copy back.
   */
  public boolean isOkImpostazioni()
  {
    return okImpostazioni;
  }
}
