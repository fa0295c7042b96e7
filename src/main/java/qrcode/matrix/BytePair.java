/*
 * Holds two byte arrays together, kept as given without copying.
 */
package qrcode.matrix;

public final class BytePair {
	public final byte[] first;
	public final byte[] second;

	public BytePair(byte[] first, byte[] second) {
		this.first = first;
		this.second = second;
	}
}
