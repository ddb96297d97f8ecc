import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Listens to the look-and-feel combo: sets the installed look and feel at the combo's index and
 * updates the whole window that holds the settings panel, docked or undocked.
 */
final class LookAndFeelListener implements ActionListener {
  private final SettingsPanel settingsPanel;
  private final JComboBox comboBox;

  LookAndFeelListener(SettingsPanel settingsPanel, JComboBox comboBox) {
    this.settingsPanel = settingsPanel;
    this.comboBox = comboBox;
  }

  public final void actionPerformed(ActionEvent event) {
    try {
      UIManager.setLookAndFeel(UIManager.getInstalledLookAndFeels()[comboBox.getSelectedIndex()].getClassName());
    } catch (Exception e) {
      e.printStackTrace();
    }
    SwingUtilities.updateComponentTreeUI(SwingUtilities.getRoot(settingsPanel));
  }
}
