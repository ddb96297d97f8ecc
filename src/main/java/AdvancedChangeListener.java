/*
 * Forwards every change event to AdvancedPanel.handleChange with the panel given at construction,
 * without reading the event.
 */
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class AdvancedChangeListener implements ChangeListener {
    private final AdvancedPanel advancedPanel;

    AdvancedChangeListener(AdvancedPanel advancedPanel) {
        this.advancedPanel = advancedPanel;
    }

    public final void stateChanged(ChangeEvent event) {
        AdvancedPanel.handleChange(this.advancedPanel);
    }
}
