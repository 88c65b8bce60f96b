package crs.etpro.core.wizards;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Class to show reusable panel with radio buttons
 *
 * 
 */
public class RadioButtonPanel extends JPanel {

    private List<String> radioBtnTexts = new ArrayList<String>();
    private List<JRadioButton> radioButtons = new ArrayList<JRadioButton>();
    public ButtonGroup buttonGroup;

    /**
     * Creates a new instance of RadioButtonPanel
     */
    public RadioButtonPanel(String... strings) {
        for (String string : strings) {
            radioBtnTexts.add(string);
        }
        // Texts must all be collected before this call because buttons are built once from them;
        // texts added later get no button.
        modInitComponents();
    }

    /**
     * creating radio buttons and add it to radioButtons array
     */
    protected void createRadioButtons() {
        for (int i = 0; i < radioBtnTexts.size(); i++) {
            JRadioButton radioBtn = new JRadioButton();
            radioBtn.setText(radioBtnTexts.get(i));
            radioButtons.add(radioBtn);
        }
    }

    /**
     * this method add radio button to buttonGroup
     */
    protected void addRadioButtonsToButtonGroup() {
        for (int i = 0; i < radioButtons.size(); i++) {
            JRadioButton radioBtn = radioButtons.get(i);
            buttonGroup.add(radioBtn);
        }
    }

    /**
     * getting text of radio button; hides the radio button when its text is empty
     */
    protected String setRadioTxt(int index) {
        // A null entry is treated as empty text and hides its button instead of failing.
        String text = radioBtnTexts.get(index) != null ? radioBtnTexts.get(index) : "";
        // The size check lets this be called before the buttons exist; then nothing is hidden.
        if (text.isEmpty() && radioButtons.size() > index) {
            // The hidden button still stays in the button group and in the layout.
            radioButtons.get(index).setVisible(false);
        }
        return text;
    }

    /**
     * checking whether the number of texts differs from the number of radio buttons
     */
    protected boolean checkRadioBtnWrongSize() {
        if (radioBtnTexts.size() != radioButtons.size()) {
            return true;
        }
        return false;
    }

    /**
     * get text of radiobutton with defined index
     * @param radioBtnIndex
     * @return string radioBtnText
     */
    public String getRadioBtnText(int radioBtnIndex) {
        return radioBtnTexts.get(radioBtnIndex);
    }

    /**
     * get state of radio button with defined index
     * @param radioBtnIndex
     * @return boolean state
     */
    public boolean getRadioBtnState(int radioBtnIndex) {
        // Throws IndexOutOfBoundsException for an index outside the number of texts passed to the
        // constructor.
        return radioButtons.get(radioBtnIndex).isSelected();
    }

    /**
     * set state of radio button with defined index
     * @param state - boolean state
     * @param radioBtnIndex - index of radio button
     */
    public void setRadioBtnState(boolean state, int radioBtnIndex) {
        // Index must be valid for the button list. ButtonGroup ignores a false state, so passing
        // false never clears a selection.
        buttonGroup.setSelected(radioButtons.get(radioBtnIndex).getModel(), state);
    }

    /**
     * sequental part of generated code
     * @param layout
     * @return SequentalGroup which will be used in initComponents
     */
    protected GroupLayout.SequentialGroup createSeqGroup(GroupLayout layout) {
        GroupLayout.SequentialGroup sequentialGroup = layout.createSequentialGroup();

        sequentialGroup.addContainerGap();
        for (JRadioButton button : radioButtons) {
            // Each button is followed by a gap of 12 minimum and 18 preferred and maximum pixels,
            // so the last button also gets a trailing gap before the bottom container gap.
            sequentialGroup.addComponent(button).addGap(12, 18, 18);
        }
        sequentialGroup.addContainerGap(17, Short.MAX_VALUE);
        return sequentialGroup;
    }

    /**
     * parallel part of generated code
     * @param layout
     * @return ParallelGroup which will be used in initComponents
     */
    protected GroupLayout.ParallelGroup createParallelGroup(GroupLayout layout) {
        GroupLayout.ParallelGroup parallelGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        for (JRadioButton button : radioButtons) {
            parallelGroup.addComponent(button);
        }
        return parallelGroup;
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void modInitComponents() {
        // Setting variable buttonGroup 
        buttonGroup = new ButtonGroup();

        // Width and height are fixed at 319x78 no matter how many buttons there are; with more
        // than about two rows the buttons may not fit.
        setMaximumSize(new java.awt.Dimension(319, 78));
        setMinimumSize(new java.awt.Dimension(319, 78));

        createRadioButtons();
        addRadioButtonsToButtonGroup();

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        GroupLayout.ParallelGroup createParallelGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup createSequentialGroup = layout.createSequentialGroup();
        // These builder calls return the same group they are called on, so addGroup and
        // addContainerGap all name one sequential group.
        GroupLayout.SequentialGroup addContainerGap = createSequentialGroup.addContainerGap();
        GroupLayout.SequentialGroup addGroup = addContainerGap.addGroup(createParallelGroup(layout));
        // The right gap is at least 222 pixels, leaving little of the 319-pixel width for button
        // labels.
        layout.setHorizontalGroup(
                createParallelGroup.addGroup(addGroup.addContainerGap(222, Short.MAX_VALUE)));

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(createSeqGroup(layout)));
    }
}
