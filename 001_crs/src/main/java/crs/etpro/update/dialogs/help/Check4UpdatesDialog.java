/*
 * Shows a Swing dialog that lists available changes, one Check4UpdatesPanel per change, and lets
 * the user install some or all of them, mark them as ignored, or save update settings. The
 * constructor wraps each Change in a default Installation in changesList, then builds one panel
 * per entry and stacks them with an "all updated" panel in a scrolling box. Each button handler
 * first rewrites changesList from the panels' flags, then either downloads it or stores the ignore
 * and frequency settings. Downloads go to a SerialInstaller whose listener sets the static
 * isDownloading flag, gathers error alerts and shows the closing notices.
 */
package crs.etpro.update.dialogs.help;

import crs.etpro.core.dialogs.WarningDialog;
import crs.etpro.core.util.BlockableWaitingDialog;
import crs.etpro.core.util.FileUtils;
import crs.etpro.core.warnings.Alert;
import crs.etpro.core.warnings.AlertFactoryForLocalableWarnings;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.documentation.browser.SystemBrowser;
import crs.etpro.update.Change;
import crs.etpro.update.ProductType;
import crs.etpro.update.actions.help.UpdateFrequencySettingsAction;
import crs.etpro.update.actions.help.check4Updates;
import crs.etpro.update.dialogs.DialogsChangeUtils;
import crs.etpro.update.dialogs.DialogsUriUtils;
import crs.etpro.update.install.Installation;
import crs.etpro.update.install.InstallationSettings;
import crs.etpro.update.verifychanges.impl.iq.updatesite.VimarUpdateSite;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;

public class Check4UpdatesDialog extends JDialog {

    /**
     * Static and public, so it is shared by every dialog instance and readable from any class; the
     * download listener sets it to true in started and back to false in ended.
     */
    public static boolean isDownloading = false;
    /**
     * Holds one panel per entry of changesList, in the same order, filled once by
     * popolatePanelList; the panels' flags decide what the button handlers keep in changesList.
     */
    List<Check4UpdatesPanel> check4UpdatesPanels = new ArrayList<>();
    private static String ICON_PATH = "crs/etpro/core/wizards/Icon.png";

    /**
     * Instance field initializers have already run after super, so changesList and the helpers
     * exist here; initComponents must come before setLabels and showChangesPanel because both
     * write to the widgets it creates. An empty changes list leaves the "all updated" panel
     * visible.
     */
    public Check4UpdatesDialog(Frame parent, String title, boolean modal, List<Change> changes) {
        super(parent, title, modal);
        setIconImage(ImageUtilities.loadImage(ICON_PATH));
        initComponents();
        customizeComponents();
        setLabels();
        for (Change change : changes) {
            // Each change starts with default installation settings; addChangeFromChangeList may
            // later replace the entry with one that carries the panel's install-at-close choice.
            changesList.add(Installation.defaultInstallation(change));
        }
        showChangesPanel();
    }

    private void customizeComponents() {
        // Scrolls the update list 10 pixels per wheel or arrow step.
        jScrollPaneUpdates.getVerticalScrollBar().setUnitIncrement(10);
    }

    /**
     * Rewrites changesList so that it holds only the panels marked isToBeUpdated, each re-added
     * with that panel's install-at-close choice; unmarked changes are removed. Example: with three
     * panels and only the second marked, changesList ends with one Installation. The returned list
     * holds the panels whose changes were kept.
     */
    protected List<Check4UpdatesPanel> getRemovePnlList() {
        List<Check4UpdatesPanel> removeList = new ArrayList<>();
        for (Check4UpdatesPanel pnl : check4UpdatesPanels) {
            Change change = pnl.getChange();
            if (pnl.isToBeUpdated) {
                addChangeFromChangeList(change, pnl.shouldInstallAtClose());
                removeList.add(pnl);
            } else {
                removeChangeFromChangeList(change);
            }
        }
        return removeList;
    }

