/*
 * Reads a grid of short item codes, split into at most two displays by rows whose first cell is
 * the RESET code. calcSize counts the rows in each display. next moves firstRow past the current
 * display and its RESET row, and get and getTime index relative to firstRow.
 */
package com.zalterel.tesseract.level;

public abstract class Template {

	private static final int MAX = 2;
	protected short[][] actives = null;
	private long[] times = null;
	private int actual = 0;
	private int displays = 0;
	private int[] size = new int[MAX];
	private int width = 0;
	private int firstRow = 0;
	
	public Template(short[][] actives) {
		this.actives = actives;
		this.displays = 0;
		this.actual = 0;
		this.width = calcSize();
		this.firstRow = 0;
	}
	
	protected void setTimes(long[] tiempos) {
		times = tiempos;
	}
	
	private int calcSize() {
		for (int i = 0 ; i < MAX ; i++)
			size[i] = 0;
		displays = 0;
		int i = 0;
		int result = 0;
		do {
			if (Items.get(actives[i][0]) == Items.RESET) {
				// When a third RESET appears, it stops early and keeps only the first two sizes;
				// rows after a second RESET are left out the same way.
				if (displays == MAX)
					return actives[0].length;
				else
					size[displays++] = result;
				result = 0;
			} else
				result++;
		} while (++i < actives.length);
		if (result > 0 && displays < MAX)
			size[displays++] = result;
		return actives[0].length;
	}
	
	public int getSize() {
		return size[actual];
	}
	
	public Items get(int x, int y) {
		return Items.get(actives[firstRow + x][y]);
	}
	
	public void next() {
		// Example: with sizes {3,2}, rows 0-2 form the first display and row 3 is RESET, so next
		// sets firstRow to 4.
		firstRow = firstRow + size[actual++] + 1;
	}
	
	public int getWidth() {
		return width;
	}

	public boolean hasNext() {
		// True while a later display remains; with two displays, only before the first next.
		return actual < (displays - 1);			
	}
	
	public boolean timeOut(int segment) {
		// times is indexed from firstRow, like getTime, so setTimes must be called before either.
		return firstRow + segment == times.length;
	}

	public long getTime(int index) {
		return times[firstRow + index];
	}
}
