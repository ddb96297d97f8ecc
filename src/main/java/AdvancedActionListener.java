/*
 * Forwards every action event to AdvancedPanel.handleAction with the panel given at construction,
 * without reading the event.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AdvancedActionListener implements ActionListener {
    private final AdvancedPanel advancedPanel;

    AdvancedActionListener(AdvancedPanel advancedPanel) {
        this.advancedPanel = advancedPanel;
    }

    public final void actionPerformed(ActionEvent event) {
        AdvancedPanel.handleAction(this.advancedPanel);
    }
}