    /**
     * Same as getRemovePnlList, except that every change is kept unless its panel is marked
     * never-to-be-updated, so "update all" skips ignored changes.
     */
    protected List<Check4UpdatesPanel> getRemoveAllPnlList() {
        List<Check4UpdatesPanel> removeList = new ArrayList<>();
        for (Check4UpdatesPanel pnl : check4UpdatesPanels) {
            Change change = pnl.getChange();
            if (!pnl.isNeverToBeUpdated) {
                addChangeFromChangeList(change, pnl.shouldInstallAtClose());
                removeList.add(pnl);
            } else {
                removeChangeFromChangeList(change);
            }
        }
        return removeList;
    }

    /**
     * Pushes the show-all flag into every panel and then works out again whether the "all updated"
     * panel should show.
     */
    protected void setShowAllFlagInPanels(boolean showAll) {
        for (Check4UpdatesPanel checkP : check4UpdatesPanels) {
            checkP.showAll(showAll);
        }
        setAllUpdatedVisibilityAsNeeded(showAll);
    }

    /**
     * The "all updated" panel shows when changesList is empty, or when every panel is ignored and
     * showAll is false. Example: two panels, both ignored, showAll false gives visible; the same
     * panels with showAll true give hidden.
     */
    private void setAllUpdatedVisibilityAsNeeded(boolean showAll) throws MissingResourceException {
        if (checkEmptyChangesList()) {
            allUpdatedPanel.setVisible(true);
        } else {
            // Starts at true so the loop only has to clear it; with no panels at all it stays
            // true.
            boolean allIgnored = true;
            for (Check4UpdatesPanel checkP : check4UpdatesPanels) {
                if (!checkP.getIsNeverToBeUpdated())
                    allIgnored = false;
            }
            if (allIgnored && !showAll)
                allUpdatedPanel.setVisible(true);
            else
                allUpdatedPanel.setVisible(false);
        }
    }

    /**
     * The checkbox is first synced with the showAll field, then the panels are built and added,
     * and allUpdatedPanel is added last so it sits below them in the vertical box. Panels are
     * appended, not replaced, so the constructor calls this just once.
     */
    protected void showChangesPanel() throws MissingResourceException {
        showAllCkBox.setSelected(showAll);
        popolatePanelList();
        addPanelsToDialog();
        allUpdatedPanel.setVisible(false);
        updatesPanel.add(allUpdatedPanel);
        setAllUpdatedVisibilityAsNeeded(false);
        if (checkEmptyChangesList()) {
            allUpdatedPanel.setVisible(true);
        }
    }

