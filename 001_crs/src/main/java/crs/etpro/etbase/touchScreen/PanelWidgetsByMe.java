package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SceneDescriptionRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplate_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchWidgetTypeRecord;
import crs.etpro.etbase.sistemi.table.ByMeCentraleTable;
import crs.etpro.etbase.sistemi.table.ChannelDescriptionTable;
import crs.etpro.etbase.sistemi.table.DeviceDescriptionTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.table.SceneDescriptionTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Palette dei widget di una pagina di Touch Screen per gli impianti su bus.
 * <p>
 * Per il tipo della pagina corrente mostra, divisi in schede, i widget trascinabili sulla lavagna
 * ({@link TouchWidgetDrag}): gruppi luci/dimmer/tapparelle, scenari, clima, carichi, consumi,
 * interfacce, eventi, KNX e sveglia, ricavati dalle centrali dell'impianto del touch. Ogni voce usa
 * un template (TouchTemplate): l'icona e la dialog di inserimento sono quelle dei suoi widget
 * (TouchWidgetType.idIconStandard e TouchWidgetType.dialog); i template che il modello di touch non
 * possiede non compaiono.
 * <p>
 * Le varianti per modello di touch (PanelWidgetsByMe_&lt;versione&gt;) scelgono quali schede
 * gestire ridefinendo i metodi gest*.
 */
public class PanelWidgetsByMe extends PanelWidgets
{
  /** Light groups use template 100 + group type (103 light, 105 dimmer, 106 shutter...). */
  private static final int TEMPLATE_BASE_GRUPPO = TouchTemplateRecord.TEMPLATE_ADD_BYME_LUCITAPP;

  private JTabbedPane tabbedWidgets = new JTabbedPane();
  /**
   * Every widget placed in a tab. refreshWidgets walks this list, and only addTab fills it.
   */
  private List<TouchWidgetDrag> widgets = new ArrayList<TouchWidgetDrag>();

  /**
   * Tables are created only when still null, so a variant can assign its own before initialize.
   */
  protected ByMeCentraleTable tblByMeCentrale = null;
  protected GroupDescriptionTable tblGroupDescription = null;
  protected ChannelDescriptionTable tblChannelDescription = null;
  protected SceneDescriptionTable tblSceneDescription = null;
  protected DeviceDescriptionTable tblDeviceDescription = null;

  public PanelWidgetsByMe()
  {
    super();
  }

  @Override
  public void initialize()
  {
    try
    {
      jbInit();
      if (tblByMeCentrale == null)
        tblByMeCentrale = new ByMeCentraleTable();
      if (tblGroupDescription == null)
        tblGroupDescription = new GroupDescriptionTable();
      if (tblChannelDescription == null)
        tblChannelDescription = new ChannelDescriptionTable();
      if (tblSceneDescription == null)
        tblSceneDescription = new SceneDescriptionTable();
      if (tblDeviceDescription == null)
        tblDeviceDescription = new DeviceDescriptionTable();
    }
    catch (Exception ex)
    {
      HostMsg.showError(ex);
    }
  }

  private void jbInit() throws Exception
  {
    // Clears and re-adds the tab pane, so initialize can run more than once without duplicating
    // it.
    removeAll();
    setLayout(new BorderLayout());
    add(tabbedWidgets, BorderLayout.CENTER);
  }

