/*
 * Immutable pair of ints; ECBlocks sums the x values.
 */
package qrcode.ec;

public final class Point2 {
	public final int x;
	public final int y;

	public Point2(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
