import javax.swing.JOptionPane;

/**
 * Queued by loadCatalog whether or not the fetch succeeded: says so when there is no catalog,
 * then marks the list loaded.
 */
final class CatalogErrorTask implements Runnable {
  private final SettingsPanel settingsPanel;

  CatalogErrorTask(SettingsPanel settingsPanel) {
    this.settingsPanel = settingsPanel;
  }

  public final void run() {
    if (SettingsPanel.getCatalog(settingsPanel) == null) {
      JOptionPane.showMessageDialog(settingsPanel, "The program catalog could not be loaded.", "Catalog",
          JOptionPane.ERROR_MESSAGE);
    }
    settingsPanel.markListLoaded();
  }
}