  /**
   * Ricostruisce le schede per il tipo di pagina corrente. Le pagine con una scheda dedicata
   * (carichi, consumi, interfacce, eventi) mostrano solo quella; le altre mostrano gruppi,
   * scenari e clima, più KNX e sveglia dove gestiti.
   */
  @Override
  public void showData()
  {
    try
    {
      // Cleared before the null check, so with no touch the palette is left empty rather than
      // stale.
      tabbedWidgets.removeAll();
      widgets.clear();
      if (recTouch == null)
        return;

      int tipoPagina = getTipoPagina();
      List<ByMeCentraleRecord> listCentrali = tblByMeCentrale.dbSelectByImpianto(recTouch.getObject().getIdImpianto());
      boolean paginaDedicata = false;

      // The dedicated tabs do not exclude each other. A variant enabling several shows all of
      // them, and only the general tabs below are suppressed.
      if (gestTabCarichi(tipoPagina))
      {
        List<TouchWidgetDrag> carichi = new ArrayList<TouchWidgetDrag>();
        addGruppi(carichi, listCentrali, GroupDescriptionRecord.APP_CONTROLLO_CARICHI, TouchTemplateRecord.TEMPLATE_ADD_BYME_CARICHI);
        // Energy-management loads go into the same Loads tab, after the load-control groups.
        if (gestCarichiGECP())
          addGruppi(carichi, listCentrali, GroupDescriptionRecord.APP_GESTIONE_ENERGIA, TouchTemplateRecord.TEMPLATE_ADD_BYME_CARICHI_GE);
        addTab("TabCarichi", "Loads", carichi);
        paginaDedicata = true;
      }
      if (gestTabConsumi(tipoPagina))
      {
        List<TouchWidgetDrag> consumi = new ArrayList<TouchWidgetDrag>();
        for (ByMeCentraleRecord recCentrale : listCentrali)
          addWidget(consumi, TouchTemplateRecord.TEMPLATE_ADD_CONSUMI, recCentrale.toString(), RecordUtility.getReference(recCentrale), null);
        addTab("TabConsumi", "Consumption", consumi);
        paginaDedicata = true;
      }
      if (gestTabConsumiGE(tipoPagina))
      {
        List<TouchWidgetDrag> consumiGE = new ArrayList<TouchWidgetDrag>();
        addGruppi(consumiGE, listCentrali, GroupDescriptionRecord.APP_GESTIONE_ENERGIA_C, TouchTemplateRecord.TEMPLATE_ADD_CONSUMI_GE);
        addGruppi(consumiGE, listCentrali, GroupDescriptionRecord.APP_GESTIONE_ENERGIA_P, TouchTemplateRecord.TEMPLATE_ADD_PRODUZIONE_GE);
        addGruppi(consumiGE, listCentrali, GroupDescriptionRecord.APP_GESTIONE_ENERGIA_M, TouchTemplateRecord.TEMPLATE_ADD_MISURATORE_GE);
        addGruppi(consumiGE, listCentrali, GroupDescriptionRecord.APP_GESTIONE_ENERGIA_I, TouchTemplateRecord.TEMPLATE_ADD_CONTAIMPULSI_GE);
        addTab("TabConsumiGE", "Energy management", consumiGE);
        paginaDedicata = true;
      }
      if (gestTabInterfacce(tipoPagina))
      {
        List<TouchWidgetDrag> interfacce = new ArrayList<TouchWidgetDrag>();
        addGruppi(interfacce, listCentrali, GroupDescriptionRecord.APP_INTERFACCE, TouchTemplateRecord.TEMPLATE_ADD_BYME_INTERFACCE);
        addTab("TabInterfacce", "Interfaces", interfacce);
        paginaDedicata = true;
      }
      if (gestTabEventi(tipoPagina))
      {
        List<TouchWidgetDrag> eventi = new ArrayList<TouchWidgetDrag>();
        // No reference, so refreshWidgets refreshes this widget on every call.
        addWidget(eventi, TouchTemplateRecord.TEMPLATE_ADD_EVENTI, null, null, null);
        addTab("TabEventi", "Events", eventi);
        paginaDedicata = true;
      }

      if (!paginaDedicata)
      {
        // gruppi luci, dimmer e tapparelle (template 100 + tipo gruppo)
        List<TouchWidgetDrag> gruppi = new ArrayList<TouchWidgetDrag>();
        addGruppi(gruppi, listCentrali, GroupDescriptionRecord.APP_LUCI, TEMPLATE_BASE_GRUPPO);
        if (gestGruppiByMe())
          addWidget(gruppi, TouchTemplateRecord.TEMPLATE_ADD_BYME_GRUPPO, null, null, null);
        addTab("TabGruppi", "Groups", gruppi);

        List<TouchWidgetDrag> scenari = new ArrayList<TouchWidgetDrag>();
        for (ByMeCentraleRecord recCentrale : listCentrali)
        {
          for (SceneDescriptionRecord recScene : tblSceneDescription.dbSelectByCentraleSortName(recCentrale.getIdCentraleByMe()))
            addWidget(scenari, TouchTemplateRecord.TEMPLATE_ADD_SCENARIO, recScene.getSceneName(),
                      RecordUtility.getReference(recCentrale) + RecordUtility.getReference(recScene), null);
        }
        addTab("TabScenari", "Scenes", scenari);

        List<TouchWidgetDrag> clima = new ArrayList<TouchWidgetDrag>();
        addGruppi(clima, listCentrali, GroupDescriptionRecord.APP_CLIMA, TouchTemplateRecord.TEMPLATE_ADD_BYME_CLIMA_SINTETICO);
        if (gestSondaTemperatura())
          addWidget(clima, TouchTemplateRecord.TEMPLATE_ADD_SONDA, null, null, null);
        addTab("TabClima", "Climate", clima);

        if (gestTabKnx(tipoPagina))
        {
          List<TouchWidgetDrag> knx = new ArrayList<TouchWidgetDrag>();
          // the insert dialog asks the datapoint of the object type carried by the reference
          addWidget(knx, TouchTemplateRecord.TEMPLATE_ADD_KNX_PICCOLO, TouchLang.getInstance().getTranslation("LabKnxPiccolo"),
                    getReferenceKnx(KnxValue.TIPO_BOOLEAN), null);
          addWidget(knx, TouchTemplateRecord.TEMPLATE_ADD_KNX_GRANDE, TouchLang.getInstance().getTranslation("LabKnxGrande"),
                    getReferenceKnx(KnxValue.TIPO_BOOLEAN), null);
          addWidget(knx, TouchTemplateRecord.TEMPLATE_ADD_KNX_VALORE, TouchLang.getInstance().getTranslation("LabKnxValore"),
                    getReferenceKnx(KnxValue.TIPO_8BIT_2_4OCTET), null);
          addTab("TabKnx", "KNX", knx);
        }

        if (gestSvegliaZoneAudio())
        {
          List<TouchWidgetDrag> sveglia = new ArrayList<TouchWidgetDrag>();
          addWidget(sveglia, TouchTemplateRecord.TEMPLATE_ADD_SVEGLIA, null,
                    RecordUtility.getReference(new TouchSveglia(recTouch.getObject().getIdImpianto())), null);
          addTab("TabSveglia", "Alarm clock", sveglia);
        }
      }

      // A null reference refreshes every widget just placed.
      refreshWidgets(null);
      revalidate();
      repaint();
    }
    catch (Exception ex)
    {
      HostMsg.showError(ex);
    }
  }

