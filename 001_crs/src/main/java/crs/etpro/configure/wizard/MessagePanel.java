/*
 * Shows a header row of a bold context label, an index label and a name label above a message
 * area. Callers fill it through setContext, setLabels and setMessage after construction. The name
 * label has a fixed 200 px width, with a tooltip carrying its full text. The message area is 90 px
 * high, with its HTML text aligned to the top.
 */
package crs.etpro.configure.wizard;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MessagePanel extends JPanel {

    private JLabel contextLabel;
    private JLabel indexLabel;
    private JLabel nameLabel;
    private JLabel text;

    public MessagePanel(){
        initComponents();
    }
    
    /**
     * index must not be null, since its toString is called; the name also goes into the tooltip
     * because the label is only 200 px wide.
     */
    public void setLabels(String name, Integer index) {
        nameLabel.setText(name);
        nameLabel.setToolTipText(name);
        indexLabel.setText(index.toString());
    }

    /**
     * The html and p tags make the label render the message as HTML.
     */
    public void setMessage(String message){
        text.setText("<html><p>" + message + "</p>");
    }

    public void setContext(String context) {
        contextLabel.setText(context);
    }
    
    /**
     * The message area prefers 380 px of width and can grow, stays at 90 px of height, sits 18 px
     * below the header row and keeps a bottom gap of at least 31 px.
     */
    private void initComponents() {
        contextLabel = new JLabel();
        indexLabel = new JLabel();
        nameLabel = new JLabel();
        text = new JLabel();

        contextLabel.setFont(new Font("Tahoma", 1, 11));
        contextLabel.setText("");

        indexLabel.setText("");
        nameLabel.setText("");
        text.setText("");
        // Keeps short messages at the top of the fixed-height area.
        text.setVerticalAlignment(JLabel.TOP);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(text, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(contextLabel)
                        .addGap(18, 18, 18)
                        .addComponent(indexLabel)
                        .addGap(18, 18, 18)
                        .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(contextLabel)
                    .addComponent(indexLabel)
                    .addComponent(nameLabel))
                .addGap(18, 18, 18)
                .addComponent(text, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(31, Short.MAX_VALUE))
        );
    }
}
