/*
 * Lists four error-correction levels, each with an int value from 0 to 3.
 */
package qrcode.ec;

public enum ErrorCorrectionLevel {

	/**
	 * Declaration order differs from the bits values, so use bits, not ordinal().
	 */
	L(1),
	M(0),
	Q(3),
	H(2);

	public final int bits;

	private ErrorCorrectionLevel(int bits) {
		this.bits = bits;
	}
}