  /**
   * Abilita ogni widget secondo i riferimenti gia' presenti sul touch: con reference valorizzata
   * aggiorna solo i widget con quella reference (o che ne sono parte).
   */
  @Override
  public void refreshWidgets(String reference)
  {
    for (TouchWidgetDrag widget : widgets)
    {
      // Refreshes a widget whose reference is a prefix of the one given. Widget "AB" is refreshed
      // for "ABC", but widget "ABC" is not refreshed for "AB". A widget without a reference is
      // always refreshed.
      if (reference == null || widget.getReference() == null || reference.startsWith(widget.getReference()))
        widget.setEnabledFromReference(recTouch);
    }
  }

  @Override
  public void closePanel()
  {
    tabbedWidgets.removeAll();
    widgets.clear();
  }

  // ---------------------------------------------------------------------------------------------
  // Schede gestite: le varianti per modello ridefiniscono questi metodi
  // ---------------------------------------------------------------------------------------------

  public boolean gestTabCarichi(int tipoPagina)
  {
    // By default only groups, scenes, climate, KNX and alarm clock are shown.
    return false;
  }

  public boolean gestTabKnx(int tipoPagina)
  {
    return true;
  }

  public boolean gestTabConsumi(int tipoPagina)
  {
    return false;
  }

  public boolean gestTabConsumiGE(int tipoPagina)
  {
    return false;
  }

