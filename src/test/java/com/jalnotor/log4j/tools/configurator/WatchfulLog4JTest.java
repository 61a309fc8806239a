/*
 * Runs one shared check against the XML and the properties WatchfulLog4J configurators. Each check
 * writes a file setting logger "watched" to WARN and applies it to the global repository. It then
 * rewrites the file with DEBUG and waits for the configurator to reload it on its own.
 */
package com.jalnotor.log4j.tools.configurator;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.Configurator;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WatchfulLog4JTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void domAppliesXmlAndReloadsItWhenChanged() throws Exception {
    check(new com.jalnotor.log4j.tools.configurator.dom.WatchfulLog4J(), "log4j.xml",
        "<!DOCTYPE log4j:configuration SYSTEM \"log4j.dtd\"><log4j:configuration>"
            + "<logger name=\"watched\"><level value=\"%s\"/></logger></log4j:configuration>");
  }

  @Test
  public void propertiesAppliesFileAndReloadsItWhenChanged() throws Exception {
    check(new com.jalnotor.log4j.tools.configurator.properties.WatchfulLog4J(), "log4j.properties",
        "log4j.logger.watched=%s");
  }

  private void check(final Configurator configurator, final String name, final String format)
      throws Exception {
    File file = this.folder.newFile(name);
    Files.write(file.toPath(), String.format(format, "WARN").getBytes());
    configurator.doConfigure(file.toURI().toURL(), LogManager.getLoggerRepository());
    Logger logger = Logger.getLogger("watched");
    assertEquals(Level.WARN, logger.getLevel());
    Files.write(file.toPath(), String.format(format, "DEBUG").getBytes());
    // Moving the modification time two seconds ahead makes the rewrite count as newer even where
    // file times only have whole-second resolution.
    file.setLastModified(file.lastModified() + 2000);
    // Polls every 100 ms, up to 150 times, giving the watcher about 15 seconds to reload.
    for (int i = 0; i < 150 && logger.getLevel() != Level.DEBUG; i++) {
      Thread.sleep(100);
    }
    assertEquals(Level.DEBUG, logger.getLevel());
  }
}
