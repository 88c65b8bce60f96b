/*
 * Builds a fixed-size, read-only Swing panel that shows a bold title above a word-wrapped
 * description. The constructor creates and lays out the components once. After that, setTitle and
 * setDescription can replace either text at any time.
 */
package crs.etpro.core.wizards;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

/**
 * OverviewPanel class. Used to show info about current step of the wizzard
 * 
 */
public class OverviewPanel extends javax.swing.JPanel {

    /**
     * Creates a new instance of OverviewPanel
     */
    public OverviewPanel() {
        // The setters write to fields that this call creates, so they only work after the
        // constructor has returned.
        initComponents();
    }

    /**
     * Setting title of this panel
     * @param title
     */
    public void setTitle(String title) {
        // The title area has no scroll pane and no line wrap, and the layout holds it at 30 pixels
        // high, so a long title is clipped rather than scrolled.
        descriptionTitleTextArea.setText(title);
    }

    /**
     * Setting description of this panel
     * @param description
     */
    public void setDescription(String description) {
        // The description wraps at word boundaries and scrolls inside its scroll pane when it is
        // taller than the space below the title.
        descriptionTextArea.setText(description);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        descriptionTitleTextArea = new javax.swing.JTextArea();
        descriptionScrollPane = new javax.swing.JScrollPane();
        descriptionTextArea = new javax.swing.JTextArea();

        // With equal minimum, preferred and maximum sizes, layouts that honour these sizes keep
        // the panel at 350 by 250 pixels.
        setMaximumSize(new java.awt.Dimension(350, 250));
        setMinimumSize(new java.awt.Dimension(350, 250));
        setPreferredSize(new java.awt.Dimension(350, 250));

        descriptionTitleTextArea.setColumns(20);
        descriptionTitleTextArea.setEditable(false);
        // ORing BOLD into the current style keeps any other style bits; for example, ITALIC (2) |
        // BOLD (1) gives 3, bold italic.
        descriptionTitleTextArea.setFont(descriptionTitleTextArea.getFont().deriveFont(descriptionTitleTextArea.getFont().getStyle() | java.awt.Font.BOLD));
        descriptionTitleTextArea.setRows(5);
        descriptionTitleTextArea.setText("");
        // When the area is not opaque, the panel background shows through, so the read-only text
        // looks like a label.
        descriptionTitleTextArea.setOpaque(false);
        descriptionTitleTextArea.setRequestFocusEnabled(false);
        descriptionTitleTextArea.setVerifyInputWhenFocusTarget(false);

        descriptionScrollPane.setBorder(null);

        descriptionTextArea.setColumns(20);
        descriptionTextArea.setEditable(false);
        descriptionTextArea.setLineWrap(true);
        descriptionTextArea.setRows(5);
        descriptionTextArea.setWrapStyleWord(true);
        descriptionTextArea.setBorder(null);
        descriptionTextArea.setOpaque(false);
        descriptionTextArea.setRequestFocusEnabled(false);
        descriptionTextArea.setVerifyInputWhenFocusTarget(false);
        descriptionScrollPane.setViewportView(descriptionTextArea);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Both areas share one column between the container gaps, with a preferred width of 330
        // that can grow.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(descriptionScrollPane, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE)
                    .addComponent(descriptionTitleTextArea, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The title stays at 30 pixels, and the scroll pane takes the rest of the height, starting
        // at a preferred 187.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(descriptionTitleTextArea, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(descriptionScrollPane, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane descriptionScrollPane;
    private javax.swing.JTextArea descriptionTextArea;
    private javax.swing.JTextArea descriptionTitleTextArea;
    // End of variables declaration//GEN-END:variables
}