  public boolean gestTabInterfacce(int tipoPagina)
  {
    return false;
  }

  public boolean gestTabEventi(int tipoPagina)
  {
    return false;
  }

  public boolean gestSvegliaZoneAudio()
  {
    return true;
  }

  public boolean gestGruppiByMe()
  {
    return false;
  }

  public boolean gestSondaTemperatura()
  {
    return false;
  }

  public boolean gestCarichiGECP()
  {
    return false;
  }

  /**
   * Template da usare per i dispositivi di un gruppo; le varianti possono sceglierne uno diverso
   * secondo i dispositivi.
   */
  protected int getTemplateDispositivi(List<TouchDispositivo> vDispositivi, int tipoGruppo, int idTemplate) throws Exception
  {
    // dispositivi is null when the group's channels are mixed or missing. The default ignores it
    // and keeps idTemplate.
    return idTemplate;
  }

  // ---------------------------------------------------------------------------------------------

  /**
   * Adds one widget per group of the application in every central. A group's devices are its
   * channels of that application; a group whose channels mix types is offered without devices
   * when the application has a default type, otherwise skipped. For the lights application the
   * template is idTemplate + group type (e.g. 100 + 5 = dimmer).
   */
  private void addGruppi(List<TouchWidgetDrag> list, List<ByMeCentraleRecord> listCentrali, int application, int idTemplate) throws Exception
  {
    for (ByMeCentraleRecord recCentrale : listCentrali)
    {
      int idCentrale = recCentrale.getIdCentraleByMe();
      // Channels are loaded once per central and filtered per group below.
      List<ChannelDescriptionRecord> listChannel = tblChannelDescription.dbSelectByIdCentraleSortGroupIndex(idCentrale);
      for (GroupDescriptionRecord recGruppo : tblGroupDescription.dbSelectByCentraleApplicationSortGroupIndex(idCentrale, application))
      {
        List<TouchDispositivo> dispositivi = new ArrayList<TouchDispositivo>();
        int tipoGruppo = -1;
        boolean mixed = false;
        for (ChannelDescriptionRecord recChannel : listChannel)
        {
          if (!Utility.isEqual(recChannel.getGroupIndex(), recGruppo.getGroupIndex()))
            continue;
          int tipo = GroupDescriptionRecord.getTipoFromChannelInfo(application, recChannel);
          // A negative type means the channel does not belong to this application, so it adds no
          // device.
          if (tipo < 0)
            continue;
          // Types 3, 3, 5 mark the group mixed. Devices are still collected, but they are dropped
          // below.
          if (tipoGruppo >= 0 && tipo != tipoGruppo)
            mixed = true;
          tipoGruppo = tipo;
          TouchDispositivo dispositivo = new TouchDispositivo(idCentrale, recChannel, tipo);
          dispositivo.setDescrGruppo(recGruppo.getDescription());
          dispositivi.add(dispositivo);
        }
        if (mixed || dispositivi.isEmpty())
        {
          dispositivi = null;
          // A group that ends up without devices is offered with the application's default type.
          // With no default type, the group is not offered.
          tipoGruppo = GroupDescriptionRecord.getTipoDefault(application);
          if (tipoGruppo < 0)
            continue;
        }

        // Only lights add the group type to the template. Other applications use idTemplate
        // unchanged.
        int idTemplateGruppo = (application == GroupDescriptionRecord.APP_LUCI ? idTemplate + tipoGruppo : idTemplate);
        idTemplateGruppo = getTemplateDispositivi(dispositivi, tipoGruppo, idTemplateGruppo);

        // Runs before getDescription is read for the widget text below, so the text is whatever
        // this call leaves.
        TouchScreen.setDescrizioneGruppo(recGruppo, TouchLang.getInstance());
        addWidget(list, idTemplateGruppo, recGruppo.getDescription(),
                  RecordUtility.getReference(recCentrale) + RecordUtility.getReference(recGruppo), dispositivi);
      }
    }
  }

