/*
 * Four named states for a pattern; no behavior is attached here.
 */
package com.evlevio.commonui;

public enum PatternStatus {
	Correct, Animate, Wrong, Error
}
