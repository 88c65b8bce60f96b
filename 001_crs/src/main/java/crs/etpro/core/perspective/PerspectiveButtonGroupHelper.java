package crs.etpro.core.perspective;

import javax.swing.ButtonGroup;

/**
 * Singleton class to store the button group to
 * add the {@link JRadioButtonMenuItem}s of Perspectives.
 * Its main goal is to allow PerspectiveBar and PerspectiveMenu
 * to add theirs radio buttons to the same {@link ButtonGroup}.
 */
public class PerspectiveButtonGroupHelper {

    /**
     * One group shared by every caller, so selecting a radio item anywhere deselects the others;
     * eagerly created, so no lazy-init race.
     */
    private static ButtonGroup bg = new ButtonGroup();

    /**
     * Private so the class is only used through returnGroup.
     */
    private PerspectiveButtonGroupHelper() {
    }

    /**
     * Singleton method to return the ButtonGroup.
     * @return the shared button group
     */
    public static ButtonGroup returnGroup() {
        return bg;
    }
}
