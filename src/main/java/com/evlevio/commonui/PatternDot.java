package com.evlevio.commonui;

/**
 * One dot of the 3x3 gesture grid, by row and column (0 to 2); its index is row * 3 + column.
 */
public class PatternDot {

	private final int row;
	private final int column;

	private PatternDot(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public static PatternDot of(int row, int column) {
		return new PatternDot(row, column);
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PatternDot)) {
			return false;
		}
		PatternDot other = (PatternDot) o;
		return row == other.row && column == other.column;
	}

	@Override
	public int hashCode() {
		return row * 3 + column;
	}

	@Override
	public String toString() {
		return "(row=" + row + ",clmn=" + column + ")";
	}
}
