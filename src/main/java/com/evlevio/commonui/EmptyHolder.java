/*
 * Package-private class with no fields or methods.
 */
package com.evlevio.commonui;

class EmptyHolder {
}
