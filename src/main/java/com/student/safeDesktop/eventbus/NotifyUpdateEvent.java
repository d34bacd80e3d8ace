package com.student.safeDesktop.eventbus;

/**
 * A new message from the parents: the chat reloads its list.
 */
public class NotifyUpdateEvent {
}
