/*
 * Swing panel for the status line with three labels: online state, broken devices and abnormal
 * devices. The constructor removes the two device labels, so only the online label is shown,
 * although updateStatusBarData still sets icons and tooltips on all three. StatusBarImpl calls
 * updateStatusBarData to set text, tooltip and icon from an OnLineToken.State and two flags. A
 * click on the online label starts a mode toggle through a new ChangeOnlineOfflineState.
 */
package crs.etpro.core.statusbar;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.openide.util.NbBundle;

public class StatusBarPanel extends JPanel {
    
    //The bundle
    private ResourceBundle RESOURCE_BUNDLE = NbBundle
                    .getBundle("crs/etpro/core/Bundle");
    
    // RISORSE
    //Le icone
    private final ImageIcon GREEN_ICON = new ImageIcon(getClass()
                    .getResource("/crs/etpro/core/StatusbarGreenStar.png"));
    /**
     * The four state icons are loaded from the classpath once per panel and are shared by all
     * three labels.
     */
    private final ImageIcon RED_ICON = new ImageIcon(getClass()
                    .getResource("/crs/etpro/core/StatusbarRedStar.png"));
    private final ImageIcon GREY_ICON = new ImageIcon(getClass()
                    .getResource("/crs/etpro/core/StatusbarAlertStar.png"));
    private final ImageIcon YELLOW_ICON = new ImageIcon(getClass()
                    .getResource("/crs/etpro/core/StatusbarYellowStar.png"));
    
    //Le didascalie
    private String onlineBusState
                   = RESOURCE_BUNDLE.getString("LBL_StatusBar_online");
    
    /**
     * The three captions cover ONLINE, OFFLINE and BUS_NOT_PRESENT; UNKNOWN has no caption of its
     * own.
     */
    private String offlineBusState
                   = RESOURCE_BUNDLE.getString("LBL_StatusBar_offline");
    
    private String notconnectedBusState
                   = RESOURCE_BUNDLE.getString("LBL_StatusBar_disconnesso");
    
    //I tooltip
    private String tooltipModeOnLine
                   = RESOURCE_BUNDLE.getString("LBL_StatusBar_online_tooltip");
    
    /**
     * One tooltip for each online state, then paired tooltips for the two device flags.
     */
    private String tooltipModeBusNotPresent
                   = RESOURCE_BUNDLE.getString("LBL_StatusBar_busNotFound_tooltip");
    
    private String tooltipModeUnknown
                   = RESOURCE_BUNDLE
                                 .getString("LBL_StatusBar_onlinemode_unknown_tooltip");
    
    private String tooltipModeOffLine
                   = RESOURCE_BUNDLE.getString("LBL_StatusBar_offline_tooltip");
    
    private String tooltipBrocken
                   = RESOURCE_BUNDLE.getString("LBL_StatusBar_broken_tooltip");
    
    private String tooltipUnbrocken
                   = RESOURCE_BUNDLE
                                 .getString("LBL_StatusBar_unbroken_tooltip");
    
    private String tooltipAbnormal
                   = RESOURCE_BUNDLE
                                 .getString("LBL_StatusBar_abnormal_tooltip");
    
    private String tooltipNormal
                   = RESOURCE_BUNDLE.getString("LBL_StatusBar_normal_tooltip");
    
    /**
     * initComponents must run first because it creates the labels. The two device labels are then
     * taken out of the panel and hidden, so they are never displayed, though updates still change
     * them.
     */
    public StatusBarPanel() {
        initComponents();
        remove(brokenDeviceLabel);
        remove(abnormalDeviceLabel);
        brokenDeviceLabel.setVisible(false);
        abnormalDeviceLabel.setVisible(false);
    }
    
