/*
 * Checks that Accept with the undock box toggled moves cardPanel into a separate showing window,
 * and that a second toggle and Accept bring it back and dispose of that window.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class CoCoAppletTest extends AppletTestCase {
  @Test
  public void acceptUndocksIntoAWindowOfItsOwnAndDocksBack() {
    button("Undock Applet From Browser").doClick();
    button("Accept Changes").doClick();
    Window window = SwingUtilities.getWindowAncestor(applet.cardPanel);
    // The new window must differ from the frame that holds the applet.
    assertNotSame(SwingUtilities.getWindowAncestor(applet), window);
    assertTrue(window.isShowing());
    button("Undock Applet From Browser").doClick();
    button("Accept Changes").doClick();
    assertSame(applet.getContentPane(), applet.cardPanel.getParent());
    // The disposed window is no longer displayable.
    assertFalse(window.isDisplayable());
  }
}
