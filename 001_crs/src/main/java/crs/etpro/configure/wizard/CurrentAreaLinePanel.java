/*
 * A Swing panel that shows a header row (a context, an index and a name), a bold explanatory text,
 * and the current area and line values. The constructor builds every label empty, and callers then
 * fill them through the setters. The setters only write text into labels created in
 * initComponents, so they rely on the constructor having run.
 */
package crs.etpro.configure.wizard;

import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;

/**
 * displays the current area-line
 * 
 * 
 */
public class CurrentAreaLinePanel extends JPanel {

    /**
     * The bundle is loaded per instance as a field initializer, so it is ready before the
     * constructor calls initComponents. A key missing from "crs/etpro/configure/Bundle" makes
     * getString throw MissingResourceException, which fails construction.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");

    /**
     * Creates new form CurrentAreaLinePanel
     */
    public CurrentAreaLinePanel() {
        // This must come first because every setter dereferences labels that are assigned only
        // here.
        initComponents();

    }

    public void setContextLabel(String context) {
        contextLabel.setText(context);
    }

    
    /**
     * A null index throws NullPointerException from toString. The name is repeated as a tooltip
     * because the horizontal layout fixes nameLabel at 200 pixels, so a long name is cut off on
     * screen.
     */
    public void setLabels(Integer index, String name) {
        indexLabel.setText(index.toString());
        nameLabel.setText(name);
        nameLabel.setToolTipText(name);
    }
    
    /**
     * String concatenation turns the int into decimal text, so area 3 shows as "3". setLine works
     * the same way.
     */
    public void setArea(int area) {
        m_areaValue.setText("" + area);
    }

    public void setLine(int line) {
        m_lineValue.setText("" + line);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contextLabel = new JLabel();
        indexLabel = new JLabel();
        nameLabel = new JLabel();
        // The text, area and line captions are locals: their text is fixed at construction and no
        // setter can change it later.
        JLabel text = new JLabel();
        JLabel areaLabel = new JLabel();
        JLabel lineLabel = new JLabel();
        m_areaValue = new JLabel();
        m_lineValue = new JLabel();

        contextLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        contextLabel.setText("");

        indexLabel.setText("");

        nameLabel.setText("");
        nameLabel.setAutoscrolls(true);

        text.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        // Wrapping the bundle text in html lets the label break it across lines within the panel
        // width. Vertical alignment 1 is SwingConstants.TOP.
        text.setText("<html><p>" + RESOURCE_BUNDLE.getString("LBL_CSW_CurrentAreaLinePanel_Text") + "</p>");
        text.setVerticalAlignment(1);

        areaLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        areaLabel.setText(RESOURCE_BUNDLE.getString("LBL_CSW_CurrentAreaLinePanel_Area"));

        lineLabel.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        lineLabel.setText(RESOURCE_BUNDLE.getString("LBL_CSW_CurrentAreaLinePanel_Line"));

        // The area and line values stay blank until setArea and setLine are called.
        m_areaValue.setText(null);
        m_lineValue.setText(null);
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);

        // Horizontally, the text stretches from a preferred 380 pixels to any width. The header
        // row is right-aligned. The area and line captions share one column, with their values in
        // a second column 18 pixels to the right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(text, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                            .addComponent(contextLabel)
                            .addGap(18, 18, 18)
                            .addComponent(indexLabel)
                            .addGap(18, 18, 18)
                            .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(areaLabel)
                                .addComponent(lineLabel))
                            .addGap(18, 18, 18)
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(m_lineValue)
                                .addComponent(m_areaValue))))
                    .addContainerGap())
        );
        // Vertically, the rows stack as header, text, area and line. The bottom gap is at least 50
        // pixels and absorbs extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(contextLabel)
                        .addComponent(indexLabel)
                        .addComponent(nameLabel))
                    .addGap(18, 18, 18)
                    .addComponent(text)
                    .addGap(18, 18, 18)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(areaLabel)
                        .addComponent(m_areaValue))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(lineLabel)
                        .addComponent(m_lineValue))
                    .addContainerGap(50, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel contextLabel;
    /**
     * These labels are assigned only in initComponents.
     */
    private JLabel indexLabel;
    private JLabel m_areaValue;
    private JLabel m_lineValue;
    private JLabel nameLabel;
    // End of variables declaration//GEN-END:variables
}
