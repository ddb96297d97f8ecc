import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JFrame;

/**
 * Stand-in for the browser and its Java plug-in: a window holding the applet, with the applet's
 * AppletStub and AppletContext. showDocument prints the address it was asked to show; the rest
 * return nothing.
 */
public class AppletFrame implements AppletStub, AppletContext {
  public static void main(String[] args) {
    open().start();
  }

  /**
   * Creates the applet, gives it this host, calls init() and shows it.
   */
  static CoCoApplet open() {
    CoCoApplet applet = new CoCoApplet();
    applet.setStub(new AppletFrame());
    applet.init();
    JFrame frame = new JFrame("Color Computer");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.getContentPane().add(applet);
    frame.setSize(700, 560);
    frame.setVisible(true);
    return applet;
  }

  public boolean isActive() {
    return true;
  }

  public URL getDocumentBase() {
    return null;
  }

  public URL getCodeBase() {
    return null;
  }

  public String getParameter(String name) {
    return null;
  }

  public AppletContext getAppletContext() {
    return this;
  }

  public void appletResize(int width, int height) {
  }

  public AudioClip getAudioClip(URL url) {
    return null;
  }

  public Image getImage(URL url) {
    return null;
  }

  public Applet getApplet(String name) {
    return null;
  }

  public Enumeration getApplets() {
    return null;
  }

  public void showDocument(URL url) {
    showDocument(url, "_self");
  }

  public void showDocument(URL url, String target) {
    System.out.println("showDocument " + url + " " + target);
  }

  public void showStatus(String status) {
  }

  public void setStream(String key, InputStream stream) {
  }

  public InputStream getStream(String key) {
    return null;
  }

  public Iterator getStreamKeys() {
    return null;
  }
}
