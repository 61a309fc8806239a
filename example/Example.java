import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Logs an INFO and a WARN line once a second for a minute through the configuration that log4j
 * loads, then shuts log4j down. See README.md for how to run it.
 */
public class Example {
  public static void main(final String[] args) throws InterruptedException {
    Logger log = Logger.getLogger(Example.class);
    for (int i = 1; i <= 60; i++) {
      log.info("info line " + i);
      log.warn("warn line " + i);
      Thread.sleep(1000);
    }
    LogManager.shutdown();
  }
}
