package com.jalnotor.log4j.tools.configurator.properties;

import java.net.URL;

import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.spi.LoggerRepository;

/**
 * Configures log4j from a properties file and re-reads the file when it changes. This code helps to
 * dynamicly change log4j debugging for running applications.
 * 
 */

public class WatchfulLog4J extends PropertyConfigurator {

  private final long WATCH_FILE_INTERVAL_MILLIS = 5000L;

  /*
   * (non-Javadoc)
   * @see org.apache.log4j.PropertyConfigurator#doConfigure(java.net.URL,
   * org.apache.log4j.spi.LoggerRepository)
   */
  @Override
  public void doConfigure(URL url, LoggerRepository lrep) {
    // Loads the file now, then a daemon watchdog rechecks it every 5000 ms. lrep is ignored and
    // the default repository is configured.
    configureAndWatch(url.getPath(), WATCH_FILE_INTERVAL_MILLIS);
  }
}
