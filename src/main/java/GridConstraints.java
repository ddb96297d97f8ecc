/*
 * Extends GridBagConstraints with chainable setters that each return this, so a layout cell can be
 * described in one expression. The component is fixed at construction, and addTo then adds it to a
 * container under these constraints. Fields with no setter, such as anchor and fill, are assigned
 * directly between calls.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

public final class GridConstraints extends GridBagConstraints {
    private Component component;

    public GridConstraints(Component component) {
        this.component = component;
    }

    public final GridConstraints position(int gridx, int gridy) {
        this.gridx = gridx;
        this.gridy = gridy;
        return this;
    }

    /**
     * Sets the column span and also resets gridheight to 1, so a cell built here never spans more
     * than one row.
     */
    public final GridConstraints spanWidth(int gridwidth) {
        this.gridwidth = gridwidth;
        this.gridheight = 1;
        return this;
    }

    public final GridConstraints weight(double weightx, double weighty) {
        this.weightx = weightx;
        this.weighty = weighty;
        return this;
    }

    public final GridConstraints padding(int top, int left, int bottom, int right) {
        this.insets = new Insets(top, left, bottom, right);
        return this;
    }

    public final void addTo(Container container) {
        container.add(this.component, this);
    }
}
