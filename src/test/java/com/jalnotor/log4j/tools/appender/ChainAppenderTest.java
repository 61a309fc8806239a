/*
 * Tests ChainAppender, an appender that hands each event to its own attached appenders, using a
 * private Hierarchy per test so nothing reaches the global log4j repository. The tests check
 * threshold filtering, look-up and removal by name or instance, and that closing happens both on
 * removeAllAppenders and on repository shutdown.
 */
package com.jalnotor.log4j.tools.appender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Hierarchy;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.apache.log4j.spi.RootLogger;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChainAppenderTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * The root level is DEBUG so that debug events reach the chain and only the chain's threshold
   * decides what is dropped.
   */
  private final Hierarchy hierarchy = new Hierarchy(new RootLogger(Level.DEBUG));

  private final Logger log = this.hierarchy.getLogger("test");

  private final ChainAppender chain = new ChainAppender();

  @Test
  public void forwardsEventsAboveThresholdToAllAttached() {
    StringWriter first = new StringWriter();
    StringWriter second = new StringWriter();
    this.chain.addAppender(new WriterAppender(new PatternLayout("%m;"), first));
    this.chain.addAppender(new WriterAppender(new PatternLayout("%m;"), second));
    // With the threshold at INFO, "low" is dropped and only "high;" reaches each writer.
    this.chain.setThreshold(Level.INFO);
    this.log.addAppender(this.chain);
    this.log.debug("low");
    this.log.info("high");
    assertEquals("high;", first.toString());
    assertEquals("high;", second.toString());
  }

  @Test
  public void findsRemovesAndClosesAttached() {
    StringWriter out = new StringWriter();
    WriterAppender first = new WriterAppender(new PatternLayout("%m"), out);
    WriterAppender second = new WriterAppender(new PatternLayout("%m"), out);
    first.setName("first");
    this.chain.addAppender(first);
    this.chain.addAppender(second);
    assertSame(first, this.chain.getAppender("first"));
    assertTrue(this.chain.isAttached(second));
    this.chain.removeAppender("first");
    this.chain.removeAppender(second);
    assertFalse(this.chain.isAttached(first));
    assertFalse(this.chain.isAttached(second));
    // The test re-attaches first and clears the chain, then logs through first directly; the empty
    // output shows it was closed, not just detached.
    this.chain.addAppender(first);
    this.chain.removeAllAppenders();
    this.log.addAppender(first);
    this.log.info("after close");
    assertEquals("", out.toString());
  }

  @Test
  public void shutdownClosesAttachedSoBufferedEventsAreWritten() throws Exception {
    File file = this.folder.newFile();
    // Buffered IO with an 8192-byte buffer keeps "buffered" in memory until the appender is
    // closed.
    this.chain.addAppender(
        new FileAppender(new PatternLayout("%m"), file.getPath(), true, true, 8192));
    this.log.addAppender(this.chain);
    this.log.info("buffered");
    // Shutdown closes the logger's appenders; the file holds the text only if the chain in turn
    // closes its attached FileAppender.
    this.hierarchy.shutdown();
    assertEquals("buffered", new String(Files.readAllBytes(file.toPath())));
  }
}
