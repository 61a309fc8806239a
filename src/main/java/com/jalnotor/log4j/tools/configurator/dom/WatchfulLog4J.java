package com.jalnotor.log4j.tools.configurator.dom;

import java.net.URL;

import org.apache.log4j.spi.LoggerRepository;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * Configures log4j from DOM and re-reads the file when it changes. This code helps to dynamicly
 * change log4j debugging for running applications.
 * 
 */

public class WatchfulLog4J extends DOMConfigurator {

  private final long WATCH_FILE_INTERVAL_MILLIS = 5000L;

  /*
   * (non-Javadoc)
   * @see org.apache.log4j.xml.DOMConfigurator#doConfigure(java.net.URL,
   * org.apache.log4j.spi.LoggerRepository)
   */
  @Override
  public void doConfigure(URL url, LoggerRepository lrep) {
    // The watcher's constructor already loads the file once. Only the URL's path is used, and lrep
    // is ignored.
    XmlWatcher xmlWatcher = new XmlWatcher(url.getPath());
    xmlWatcher.setDelay(WATCH_FILE_INTERVAL_MILLIS);
    // The delay is set before start so the daemon thread polls every 5000 ms.
    xmlWatcher.start();
  }
}
