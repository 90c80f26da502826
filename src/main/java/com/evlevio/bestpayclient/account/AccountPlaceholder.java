/*
 * Declares an empty final class that holds no state and no behaviour.
 */
package com.evlevio.bestpayclient.account;

public final class AccountPlaceholder {}
