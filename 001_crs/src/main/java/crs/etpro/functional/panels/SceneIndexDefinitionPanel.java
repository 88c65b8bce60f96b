/*
 * Shows one scene description as a form: its name, index, hex group address, type (global or
 * local) and remote-activation setting, with only the name field editable. The constructor builds
 * the components, fills them from the SceneDescription and then creates a document listener. That
 * listener is attached to the name field in addNotify and detached in removeNotify, so name edits
 * are only turned into commands while the panel is in a displayed hierarchy. Each name edit queues
 * an UpdateSceneCommand carrying the whole current name with SaveCommandManager. Filling throws if
 * either scene flag is neither 0 nor 1.
 */
package crs.etpro.functional.panels;

import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.etbase.sistemi.ui.HostTextField;
import crs.etpro.functional.command.UpdateSceneCommand;

import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.openide.util.NbBundle;

public class SceneIndexDefinitionPanel extends JPanel {

    /**
     * Scene shown by the panel; it is read when filling the fields and passed to every queued
     * command.
     */
    private SceneDescription m_sceneDescr;
    /**
     * Created after fillComponents and only attached in addNotify, so setting the initial name
     * text never queues a command.
     */
    private DocumentListener m_documentListener;
    /**
     * Field initializers run before the constructor body, so the bundle is ready for setName and
     * for all label texts.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/functional/Bundle");
    private JLabel lblAddress;
    private JLabel lblIndex;
    private JLabel lblName;
    private JLabel lblRemotable;
    private JLabel lblType;
    private JTextField tfAddress;
    private JTextField tfIndex;
    private JTextField tfName;
    private JTextField tfRemotable;
    private JTextField tfType;

    /** Costruttore.
     *
     * @param sceneDescr
     */
    public SceneIndexDefinitionPanel(SceneDescription sceneDescr) {
        m_sceneDescr = sceneDescr;
        // The panel name is used as its tab title.
        setName(RESOURCE_BUNDLE.getString("TAB_TITLE_SceneIndexDefinition"));
        // Components must exist before fillComponents writes into them, otherwise the text fields
        // would still be null.
        initComponents();
        fillComponents();

        // All three callbacks do the same thing, so every insert, removal or attribute change
        // queues a new command. For example, typing "ab" into an empty name queues one command
        // with "a" and then one with "ab".
        m_documentListener = new DocumentListener() {

            @Override
            public void insertUpdate(DocumentEvent e) {
                addCommand();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                addCommand();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                addCommand();
            }

            private void addCommand() {
                // Reads the full current text rather than the changed fragment, so each command
                // holds the complete name.
                UpdateSceneCommand command = new UpdateSceneCommand(m_sceneDescr, tfName.getText());
                SaveCommandManager.getInstance().add(command, m_sceneDescr);
            }
        };
    }

    private void fillComponents() {
        tfName.setText(m_sceneDescr.getSceneName());
        tfIndex.setText("" + m_sceneDescr.getSceneIndex());
        // The group address is shown in the hex form produced by CoreUtils; the field is
        // read-only.
        tfAddress.setText(CoreUtils.getHexAddress(m_sceneDescr.getSceneGroupAddress()));
        String global = RESOURCE_BUNDLE.getString("CB_TYPE_SceneIndexDefinition_Global");
        String local = RESOURCE_BUNDLE.getString("CB_TYPE_SceneIndexDefinition_Local");
        String yes = RESOURCE_BUNDLE.getString("LBL_SceneIndexDefinition_RemoteActivation_YES");
        String no = RESOURCE_BUNDLE.getString("LBL_SceneIndexDefinition_RemoteActivation_NO");

        // Global flag 0 shows the local label and 1 shows the global label. Any other value throws
        // a RuntimeException out of the constructor, so the panel is never built.
        if (m_sceneDescr.getSceneFlagsGlobal() == 0) {
            tfType.setText(local);
        } else {
            if (m_sceneDescr.getSceneFlagsGlobal() == 1) {
                tfType.setText(global);
            } else {
                throw new RuntimeException("Found a scene that  has not global flag setted");
            }
        }
        // Local flag 0 shows the "no" remote-activation label and 1 shows "yes"; any other value
        // throws, as for the global flag.
        if (m_sceneDescr.getSceneFlagsLocal() == 0) {
            tfRemotable.setText(no);
        } else {
            if (m_sceneDescr.getSceneFlagsLocal() == 1) {
                tfRemotable.setText(yes);
            } else {
                throw new RuntimeException("Found a scene that  has not local flag setted");
            }
        }
    }

