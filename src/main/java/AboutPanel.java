import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The About tab: what the program is and the Java it runs on.
 */
final class AboutPanel extends JPanel {
  AboutPanel() {
    super(new GridBagLayout());
    new GridConstraints(new JLabel("TRS-80 Color Computer emulator applet")).position(0, 0).addTo(this);
    JLabel java = new JLabel("Running on Java " + System.getProperty("java.version") + " from "
        + System.getProperty("java.vendor"));
    new GridConstraints(java).position(0, 1).padding(10, 0, 0, 0).addTo(this);
  }
}
