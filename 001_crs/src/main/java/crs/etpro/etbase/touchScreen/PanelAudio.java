/*
 * Builds a Swing panel with one icon picker for each audio transmission of a TouchAudio, skipping
 * entries whose tx type is null. Each inner AudioField loads the standard icons for its tx type
 * and preselects the one whose id matches the transmission. The user can step through the icons
 * with up and down buttons or pick one in DlgScegliImmagine. Pickers are laid out two per row.
 * Nothing is written back until getDataSaved, which stores each current icon id into its
 * transmission and returns the same TouchAudio.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * PanelAudio
 * 
 */
public class PanelAudio extends JPanel
{
    // Utilizzato per individuare quali devono essere le icone associate ad ogni tipoTx
    private class AudioField
    {
        JPanel panelImage = new JPanel();
        GridBagLayout gridBagLayoutImage = new GridBagLayout();
        JLabel labelImage = new JLabel();
        JButton buttonPrec = new JButton();
        JButton buttonSucc = new JButton();
        JButton buttonScegli = new JButton();

        /**
         * Holds only icons whose image was created, so indexImage and the dialog's selection are
         * positions in this list, not in the query result.
         */
        private List<TouchStandardIconsRecord> vectorImage = new ArrayList<TouchStandardIconsRecord>();
        private int indexImage = 0;

        private TouchInfoAudioTx.TxType txType;
        private TouchInfoAudioTx audioTx = null;