    /**
     * Inizializza i componentid rel pannello.
     */
    private void initComponents() {
        lblName = new JLabel();
        // The field is declared as JTextField, so the cast is needed to reach setMaxLength; the
        // name is limited to 15.
        tfName = new HostTextField();
        ((HostTextField) tfName).setMaxLength(15);
        lblIndex = new JLabel();
        tfIndex = new JTextField();
        lblAddress = new JLabel();
        tfAddress = new JTextField();
        lblType = new JLabel();
        tfType = new JTextField();
        lblRemotable = new JLabel();
        tfRemotable = new JTextField();

        lblName.setLabelFor(tfName);
        lblName.setText(RESOURCE_BUNDLE.getString("LBL_SceneIndexDefinition_Name"));

        lblIndex.setLabelFor(tfIndex);
        lblIndex.setText(RESOURCE_BUNDLE.getString("LBL_SceneIndexDefinition_Index"));

        // Index, address, type and remote fields are all read-only, leaving the name as the only
        // user input.
        tfIndex.setEditable(false);
        tfIndex.setText("");

        lblAddress.setLabelFor(tfAddress);
        lblAddress.setText(RESOURCE_BUNDLE.getString("LBL_SceneIndexDefinition_Address"));

        tfAddress.setEditable(false);

        lblType.setText(RESOURCE_BUNDLE.getString("LBL_SceneIndexDefinition_Type"));

        tfType.setEditable(false);
        tfType.setText("");

        lblRemotable.setText(RESOURCE_BUNDLE.getString("LBL_SceneIndexDefinition_RemoteActivation"));

        tfRemotable.setEditable(false);
        tfRemotable.setText("");

        // Labels form one column and fields a second column 91 pixels to the right, each field
        // with a fixed preferred width. Rows are baseline-aligned, and the bottom gap grows up to
        // Short.MAX_VALUE to take up extra height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lblRemotable)
                .addComponent(lblName)
                .addComponent(lblAddress)
                .addComponent(lblType)
                .addComponent(lblIndex))
                .addGap(91, 91, 91)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(tfIndex, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                .addComponent(tfName, GroupLayout.PREFERRED_SIZE, 212, GroupLayout.PREFERRED_SIZE)
                .addComponent(tfAddress, GroupLayout.PREFERRED_SIZE, 175, GroupLayout.PREFERRED_SIZE)
                .addComponent(tfRemotable, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addComponent(tfType, GroupLayout.PREFERRED_SIZE, 102, GroupLayout.PREFERRED_SIZE))
                .addGap(114, 114, 114))
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblName)
                .addComponent(tfName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblIndex)
                .addComponent(tfIndex, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblAddress)
                .addComponent(tfAddress, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblRemotable)
                .addComponent(tfRemotable, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblType)
                .addComponent(tfType, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(111, Short.MAX_VALUE))
                );
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Paired with removeNotify: a document keeps duplicate registrations of the same listener,
        // so without the removal each add/remove cycle would add another copy and each edit would
        // queue several commands.
        tfName.getDocument().addDocumentListener(m_documentListener);
    }

    @Override
    public void removeNotify() {
        super.removeNotify();
        tfName.getDocument().removeDocumentListener(m_documentListener);
    }
}
