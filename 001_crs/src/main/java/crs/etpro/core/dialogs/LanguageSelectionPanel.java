/*
 * Runs a modal dialog in which the user picks the application language from twelve radio buttons
 * and saves the choice through LanguageFileManager. The constructor reads the stored locale,
 * builds the components, joins the buttons into one ButtonGroup and preselects the button whose
 * name matches that locale. Each button's handler passes its name, in language_COUNTRY form, to
 * calcLocale and keeps the result in the locale field. OK hands that field to setDefaultLocale,
 * shows a confirmation in the chosen language and closes, while Cancel closes without saving. The
 * button names link stored locales to buttons, so they must keep the same form that
 * getInitLanguage builds.
 */
package crs.etpro.core.dialogs;

import crs.etpro.modules.db.LanguageFileManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;

public class LanguageSelectionPanel extends JDialog {

    /**
     * Bundle for the dialog's own texts in the default locale, used for the title, the note and
     * the OK and Cancel labels.
     */
    private ResourceBundle resourceBundle;
    /**
     * Base name for every NbBundle lookup here, both with the default locale and, with an explicit
     * Locale, for each button label and for the OK confirmation.
     */
    private String pathBundle = "/crs/etpro/etbase/sistemi/Bundle";
    private static String iconPath = "crs/etpro/core/wizards/Icon.png";
    private LanguageFileManager langFileManager;
    /**
     * Filled in the constructor after initComponents, then walked by selectInitLanguage to find
     * the button to preselect.
     */
    private ButtonGroup groupLanguages = new ButtonGroup();
    /**
     * Pending choice, shared by the constructor, the radio handlers and OK. It starts as the
     * stored locale and is replaced on each radio click, so pressing OK without any click saves
     * the locale read at start.
     */
    private Locale locale;

    /**
     * Creates new form LanguageSelectionPanel
     */
    public LanguageSelectionPanel() throws IOException, InstantiationException, IllegalAccessException {

        // Modal, so setVisible(true) blocks the caller until OK, Cancel or the close box disposes
        // the dialog.
        setModal(true);
        resourceBundle = NbBundle.getBundle(pathBundle);
        setTitle(resourceBundle.getString("TitleScegliLingua"));
        setIconImage(ImageUtilities.loadImage(iconPath));
        // The checked exceptions declared by this constructor can come only from the two
        // LanguageFileManager calls, since none of the other steps throws one.
        langFileManager = new LanguageFileManager();
        // Must be non-null, because getInitLanguage dereferences it when selectInitLanguage runs
        // below.
        locale = langFileManager.readLocaleStoredInFile();
        initComponents();


        // The buttons exist only after initComponents, so the grouping has to follow it; the group
        // makes the twelve buttons mutually exclusive.
        groupLanguages.add(it_IT);
        groupLanguages.add(en_GB);
        groupLanguages.add(pl_PL);
        groupLanguages.add(iw_IL);
        groupLanguages.add(pt_PT);
        groupLanguages.add(ru_RU);
        groupLanguages.add(tr_TR);
        groupLanguages.add(zh_CN);
        groupLanguages.add(es_ES);
        groupLanguages.add(fr_FR);
        groupLanguages.add(de_DE);
        groupLanguages.add(el_GR);

        // Runs after the grouping because it walks the group's members, and selecting one button
        // deselects any other.
        selectInitLanguage();
        // Replaces the fixed English text set in initComponents with the bundle's localized note.
        jLblNotes.setText(resourceBundle.getString("MsgNote"));

    }

    /**
     * Compares each button's name with the stored locale: Locale("de","DE") gives "de_DE", which
     * selects de_DE. If no name matches, for instance for a locale with an empty country, which
     * gives "de_", no button is selected and OK still saves the stored locale.
     */
    private void selectInitLanguage() {

        Enumeration enumer = groupLanguages.getElements();
        while (enumer.hasMoreElements()) {
            JRadioButton jrb = (JRadioButton) enumer.nextElement();
            if (jrb.getName().equals(getInitLanguage())) {
                jrb.setSelected(true);
            }
        }
    }

