package com.evlevio.bestpayclient.account.event;

/**
 * Empty class with no fields or behaviour.
 */
public class Event {
}
