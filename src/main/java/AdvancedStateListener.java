/*
 * Forwards every change event to AdvancedPanel.handleStateChange with the panel given at
 * construction, without reading the event.
 */
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class AdvancedStateListener implements ChangeListener {
    private final AdvancedPanel advancedPanel;

    AdvancedStateListener(AdvancedPanel advancedPanel) {
        this.advancedPanel = advancedPanel;
    }

    public final void stateChanged(ChangeEvent event) {
        AdvancedPanel.handleStateChange(this.advancedPanel);
    }
}
