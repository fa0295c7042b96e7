/*
 * Stores a grid row by row as cells[y][x], while every accessor takes x before y.
 */
package qrcode.matrix;

/**
 * 二维byte 矩阵, 一个byte 存储一个元素
 */
public final class ByteMatrix {

	public final byte[][] cells;
	public final int width;
	public final int height;

	public ByteMatrix(int width, int height) {
		// Holds height rows of width bytes; an out-of-range x or y throws
		// ArrayIndexOutOfBoundsException.
		cells = new byte[height][width];
		this.width = width;
		this.height = height;
	}

	public byte get(int x, int y) {
		return cells[y][x];
	}

	public void set(int x, int y, int value) {
		// The int is narrowed to a byte, so 256 is stored as 0.
		cells[y][x] = (byte) value;
	}

	public void setBoolean(int x, int y, boolean value) {
		cells[y][x] = (byte) (value ? 1 : 0);
	}

	@Override
	public String toString() {
		// Two characters per cell: 0 and 1 print as digits, any other value as blanks, so a row of
		// 1 and -1 prints " 1  " and a newline.
		StringBuilder s = new StringBuilder(2 * width * height + 2);

		for (int y = 0; y < height; ++y) {
			byte[] row = cells[y];
			for (int x = 0; x < width; ++x) {
				switch (row[x]) {
				case 0:
					s.append(" 0");
					break;
				case 1:
					s.append(" 1");
					break;
				default:
					s.append("  ");
					break;
				}
			}
			s.append('\n');
		}
		return s.toString();
	}
}