        public AudioField(TouchInfoAudioTx audioTx)
        {
            // txType must not be null because its description becomes the border title; the
            // PanelAudio constructor only builds fields for transmissions that have one.
            this.txType = audioTx.getTxType();
            this.audioTx = audioTx;

            panelImage.setLayout(gridBagLayoutImage);
            panelImage.setBorder(new TitledBorder(this.txType.getDescription()));

            buttonPrec.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonImagePrec"));
            buttonPrec.setFocusPainted(false);
            buttonPrec.setPreferredSize(new Dimension(25, 25));
            buttonPrec.setMinimumSize(new Dimension(25, 25));
            buttonPrec.setMaximumSize(new Dimension(25, 25));
            buttonPrec.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    PanelAudio.this.this_keyPressed(e);
                }
            });
            buttonPrec.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    PanelAudio.this.buttonPrec_actionPerformed(e, getInstance());
                }
            });

            buttonSucc.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonImageSucc"));
            buttonSucc.setFocusPainted(false);
            buttonSucc.setPreferredSize(new Dimension(25, 25));
            buttonSucc.setMinimumSize(new Dimension(25, 25));
            buttonSucc.setMaximumSize(new Dimension(25, 25));
            buttonSucc.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    PanelAudio.this.this_keyPressed(e);
                }
            });
            buttonSucc.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    PanelAudio.this.buttonSucc_actionPerformed(e, getInstance());
                }
            });

            buttonScegli.setToolTipText(TouchLang.getInstance().getTranslation("HintButtonImageScegli"));
            buttonScegli.setFocusPainted(false);
            buttonScegli.setPreferredSize(new Dimension(25, 25));
            buttonScegli.setMinimumSize(new Dimension(25, 25));
            buttonScegli.setMaximumSize(new Dimension(25, 25));
            buttonScegli.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    PanelAudio.this.this_keyPressed(e);
                }
            });
            buttonScegli.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    PanelAudio.this.buttonScegli_actionPerformed(e, getInstance());
                }
            });

            // piazzamento dell'immagine e dei pulsanti in griglia
            panelImage.add(labelImage, new GridBagConstraints(0, 0, 1, 2, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 10, 20, 10), 0, 0));
            // Column 1 stacks the up button (row 0, anchored low) over the down button (row 1,
            // anchored high), so they meet beside the image, which spans both rows of column 0.
            // The choose button spans both rows in column 2.
            panelImage.add(buttonPrec, new GridBagConstraints(1, 0, 1, 1, 1, 1, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 5, 10), 0, 0));
            panelImage.add(buttonSucc, new GridBagConstraints(1, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 10), 0, 0));
            panelImage.add(buttonScegli, new GridBagConstraints(2, 0, 1, 2, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 5, 10), 0, 0));

            buttonPrec.setIcon(new ImageIcon(Utility.getEtBaseImage("up.gif")));
            buttonSucc.setIcon(new ImageIcon(Utility.getEtBaseImage("down.gif")));
            buttonScegli.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
        }

        /**
         * The anonymous listeners above call this to pass their enclosing AudioField, because
         * inside them "this" is the listener itself.
         */
        private AudioField getInstance()
        {
            return this;
        }

        /**
         * Appends each icon of this tx type whose image can be created; recTouch null queries
         * touch type 0. Returns the vectorImage position of the icon whose id equals the
         * transmission's idIcon, or 0 if none matches. If several match, the last one wins. The
         * constructor calls this once per field, before visImage.
         */
        public int loadImage() throws Exception
        {
            int indIconDefault = 0;

            List<TouchStandardIconsRecord> listIcons = TouchScreen.getTblTouchStandardIcons().dbSelectByTipoIconTipoTouchFilterSortFilename(this.txType.getTipoIcon(), PanelAudio.this.recTouch != null ? PanelAudio.this.recTouch.getTypeForDb() : 0, 1);
            for (TouchStandardIconsRecord recIcon : listIcons)
            {
                // Icons whose image comes back null are skipped. indIconDefault is read from
                // vectorImage.size() just before the add, which is the index the icon is about to
                // get.
                recIcon.icon = TouchScreen.createImageFromFile(recIcon.getFilename(PanelAudio.this.recTouch), PanelAudio.this.skin, false);
                if (recIcon.icon != null)
                {
                    if (recIcon.getIdIcon().intValue() == audioTx.getIdIcon())
                        indIconDefault = this.vectorImage.size();
                    this.vectorImage.add(recIcon);
                }
            }

            return indIconDefault;
        }

        /**
         * An out-of-range index is ignored and the current image is redrawn, so pressing up at
         * index 0 changes nothing. With an empty list the label is cleared and both buttons are
         * disabled, because 0 > 0 and 0 < -1 are both false. With 3 icons at index 2, only up is
         * enabled. Errors are shown through HostMsg, not thrown.
         */
        public void visImage(int index)
        {
            try
            {
                Icon icon = null;

                if (index >= 0 && index < vectorImage.size())
                    this.indexImage = index;

                if (this.indexImage >= 0 && this.indexImage < vectorImage.size())
                {
                    TouchStandardIconsRecord recIcon = this.vectorImage.get(this.indexImage);
                    if (recIcon.icon == null)
                        recIcon.icon = TouchScreen.createImageFromFile(recIcon.getFilename(PanelAudio.this.recTouch), PanelAudio.this.skin);
                    icon = recIcon.icon;
                }

                this.labelImage.setIcon(icon);

                this.buttonPrec.setEnabled(indexImage > 0);
                this.buttonSucc.setEnabled(indexImage < vectorImage.size() - 1);
            }
            catch (Exception ex)
            {
                HostMsg.showError(ex);
            }
            return;
        }

        public void visPrecImage()
        {
            visImage(this.indexImage - 1);
        }

        public void visNextImage()
        {
            visImage(this.indexImage + 1);
        }

        /**
         * Blocks until the modal dialog closes. A negative getImageSelected keeps the current
         * icon; any other value goes through visImage's range check.
         */
        public void showDialog()
        {
            DlgScegliImmagine dlg = new DlgScegliImmagine(PanelAudio.this.frmModulo, PanelAudio.this.recTouch, PanelAudio.this.skin, vectorImage, this.indexImage, this.txType.getDescription());
            FrmModulo.centerWindow(dlg);
            dlg.setModal(true);
            dlg.setVisible(true);
            int index = dlg.getImageSelected();
            if (index >= 0)
                visImage(index);
        }

        /**
         * Writes the id of the shown icon into the transmission held since construction, or -1
         * when the list is empty.
         */
        public void saveImage()
        {
            int indexImage = this.indexImage;
            TouchStandardIconsRecord recIconSelected = null;
            if (indexImage >= 0 && indexImage<this.vectorImage.size())
                recIconSelected = this.vectorImage.get(indexImage);
            audioTx.setIdIcon(recIconSelected != null ? recIconSelected.getIdIcon().intValue() : -1);
        }

        public JPanel getPanelImage()
        {
            return this.panelImage;
        }
    }

    GridBagLayout gridBagLayout1 = new GridBagLayout();

    // Dati correnti
    private FrmModulo frmModulo = null;
    /**
     * May be null, in which case loadImage queries touch type 0.
     */
    private TouchRecord recTouch = null;
    private TouchAudio touchAudio = null;
    private int skin;

    /**
     * One entry per transmission that has a tx type, in the order of touchAudio's list; this order
     * fixes both the layout position and the save order.
     */
    private List<AudioField> listAudioFields = new ArrayList<AudioField>();

    /**
     * PanelAudio, costruttore
     * 
     * @param frmModulo
     * @param touchAudio
     * @param recTouch
     * @param skin
     * @throws Exception
     */
    public PanelAudio(FrmModulo frmModulo, TouchAudio touchAudio, TouchRecord recTouch, final int skin) throws Exception
    {
        this.frmModulo = frmModulo;
        this.touchAudio = touchAudio;
        this.recTouch = recTouch;
        this.skin = skin;

        // A null touchAudio or a null list gives an empty panel, and getDataSaved then returns
        // touchAudio unchanged.
        if (touchAudio != null && touchAudio.getListAudioTx() != null)
        {
            for (TouchInfoAudioTx audioTx : touchAudio.getListAudioTx())
            {
                if (audioTx.getTxType()!=null) // Solo se lo trova 
                {
                    this.listAudioFields.add(new AudioField(audioTx));
                }
            }
        }
        
        // Icons for every field load before any panel is laid out; an exception from loadImage
        // aborts the constructor.
        for (AudioField field : this.listAudioFields)
        {
            int indIcon = field.loadImage();
            field.visImage(indIcon);
        }

        this.setLayout(gridBagLayout1);
        int x = 0, y = 0;
        // x alternates between 0 and 1, and y grows after every second field, so three fields land
        // at (0,0), (1,0) and (0,1).
        for (AudioField field : this.listAudioFields)
        {
            this.add(field.getPanelImage(), new GridBagConstraints(x, y, 1, 1, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
            
            if (x==0)
                x++;
            else
            {
                x=0;
                y++;
            }
        }
    }

    void buttonPrec_actionPerformed(ActionEvent e, AudioField audioField)
    {
        audioField.visPrecImage();
    }

    void buttonSucc_actionPerformed(ActionEvent e, AudioField audioField)
    {
        audioField.visNextImage();
    }

    void buttonScegli_actionPerformed(ActionEvent e, AudioField audioField)
    {
        audioField.showDialog();
    }

    /**
     * getDataSaved: salva le icone selezionate e ritorna il TouchAudio aggiornato
     * 
     * @return TouchAudio
     */
    public TouchAudio getDataSaved()
    {
        // Selections made with the buttons or the dialog are stored only by this call.
        for (AudioField audioField : this.listAudioFields)
        {
            audioField.saveImage();
        }
        
        return touchAudio;
    }

    void this_keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_F1)
        {
            // Help
        }
    }
}