    /**
     *
     * Metodo che aggiorna ogni parametro della barra di stato
     *
     * @param online lo stato online dell'applicazione
     * @param unbroken l'indicatore che non ci sono apparati guasti
     * @param normal l'indicatore che non ci sono apparati anomali
     */
    void updateStatusBarData(OnLineToken.State online,
                             boolean unbroken,
                             boolean normal) {
        
        //ONLINE MODE
        switch (online) {
            // ONLINE shows green, BUS_NOT_PRESENT yellow and OFFLINE red, each with its own
            // caption and tooltip.
            case ONLINE:
                onlineLabel.setToolTipText(tooltipModeOnLine);
                onlineLabel.setText(onlineBusState);
                onlineLabel.setIcon(GREEN_ICON);
                break;
            case BUS_NOT_PRESENT:
                onlineLabel.setToolTipText(tooltipModeBusNotPresent);
                onlineLabel.setText(notconnectedBusState);
                onlineLabel.setIcon(YELLOW_ICON);
                break;
            case OFFLINE:
                onlineLabel.setToolTipText(tooltipModeOffLine);
                onlineLabel.setText(offlineBusState);
                onlineLabel.setIcon(RED_ICON);
                break;
            // For UNKNOWN, only the tooltip and a grey icon are set; the label keeps whatever text
            // the previous update left.
            default:
                //Lo stato della libreria è sconosciuto (Situazione che non si dovrebbe creare mai)
                onlineLabel.setToolTipText(tooltipModeUnknown);
                onlineLabel.setIcon(GREY_ICON);
                break;
        }
        // Each flag picks green and its positive tooltip when true, or red and its negative
        // tooltip when false.
        abnormalDeviceLabel.setToolTipText(normal ? tooltipNormal : tooltipAbnormal);
        abnormalDeviceLabel.setIcon(normal ? GREEN_ICON : RED_ICON);
        
        brokenDeviceLabel.setToolTipText(unbroken ? tooltipUnbrocken
                                                  : tooltipBrocken);
        brokenDeviceLabel.setIcon(unbroken ? GREEN_ICON : RED_ICON);
    }
    
    /**
     * Builds the three labels in the JPanel's default FlowLayout; the 120-pixel right border keeps
     * the labels clear of the status line's right edge.
     */
    private void initComponents() {
        
        brokenDeviceLabel = new JLabel();
        abnormalDeviceLabel = new JLabel();
        onlineLabel = new JLabel();
        
        setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 120));
        setMinimumSize(new Dimension(200, 26));
        setPreferredSize(new Dimension(200, 38));
        
        brokenDeviceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        // The starting icons and texts set here stay only until the first updateStatusBarData
        // call, which StatusBarImpl makes from its constructor.
        brokenDeviceLabel
                        .setIcon(new ImageIcon(getClass()
                                               .getResource("/crs/etpro/core/ListGreenStar.png")));
        brokenDeviceLabel.setText(RESOURCE_BUNDLE
                        .getString("LBL_StatusBar_broken"));
        brokenDeviceLabel.setAlignmentX(0.5F);
        brokenDeviceLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        brokenDeviceLabel.setMaximumSize(new Dimension(300, 160));
        brokenDeviceLabel.setMinimumSize(new Dimension(200, 160));
        brokenDeviceLabel.setPreferredSize(new Dimension(200, 160));
        add(brokenDeviceLabel);
        
        abnormalDeviceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        abnormalDeviceLabel
                        .setIcon(new ImageIcon(getClass()
                                               .getResource("/crs/etpro/core/ListRedStar.png")));
        abnormalDeviceLabel.setText(RESOURCE_BUNDLE
                        .getString("LBL_StatusBar_abnormal"));
        abnormalDeviceLabel.setAlignmentX(0.5F);
        abnormalDeviceLabel.setMaximumSize(new Dimension(200, 160));
        abnormalDeviceLabel.setMinimumSize(new Dimension(200, 160));
        abnormalDeviceLabel.setPreferredSize(new Dimension(200, 160));
        add(abnormalDeviceLabel);
        
        onlineLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        onlineLabel
                        .setIcon(new ImageIcon(getClass()
                                               .getResource("/crs/etpro/core/ListYellowStar.png")));
        // The online label starts with the "online" caption, whatever the real state is, until the
        // first update.
        onlineLabel.setText(RESOURCE_BUNDLE
                        .getString("LBL_StatusBar_online"));
        onlineLabel.setAlignmentX(0.5F);
        onlineLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        onlineLabel.setMaximumSize(new Dimension(200, 16));
        onlineLabel.setMinimumSize(new Dimension(200, 16));
        onlineLabel.setPreferredSize(new Dimension(200, 16));
        // Only the online label reacts to clicks; the two device labels have no listener.
        onlineLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                onlineLabelMouseClicked(evt);
            }
        });
        add(onlineLabel);
    }
    
    private void onlineLabelMouseClicked(MouseEvent evt) {
        // Each click creates a new ChangeOnlineOfflineState, so each click starts a separate
        // toggle thread.
        new ChangeOnlineOfflineState().changeState();
    }
    
    // Variables declaration - do not modify
    private JLabel abnormalDeviceLabel;
    /**
     * These fields are assigned in initComponents, so they are null until the constructor has run
     * it.
     */
    private JLabel brokenDeviceLabel;
    private JLabel onlineLabel;
    // End of variables declaration
    
}