    /**
     * Joins language and country with an underscore, the same form as the button names; an empty
     * country leaves a trailing underscore.
     */
    private String getInitLanguage() {
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlLanguages = new JPanel();
        el_GR = new JRadioButton();
        de_DE = new JRadioButton();
        fr_FR = new JRadioButton();
        es_ES = new JRadioButton();
        en_GB = new JRadioButton();
        it_IT = new JRadioButton();
        pl_PL = new JRadioButton();
        iw_IL = new JRadioButton();
        pt_PT = new JRadioButton();
        ru_RU = new JRadioButton();
        tr_TR = new JRadioButton();
        zh_CN = new JRadioButton();
        jLblNotes = new JLabel();
        pnlButtons = new JPanel();
        okBtn = new JButton();
        cancelBtn = new JButton();

        // Closing from the title bar only disposes this dialog and saves nothing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Each label is looked up in the bundle of that button's own locale, so every language
        // name is shown as that language's bundle gives it, whatever the current default locale
        // is.
        el_GR.setText(NbBundle.getBundle(pathBundle, new Locale("el", "GR")).getString("Gr"));
        el_GR.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                el_GRActionPerformed(evt);
            }
        });
        // The name must equal getInitLanguage's form for this locale, because selectInitLanguage
        // and the action handler both rely on it.
        el_GR.setName("el_GR");

        de_DE.setText(NbBundle.getBundle(pathBundle, new Locale("de", "DE")).getString("Te"));
        de_DE.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                de_DEActionPerformed(evt);
            }
        });
        de_DE.setName("de_DE");

        fr_FR.setText(NbBundle.getBundle(pathBundle, new Locale("fr", "FR")).getString("Fr"));
        fr_FR.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fr_FRActionPerformed(evt);
            }
        });
        fr_FR.setName("fr_FR");


        es_ES.setText(NbBundle.getBundle(pathBundle, new Locale("es", "ES")).getString("Sp"));
        es_ES.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                es_ESActionPerformed(evt);
            }
        });
        es_ES.setName("es_ES");

        en_GB.setText(NbBundle.getBundle(pathBundle, new Locale("en", "GB")).getString("En"));
        en_GB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                en_GBActionPerformed(evt);
            }
        });
        en_GB.setName("en_GB");

        it_IT.setText(NbBundle.getBundle(pathBundle, new Locale("it", "IT")).getString("It"));
        it_IT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                it_ITActionPerformed(evt);
            }
        });
        it_IT.setName("it_IT");

        pl_PL.setText(NbBundle.getBundle(pathBundle, new Locale("pl", "PL")).getString("Pl"));
        pl_PL.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pl_PLActionPerformed(evt);
            }
        });
        pl_PL.setName("pl_PL");

        iw_IL.setText(NbBundle.getBundle(pathBundle, new Locale("iw", "IL")).getString("Iw"));
        iw_IL.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                iw_ILActionPerformed(evt);
            }
        });
        iw_IL.setName("iw_IL");

        pt_PT.setText(NbBundle.getBundle(pathBundle, new Locale("pt", "PT")).getString("Pt"));
        pt_PT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pt_PTActionPerformed(evt);
            }
        });
        pt_PT.setName("pt_PT");

        ru_RU.setText(NbBundle.getBundle(pathBundle, new Locale("ru", "RU")).getString("Ru"));
        ru_RU.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ru_RUActionPerformed(evt);
            }
        });
        ru_RU.setName("ru_RU");


        tr_TR.setText(NbBundle.getBundle(pathBundle, new Locale("tr", "TR")).getString("Tr"));
        tr_TR.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                tr_TRActionPerformed(evt);
            }
        });
        tr_TR.setName("tr_TR");

        zh_CN.setText(NbBundle.getBundle(pathBundle, new Locale("zh", "CN")).getString("Zh"));
        zh_CN.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zh_CNActionPerformed(evt);
            }
        });
        zh_CN.setName("zh_CN");

        // Style 1 is Font.BOLD.
        jLblNotes.setFont(new Font("Tahoma", 1, 11));
        // Placeholder only; the constructor overwrites it with MsgNote once initComponents
        // returns.
        jLblNotes.setText("TouchScreen configuration only");

        GroupLayout pnlLanguagesLayout = new GroupLayout(pnlLanguages);
        pnlLanguages.setLayout(pnlLanguagesLayout);
        // All twelve buttons sit in one vertical sequence. Horizontally, it, es, en, fr, de and el
        // start at the container gap with the note indented 21 pixels under them, while pl, iw,
        // pt, ru, tr and zh are indented 49 pixels.
        pnlLanguagesLayout.setHorizontalGroup(
                pnlLanguagesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnlLanguagesLayout.createSequentialGroup().addGroup(pnlLanguagesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnlLanguagesLayout.createSequentialGroup().addContainerGap().addGroup(pnlLanguagesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnlLanguagesLayout.createSequentialGroup().addGap(21, 21, 21).addComponent(jLblNotes, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGroup(pnlLanguagesLayout.createSequentialGroup().addGroup(pnlLanguagesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(it_IT).addComponent(es_ES).addComponent(en_GB).addComponent(fr_FR).addComponent(de_DE).addComponent(el_GR)).addGap(0, 0, Short.MAX_VALUE)))).addGroup(pnlLanguagesLayout.createSequentialGroup().addGap(49, 49, 49).addGroup(pnlLanguagesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pl_PL).addComponent(iw_IL).addComponent(pt_PT).addComponent(ru_RU).addComponent(tr_TR).addComponent(zh_CN)).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()));
        // Vertical order is it, en, pl, iw, pt, ru, tr, zh, es, fr, de, el; a stretchable gap then
        // pushes the note to the bottom of the panel.
        pnlLanguagesLayout.setVerticalGroup(
                pnlLanguagesLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnlLanguagesLayout.createSequentialGroup().addContainerGap().addComponent(it_IT).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(en_GB).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(pl_PL).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(iw_IL).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(pt_PT).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(ru_RU).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(tr_TR).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(zh_CN).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(es_ES).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(fr_FR).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(de_DE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(el_GR).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jLblNotes)));

        jLblNotes.getAccessibleContext().setAccessibleName("jLblNotes");

        okBtn.setText(resourceBundle.getString("Ok"));
        okBtn.setMaximumSize(new Dimension(105, 23));
        okBtn.setMinimumSize(new Dimension(105, 23));
        okBtn.setPreferredSize(new Dimension(105, 23));
        okBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                okBtnActionPerformed(evt);
            }
        });

        cancelBtn.setText(resourceBundle.getString("Annulla"));
        cancelBtn.setMaximumSize(new Dimension(105, 23));
        cancelBtn.setMinimumSize(new Dimension(105, 23));
        cancelBtn.setPreferredSize(new Dimension(105, 23));
        cancelBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelBtnActionPerformed(evt);
            }
        });

        GroupLayout pnlButtonsLayout = new GroupLayout(pnlButtons);
        pnlButtons.setLayout(pnlButtonsLayout);
        // OK is held at 113 pixels wide, overriding its 105-pixel preferred width, while Cancel
        // may stretch to fill the rest of the row.
        pnlButtonsLayout.setHorizontalGroup(
                pnlButtonsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnlButtonsLayout.createSequentialGroup().addContainerGap().addComponent(okBtn, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(cancelBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
        pnlButtonsLayout.setVerticalGroup(
                pnlButtonsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(pnlButtonsLayout.createSequentialGroup().addContainerGap().addGroup(pnlButtonsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(okBtn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(cancelBtn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(pnlLanguages, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(pnlButtons, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        // Languages panel on top, an 18-pixel gap, then the button row, both kept at their
        // preferred heights.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(pnlLanguages, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(pnlButtons, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // Sizes the dialog to the layouts' preferred sizes; nothing sets a fixed window size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Hands the pending locale to setDefaultLocale, then shows MsgScegliLingua from the bundle of
     * that same locale, so the confirmation reads in the newly chosen language.
     */
    private void okBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_okBtnActionPerformed

        try {
            langFileManager.setDefaultLocale(locale);
            resourceBundle = NbBundle.getBundle(pathBundle);
            ResourceBundle lang = NbBundle.getBundle(pathBundle, locale);
            String msg = lang.getString("MsgScegliLingua");
            NotifyDescriptor.Message dd = new NotifyDescriptor.Message(msg);
            DialogDisplayer.getDefault().notify(dd);
            dispose();
        } catch (Exception ex) {
            Exceptions.printStackTrace(ex);
            dispose();
        }
    }//GEN-LAST:event_okBtnActionPerformed

    /**
     * Discards any radio choice: the pending locale goes away with the dialog and nothing is
     * written.
     */
    private void cancelBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelBtnActionPerformed
        dispose();
    }//GEN-LAST:event_cancelBtnActionPerformed

    /**
     * Each radio handler passes its own button name, so the mapping to a locale lives only in
     * calcLocale and in the names set in initComponents.
     */
    private void it_ITActionPerformed(ActionEvent evt) {//GEN-FIRST:event_it_ITActionPerformed
        setSelectedLocale(it_IT.getName());
    }//GEN-LAST:event_it_ITActionPerformed

    private void en_GBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_en_GBActionPerformed
        setSelectedLocale(en_GB.getName());
    }//GEN-LAST:event_en_GBActionPerformed

    private void es_ESActionPerformed(ActionEvent evt) {//GEN-FIRST:event_es_ESActionPerformed
        setSelectedLocale(es_ES.getName());
    }//GEN-LAST:event_es_ESActionPerformed

    private void fr_FRActionPerformed(ActionEvent evt) {//GEN-FIRST:event_fr_FRActionPerformed
        setSelectedLocale(fr_FR.getName());
    }//GEN-LAST:event_fr_FRActionPerformed

    private void de_DEActionPerformed(ActionEvent evt) {//GEN-FIRST:event_de_DEActionPerformed
        setSelectedLocale(de_DE.getName());
    }//GEN-LAST:event_de_DEActionPerformed

    private void el_GRActionPerformed(ActionEvent evt) {//GEN-FIRST:event_el_GRActionPerformed
        setSelectedLocale(el_GR.getName());
    }//GEN-LAST:event_el_GRActionPerformed

    private void pl_PLActionPerformed(ActionEvent evt) {//GEN-FIRST:event_pl_PLActionPerformed
        setSelectedLocale(pl_PL.getName());
    }//GEN-LAST:event_pl_PLActionPerformed

    private void iw_ILActionPerformed(ActionEvent evt) {//GEN-FIRST:event_iw_ILActionPerformed
        setSelectedLocale(iw_IL.getName());
    }//GEN-LAST:event_iw_ILActionPerformed

    private void pt_PTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_pt_PTActionPerformed
        setSelectedLocale(pt_PT.getName());
    }//GEN-LAST:event_pt_PTActionPerformed

    private void ru_RUActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ru_RUActionPerformed
        setSelectedLocale(ru_RU.getName());
    }//GEN-LAST:event_ru_RUActionPerformed

    private void tr_TRActionPerformed(ActionEvent evt) {//GEN-FIRST:event_tr_TRActionPerformed
        setSelectedLocale(tr_TR.getName());
    }//GEN-LAST:event_tr_TRActionPerformed

    private void zh_CNActionPerformed(ActionEvent evt) {//GEN-FIRST:event_zh_CNActionPerformed
        setSelectedLocale(zh_CN.getName());
    }//GEN-LAST:event_zh_CNActionPerformed

    /**
     * Replaces the pending choice with calcLocale's result for a name such as "pt_PT"; nothing is
     * saved until OK.
     */
    private void setSelectedLocale(String loc_LOC) {

        locale = langFileManager.calcLocale(loc_LOC);
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Builds and shows the dialog on the event dispatch thread, as Swing requires for creating
        // components.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                try {
                    LanguageSelectionPanel dialog = new LanguageSelectionPanel();
                    dialog.addWindowListener(new java.awt.event.WindowAdapter() {

                        // Exits the JVM only when the close box is used; OK and Cancel call
                        // dispose, which raises windowClosed rather than windowClosing, so those
                        // paths never reach this exit.
                        public void windowClosing(java.awt.event.WindowEvent e) {
                            System.exit(0);
                        }
                    });
                    // Because the dialog is modal, this call does not return until the dialog is
                    // disposed.
                    dialog.setVisible(true);
                } catch (InstantiationException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IllegalAccessException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        });
    }
    // Variables declaration//GEN-BEGIN:variables
    private JButton cancelBtn;
    private JRadioButton de_DE;
    private JRadioButton el_GR;
    private JRadioButton en_GB;
    private JRadioButton es_ES;
    private JRadioButton fr_FR;
    private JRadioButton it_IT;
    private JRadioButton iw_IL;
    private JLabel jLblNotes;
    private JButton okBtn;
    private JRadioButton pl_PL;
    private JPanel pnlButtons;
    private JPanel pnlLanguages;
    private JRadioButton pt_PT;
    private JRadioButton ru_RU;
    private JRadioButton tr_TR;
    private JRadioButton zh_CN;
    // End of variables declaration//GEN-END:variables
}
