/*
 * Holds an error-correction codeword count per block together with Point2 entries.
 */
package qrcode.ec;

public final class ECBlocks {
	public final int ecCodewordsPerBlock;
	public final Point2[] blocks;

	public ECBlocks(int ecCodewordsPerBlock, Point2... p2s) {
		this.ecCodewordsPerBlock = ecCodewordsPerBlock;
		this.blocks = (p2s);
	}

	/**
	 * Adds the x of each entry and ignores y; entries with x = 2 and x = 3 give 5.
	 */
	public int getTotalCount() {
		int sum = 0;
		for (Point2 p2 : blocks)
			sum += p2.x;
		return sum;
	}
}
