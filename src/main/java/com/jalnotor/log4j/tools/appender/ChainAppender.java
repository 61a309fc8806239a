package com.jalnotor.log4j.tools.appender;

import java.util.Enumeration;

import org.apache.log4j.Appender;
import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.helpers.AppenderAttachableImpl;
import org.apache.log4j.spi.AppenderAttachable;
import org.apache.log4j.spi.LoggingEvent;

/**
 * This Appender acts as a chain for logging by propagating all events it receives to all Appenders
 * that are attached to it.
 */

public class ChainAppender extends AppenderSkeleton
  implements AppenderAttachable {
  /**
   * holds the attached appenders
   */
  private AppenderAttachableImpl attachable = new AppenderAttachableImpl();

  public ChainAppender() {
  }

  @Override
  public void doAppend(LoggingEvent event) {
    // AppenderSkeleton's closed, threshold and filter checks run here, so rejected events never
    // reach the attached appenders.
    super.doAppend(event);
  }

  @Override
  protected void append(final LoggingEvent loggingEvent) {
    // Forwards the unformatted event to every attached appender. With none attached, the event is
    // dropped.
    attachable.appendLoopOnAppenders(loggingEvent);
  }

  @Override
  public boolean requiresLayout() {
    return false;
  }

  /**
   * marks this appender as closed and closes and removes the attached appenders
   */
  @Override
  public synchronized void close() {
    // doAppend refuses later events, so nothing more reaches the attached appenders.
    this.closed = true;
    this.attachable.removeAllAppenders();
  }

  /**
   * delegates to the attachable. No further comment.
   */
  @Override
  public void addAppender(final Appender newAppender) {
    this.attachable.addAppender(newAppender);
  }

  /*
   * (non-Javadoc)
   * @see org.apache.log4j.spi.AppenderAttachable#getAllAppenders()
   */
  @Override
  public Enumeration getAllAppenders() {
    // Returns null when no appender is attached.
    return this.attachable.getAllAppenders();
  }

  @Override
  public Appender getAppender(final String name) {
    return this.attachable.getAppender(name);
  }

  @Override
  public boolean isAttached(final Appender appender) {
    return this.attachable.isAttached(appender);
  }

  @Override
  public void removeAllAppenders() {
    // Closes each removed appender.
    this.attachable.removeAllAppenders();
  }

  @Override
  public void removeAppender(final Appender appender) {
    this.attachable.removeAppender(appender);
  }

  @Override
  public void removeAppender(final String name) {
    this.attachable.removeAppender(name);
  }
}
