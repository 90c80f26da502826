/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.evlevio.bestpayclient.account.activity;

class EmptyHolder
{
}
