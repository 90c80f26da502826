/*
 * Marker event with no fields; its class alone carries the signal.
 */
package com.evlevio.bestpayclient.account.event;

public class LoginSuccessEvent {

}