    /**
     * Reflects changesList as it is now; after a button handler has run, that is the selection
     * rather than the list given to the constructor.
     */
    protected boolean checkEmptyChangesList() throws MissingResourceException {

        if (changesList.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lays out the scroll content and the dialog again after panels changed their visibility.
     */
    protected void refreshUpdated() {
        updatesPanel.doLayout();
        doLayout();
    }

    /**
     * The lookup and the removal both compare against a newly built default Installation for the
     * change, so whether an entry made with other settings is found depends on Installation's
     * equals.
     */
    protected void removeChangeFromChangeList(Change change) {
        if (changesList.contains(Installation.defaultInstallation(change))) {
            changesList.remove(Installation.defaultInstallation(change));
        }
    }

    /**
     * Removing first keeps at most one entry per change; the new entry takes the caller's
     * install-at-close flag and the change's own installation subdirectory.
     */
    protected void addChangeFromChangeList(Change change, boolean installAtClosing) {
        removeChangeFromChangeList(change);
        changesList.add(new Installation(change,
            new InstallationSettings(installAtClosing, change.getInstallationSubdir())));
    }

    /**
     * Buttons and the checkbox are created with empty text in initComponents and get their
     * localized text here; the three directory labels then get their paths appended by
     * setInstructions.
     */
    protected void setLabels() {
        updPreferences.setText(getStringFromBundle("updateFrequency"));
        saveSettingsBtn.setText(getStringFromBundle("saveSettings"));
        cancelBtn.setText(getStringFromBundle("close"));
        updateSelectedBtn.setText(getStringFromBundle("update"));
        updateAllBtn.setText(getStringFromBundle("updateAll"));
        jScrollPane2.setBorder(BorderFactory.createEmptyBorder());
        instructionUpdateTxt.setBorder(BorderFactory.createEmptyBorder());
        instructionUpdateTxt.setText(getStringFromBundle("instructionUpdateTxt"));
        showAllCkBox.setText(getStringFromBundle("showAllCkBox"));
        setInstructions(FileUtils.getFirmwareDir().toString(), FileUtils.getUpdateDir().toString(), FileUtils.getDocumentationDir().toString());
    }

    /**
     * ResourceBundle.getString throws MissingResourceException when the key is absent, which is
     * why several callers declare it.
     */
    private String getStringFromBundle(String initString) {
        return getBundle().getString(initString);
    }

    private ResourceBundle getBundle() {
        return NbBundle.getBundle(BUNDLE);
    }
    public static final String BUNDLE = "crs/etpro/update/Bundle";

    /**
     * Builds one panel per installation, in the current order of changesList.
     */
    protected void popolatePanelList() {
        for (Installation installation : changesList) {
            addUpdatePanelinList(installation.getChange());
        }
    }

    protected void addUpdatePanelinList(Change change) {
        // Each panel starts with whether the change is recorded as ignored and with the current
        // showAll value.
        Check4UpdatesPanel panel = new Check4UpdatesPanel(change, dialogsChangeUtils.isIgnored(change), showAll);
        check4UpdatesPanels.add(panel);
    }

    protected void addPanelsToDialog() {
        for (Check4UpdatesPanel checkP : check4UpdatesPanels) {
            updatesPanel.add(checkP);
        }
    }

    /**
     * Each path is appended to the label's existing bundle text, so a second call would append it
     * again; the label is then set up to open that directory. From setLabels the firmware
     * directory goes to dependencesText, the update directory to dependencesTextUpdate and the
     * documentation directory to dependencesTextCompatibility.
     */
    public void setInstructions(String urlTxt, String urlTxtUpdate, String urlTxtCompatibilityTable) {
        String url = urlTxt;
        dependencesText.setText(dependencesText.getText() + urlTxt);
        dialogsUriUtils.setLabelToOpenDir(dependencesText,urlTxt);
        dependencesTextUpdate.setText(dependencesTextUpdate.getText() + urlTxtUpdate);
        dialogsUriUtils.setLabelToOpenDir(dependencesTextUpdate,urlTxtUpdate);
        dependencesTextCompatibility.setText(dependencesTextCompatibility.getText() + urlTxtCompatibilityTable);
        dialogsUriUtils.setLabelToOpenDir(dependencesTextCompatibility,urlTxtCompatibilityTable);
    }
    DialogsUriUtils dialogsUriUtils = new DialogsUriUtils(new SystemBrowser());
    DialogsChangeUtils dialogsChangeUtils = new DialogsChangeUtils();
    List<Installation> changesList = new ArrayList<>();
    /**
     * The frequency panel is seeded with the stored update frequency; setFreqSettings writes its
     * value back.
     */
    UpdateProductsFrequencyPanel updateFreqPanel = new UpdateProductsFrequencyPanel(dialogsChangeUtils.getUpdateFrequency());
    /**
     * Initial show-all value for the checkbox and for each new panel; the checkbox handler reads
     * the checkbox directly instead of this field.
     */
    boolean showAll = false;
    private AllUpdatedPanel allUpdatedPanel = new AllUpdatedPanel();

    /**
     * Builds the widgets and two GroupLayouts: an instruction area and three directory labels at
     * the top, then the show-all checkbox, the scrolling list of updates, and a row of buttons.
     */
    private void initComponents() {

        dependencesPanel = new JPanel();
        mainPnl = new JPanel();
        dependencesText = new JLabel();
        jScrollPane2 = new JScrollPane();
        instructionUpdateTxt = new JTextArea();
        dependencesTextCompatibility = new JLabel();
        dependencesTextUpdate = new JLabel();
        buttonsPnl = new JPanel();
        updateSelectedBtn = new JButton();
        updateAllBtn = new JButton();
        saveSettingsBtn = new JButton();
        updPreferences = new JButton();
        cancelBtn = new JButton();
        showAllCkBox = new JCheckBox();
        jScrollPaneUpdates = new JScrollPane();
        updatesPanel = new JPanel();

        // Closing the window disposes the dialog instead of only hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setPreferredSize(new Dimension(900, 650));

        dependencesPanel.setMinimumSize(new Dimension(0, 65));
        dependencesPanel.setPreferredSize(new Dimension(800, 600));

        // This bundle text is only a prefix; setInstructions appends the directory path to it.
        dependencesText.setText(org.openide.util.NbBundle.getBundle("crs/etpro/update/Bundle").getString("Check4UpdatesDialog.dependencesText.text")); // NOI18N

        // Takes the button background color so the read-only text area looks like a label.
        instructionUpdateTxt.setBackground(UIManager.getDefaults().getColor("Button.background"));
        instructionUpdateTxt.setColumns(20);
        instructionUpdateTxt.setEditable(false);
        instructionUpdateTxt.setFont(new Font("Tahoma", 0, 11)); // NOI18N
        instructionUpdateTxt.setLineWrap(true);
        instructionUpdateTxt.setRows(3);
        instructionUpdateTxt.setWrapStyleWord(true);
        instructionUpdateTxt.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jScrollPane2.setViewportView(instructionUpdateTxt);

        dependencesTextCompatibility.setText(org.openide.util.NbBundle.getBundle("crs/etpro/update/Bundle").getString("Check4UpdatesDialog.dependencesTextCompatibility.text")); // NOI18N

        dependencesTextUpdate.setText(org.openide.util.NbBundle.getBundle("crs/etpro/update/Bundle").getString("Check4UpdatesDialog.dependencesTextUpdate.text")); // NOI18N

        GroupLayout mainPnlLayout = new GroupLayout(mainPnl);
        mainPnl.setLayout(mainPnlLayout);
        mainPnlLayout.setHorizontalGroup(
            mainPnlLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPnlLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPnlLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING)
                    .addComponent(dependencesText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(dependencesTextCompatibility, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(dependencesTextUpdate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        mainPnlLayout.setVerticalGroup(
            mainPnlLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPnlLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dependencesText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(1, 1, 1)
                .addComponent(dependencesTextCompatibility, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                .addGap(1, 1, 1)
                .addComponent(dependencesTextUpdate, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                .addGap(7, 7, 7))
        );

        // The text stays empty until setLabels loads it from the bundle.
        updateSelectedBtn.setText("");
        updateSelectedBtn.setPreferredSize(new Dimension(140, 23));
        updateSelectedBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updateSelectedBtnActionPerformed(evt);
            }
        });
        buttonsPnl.add(updateSelectedBtn);

        updateAllBtn.setText("");
        updateAllBtn.setPreferredSize(new Dimension(140, 23));
        updateAllBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updateAllBtnActionPerformed(evt);
            }
        });
        buttonsPnl.add(updateAllBtn);

        saveSettingsBtn.setText("");
        saveSettingsBtn.setPreferredSize(new Dimension(140, 23));
        saveSettingsBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveSettingsBtnActionPerformed(evt);
            }
        });
        buttonsPnl.add(saveSettingsBtn);

        updPreferences.setText("");
        updPreferences.setMaximumSize(new Dimension(140, 23));
        updPreferences.setMinimumSize(new Dimension(140, 23));
        updPreferences.setPreferredSize(new Dimension(140, 23));
        updPreferences.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showSettings(evt);
            }
        });
        buttonsPnl.add(updPreferences);

        cancelBtn.setText("");
        cancelBtn.setPreferredSize(new Dimension(140, 23));
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelBtnActionPerformed(evt);
            }
        });
        buttonsPnl.add(cancelBtn);

        showAllCkBox.setText("");
        showAllCkBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showAllCkBoxActionPerformed(evt);
            }
        });

        // With no fixed preferred size, BoxLayout works out the height from the child panels, so
        // the scroll pane can scroll however many panels there are.
        updatesPanel.setPreferredSize(null);
        updatesPanel.setLayout(new BoxLayout(updatesPanel, BoxLayout.Y_AXIS));
        jScrollPaneUpdates.setViewportView(updatesPanel);

        GroupLayout dependencesPanelLayout = new GroupLayout(dependencesPanel);
        dependencesPanel.setLayout(dependencesPanelLayout);
        dependencesPanelLayout.setHorizontalGroup(
            dependencesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainPnl, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(showAllCkBox, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(dependencesPanelLayout.createSequentialGroup()
                .addGroup(dependencesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPaneUpdates, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(buttonsPnl, GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE))
                .addContainerGap())
        );
        dependencesPanelLayout.setVerticalGroup(
            dependencesPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(dependencesPanelLayout.createSequentialGroup()
                .addComponent(mainPnl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(showAllCkBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPaneUpdates, GroupLayout.DEFAULT_SIZE, 416, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonsPnl, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // "Center" is the BorderLayout.CENTER constraint of the content pane.
        getContentPane().add(dependencesPanel, "Center");

        // pack sizes the dialog from the preferred size of 900 by 650 set above.
        pack();
    }

    protected void setFreqSettings() {
        // Stores the frequency currently chosen in the frequency panel.
        dialogsChangeUtils.setUpdateFrequency(updateFreqPanel.getUpdateFreq());
    }

    /**
     * All ignore marks are cleared first, then only the panels marked never-to-be-updated are
     * marked again, so the stored ignore state follows the panels as they are now.
     */
    private void setIgnoredUpdates() {
        dialogsChangeUtils.deIgnoreAllChanges();
        for (Check4UpdatesPanel pnl : check4UpdatesPanels) {
            Change change = pnl.getChange();
            if (pnl.isNeverToBeUpdated) {
                dialogsChangeUtils.ignoreChange(change);
            }
        }
    }

    /**
     * The frequency is saved before anything else. After changesList is cut down to the selected
     * panels, a non-empty list is downloaded, and download closes the dialog; an empty list only
     * shows a "nothing selected" notice and the dialog stays open.
     */
    private void updateSelectedBtnActionPerformed(ActionEvent evt) {
        setFreqSettings();
        getRemovePnlList();
        if (changesList.size() > 0) {
            download(changesList);
        } else {
            BlockableWaitingDialog.createWaitingDialog(
                getStringFromBundle("NothingSelected.title"),
                getStringFromBundle("NothingSelected.message"),
                getStringFromBundle("NothingSelected.button")).setVisible(true);
        }
    }

    /**
     * Besides saving, this re-applies the show-all state so panels and the "all updated" panel
     * reflect the newly saved ignore marks; the dialog stays open.
     */
    private void saveSettingsBtnActionPerformed(ActionEvent evt) {
        setFreqSettings();
        setIgnoredUpdates();
        showAllCkBoxActionPerformed(evt);
    }

    private void cancelBtnActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Unlike the selected-update path there is no empty check, so an empty list is still passed to
     * download and the dialog still closes.
     */
    private void updateAllBtnActionPerformed(ActionEvent evt) {
        setFreqSettings();
        getRemoveAllPnlList();
        download(changesList);
    }

    /**
     * Reads the checkbox itself, so the showAll field keeps its initial value.
     */
    private void showAllCkBoxActionPerformed(ActionEvent evt) {
        setShowAllFlagInPanels(showAllCkBox.isSelected());
        refreshUpdated();
    }

    private void showSettings(ActionEvent evt) {
        // Opens the separate frequency settings through the action's static method; nothing in
        // this dialog changes.
        UpdateFrequencySettingsAction.showSettings();
    }
    private static final Logger log = Logger.getLogger(check4Updates.class.getName());
    private JPanel buttonsPnl;
    private JButton cancelBtn;
    private JPanel dependencesPanel;
    private JLabel dependencesText;
    private JLabel dependencesTextCompatibility;
    private JLabel dependencesTextUpdate;
    private JTextArea instructionUpdateTxt;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPaneUpdates;
    private JPanel mainPnl;
    private JButton saveSettingsBtn;
    private JCheckBox showAllCkBox;
    private JButton updPreferences;
    private JButton updateAllBtn;
    private JButton updateSelectedBtn;
    private JPanel updatesPanel;

    /**
     * Passes the installations, the default update site and a listener to a SerialInstaller and
     * starts it; dispose is called as soon as startInstalling returns. The listener's callbacks
     * only use the bundle and the warning manager, not this dialog's widgets.
     */
    private void download(List<Installation> updates) {
        new SerialInstaller(updates, VimarUpdateSite.defaultUpdateSite(), new InstallListener() {
            // One warning manager per download, collecting the alerts raised between started and
            // ended.
            WarningManager warningManager = new WarningManager();

            @Override
            public void started() {
                // Sets the shared flag and starts recording warnings, so errors reported
                // afterwards are gathered for the closing summary.
                isDownloading = true;
                startWarningsRec();
            }

            @Override
            public void error(InstallingException e) {
                // Each installing failure becomes a localized alert from the same bundle, added to
                // the manager and not shown right away.
                Alert alert = new AlertFactoryForLocalableWarnings(getBundle())
                    .buildAlert(e, e);
                warningManager.addAlert(alert);
            }

            @Override
            public void ended(List<Installation> updates) {
                // Recording stops before the check below, so the warnings dialog covers every
                // error reported during the download. It takes the place of the completion notice,
                // and the completion notice needs at least one installation.
                stopWarningsRec();
                isDownloading = false;
                if (isWarningPresent()) {
                    openWarningDialog();
                } else if (updates.size() > 0) {
                    BlockableWaitingDialog.createWaitingDialog(
                        getStringFromBundle("DownloadCompleted.title"),
                        getStringFromBundle("DownloadCompleted.message"),
                        getStringFromBundle("DownloadCompleted.button")).setVisible(true);
                }
                // Set when any installation is to be installed at closing or is of type iqUpdate.
                // Example: two downloads, one of them iqUpdate, give true, and the shutdown notice
                // follows the completion or warning dialog.
                boolean atShutdown = false;
                for (Installation installation : updates) {
                    if (installation.getSettings().installAtClosing()
                        || installation.getChange().getType().equals(ProductType.iqUpdate)) {
                        atShutdown = true;
                    }
                }
                if (atShutdown) {
                    BlockableWaitingDialog.createWaitingDialog(
                        getStringFromBundle("InstallAtShutdown.title"),
                        getStringFromBundle("InstallAtShutdown.message"),
                        getStringFromBundle("InstallAtShutdown.button")).setVisible(true);
                }
            }

            private void startWarningsRec() {
                warningManager.startWarningsRec();
            }

            private void stopWarningsRec() {
                warningManager.stopWarningsRec();
            }

            private boolean isWarningPresent() {
                return !warningManager.isAllertListEmpty();
            }

            private void openWarningDialog() {
                String dialogMsg = getStringFromBundle("DownloadWarning.msg");
                WarningDialog warningDlg = new WarningDialog();
                // Shows the collected alerts in Info mode under the bundle's download-warning
                // message.
                warningDlg.openWarningDialog(warningManager, dialogMsg, WarningDialog.Mode.Info);
            }
        }).startInstalling();
        dispose();

    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // Picks the Nimbus look and feel when it is installed; otherwise the default stays,
            // and any failure to set it is only logged.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Check4UpdatesDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(Check4UpdatesDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Check4UpdatesDialog.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Check4UpdatesDialog.class.getName()).log(Level.SEVERE, null, ex);
        }

        /* Create and display the dialog */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Standalone preview: with an empty change list the "all updated" panel shows, and
                // closing the window ends the JVM.
                Check4UpdatesDialog dialog = new Check4UpdatesDialog(new JFrame(), "", true,
                    new ArrayList<Change>());
                dialog.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
}
