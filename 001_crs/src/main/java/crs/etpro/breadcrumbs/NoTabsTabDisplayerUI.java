/*
 * Makes the editor tab row take no space and draw nothing. Every tab reports empty bounds, no
 * point maps to a tab or drop position, the drag indications are empty polygons, and all three
 * size queries return 0 by 0, so the layout gives the displayer no room. The shortcut and
 * attention hooks do nothing.
 */
package crs.etpro.breadcrumbs;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

import javax.swing.DefaultSingleSelectionModel;
import javax.swing.JComponent;
import javax.swing.SingleSelectionModel;
import javax.swing.plaf.ComponentUI;

import org.netbeans.swing.tabcontrol.TabDisplayer;
import org.netbeans.swing.tabcontrol.TabDisplayerUI;

/**
 * Editor tab displayer that takes no room and draws no tabs, so the windows of the editor area
 * show without a tab row. Installed by Installer under the UIManager key EditorTabDisplayerUI.
 */
public class NoTabsTabDisplayerUI extends TabDisplayerUI {

    public NoTabsTabDisplayerUI(TabDisplayer displayer) {
        super(displayer);
    }

    public static ComponentUI createUI(JComponent c) {
        return new NoTabsTabDisplayerUI((TabDisplayer) c);
    }

    /**
     * All three vertices sit at the origin, so the polygon encloses no area and a drag indication
     * paints nothing; a new one is built per call, so no caller changes another's copy.
     */
    private static Polygon emptyPolygon() {
        return new Polygon(new int[]{0, 0, 0}, new int[]{0, 0, 0}, 3);
    }

    @Override
    public Polygon getExactTabIndication(int index) {
        return emptyPolygon();
    }

    @Override
    public Polygon getInsertTabIndication(int index) {
        return emptyPolygon();
    }

    @Override
    public int tabForCoordinate(Point p) {
        // -1 means no tab lies under any point, so a click or hover never hits a tab.
        return -1;
    }

    @Override
    public Rectangle getTabRect(int index, Rectangle destination) {
        // A passed rectangle is filled in place, as the base contract expects; it is reset to
        // empty so earlier bounds do not remain.
        Rectangle r = destination == null ? new Rectangle() : destination;
        r.setBounds(0, 0, 0, 0);
        return r;
    }

    @Override
    protected SingleSelectionModel createSelectionModel() {
        // A plain default model still lets the displayer track a selected tab, even though none is
        // drawn.
        return new DefaultSingleSelectionModel();
    }

    @Override
    public int dropIndexOfPoint(Point p) {
        // -1 means no drop position.
        return -1;
    }

    @Override
    public void registerShortcuts(JComponent comp) {
    }

    @Override
    public void unregisterShortcuts(JComponent comp) {
    }

    @Override
    protected void requestAttention(int tab) {
    }

    @Override
    protected void cancelRequestAttention(int tab) {
    }

    /**
     * Zero preferred, minimum and maximum sizes keep the layout from giving the row any height.
     */
    @Override
    public Dimension getPreferredSize(JComponent c) {
        return new Dimension(0, 0);
    }

    @Override
    public Dimension getMinimumSize(JComponent c) {
        return new Dimension(0, 0);
    }

    @Override
    public Dimension getMaximumSize(JComponent c) {
        return new Dimension(0, 0);
    }
}
