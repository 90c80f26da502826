package com.evlevio.bestpayclient.util;

/**
 * Fixed values of the client's screens.
 */
public class BestPayStatic {
	/** Apps per row in the Apps tab grid. */
	public static final int GRID_NUM_COLUMN = 4;

	private BestPayStatic() {
	}
}