  /**
   * Adds a widget for the template when the touch model has it. The icon and the insert dialog are
   * taken from the template's widget types; without a dialog the widget cannot be dropped, so it
   * is not offered.
   */
  private void addWidget(List<TouchWidgetDrag> list, int idTemplate, String text, String reference, List<TouchDispositivo> dispositivi) throws Exception
  {
    TouchTemplateRecord recTemplate = TouchScreen.getTouchTemplateRecord(idTemplate, recTouch);
    // A template this touch model lacks produces no widget.
    if (recTemplate == null || recTemplate.getWidgetsList() == null)
      return;

    String dialog = null;
    TouchStandardIconsRecord recIcon = null;
    String caption = null;
    for (TouchTemplate_widgetsRecord recTemplateWidget : recTemplate.getWidgetsList())
    {
      TouchWidgetTypeRecord recWidgetType = TouchScreen.getTouchWidgetTypeRecord(recTemplateWidget.getIdWidgetType());
      if (recWidgetType == null)
        continue;
      // In each of these three checks, the first widget type with a value wins, in the template's
      // widget order.
      if (dialog == null && !Utility.isEmpty(recWidgetType.getDialog()))
        dialog = recWidgetType.getDialog();
      // A null or non-positive icon id means no icon.
      if (recIcon == null && recWidgetType.getIdIconStandard() != null && recWidgetType.getIdIconStandard() > 0)
        recIcon = TouchScreen.getTouchStandardIconsRecord(recWidgetType.getIdIconStandard());
      if (caption == null && !Utility.isEmpty(recWidgetType.getCaption()))
        caption = recWidgetType.getCaption();
    }
    if (dialog == null)
      return;

    if (text == null)
      text = caption != null ? caption : String.valueOf(idTemplate);
    String iconName = recIcon != null ? recIcon.getFilename() : null;
    String tipoIcon = recIcon != null ? recIcon.getTipoIcon() : null;

    TouchWidgetDrag widget;
    // The alarm-clock template is the only one built as TouchWidgetDragSveglia.
    if (idTemplate == TouchTemplateRecord.TEMPLATE_ADD_SVEGLIA)
      widget = new TouchWidgetDragSveglia(iconName, tipoIcon, getSkin(), text, reference, dispositivi, dialog, text, idTemplate);
    else
      widget = new TouchWidgetDrag(iconName, tipoIcon, getSkin(), text, reference, dispositivi, dialog, text, idTemplate);
    list.add(widget);
  }

  private static String getReferenceKnx(int tipo) throws Exception
  {
    KnxValue knxValue = new KnxValue();
    knxValue.setTipo(tipo);
    return RecordUtility.getReference(knxValue);
  }

  private void addTab(String key, String defaultTitle, List<TouchWidgetDrag> list)
  {
    // An enabled tab with nothing to offer is not shown, and adds nothing to widgets.
    if (list.isEmpty())
      return;
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
    for (TouchWidgetDrag widget : list)
    {
      panel.add(widget);
      widgets.add(widget);
    }
    // Title comes from translation key, falling back to the English default.
    tabbedWidgets.addTab(TouchLang.getInstance().getTranslationDefault(key, defaultTitle), new JScrollPane(panel));
  }
}
