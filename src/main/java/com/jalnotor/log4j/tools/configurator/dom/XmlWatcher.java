/*
 * Reloads log4j XML configuration when the named file changes: the watchdog calls doOnChange,
 * which parses the file with a fresh DOMConfigurator into the global logger repository.
 */
package com.jalnotor.log4j.tools.configurator.dom;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.helpers.FileWatchdog;
import org.apache.log4j.xml.DOMConfigurator;

public class XmlWatcher extends FileWatchdog {

  /**
   * The name is the file path that the watchdog checks for modification.
   */
  public XmlWatcher(String xmlFileName) {
    super(xmlFileName);
  }

  @Override
  protected void doOnChange() {
    Logger log = LogManager.getLogger(XmlWatcher.class);
    log.info("Log configuration file " + filename + " changed - reloading log configuration");
    DOMConfigurator domConfigurator = new DOMConfigurator();
    domConfigurator.doConfigure(filename, LogManager.getLoggerRepository());
  }
}
