package com.evlevio.pay.codec;

import java.io.IOException;
import java.io.OutputStream;

/**
 * BASE64编码（每行57字节，行尾换行）
 */
public class Base64Encoder extends CharacterEncoder {

	private static final char[] PEM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	@Override
	protected int bytesPerAtom() {
		return 3;
	}

	@Override
	protected int bytesPerLine() {
		return 57;
	}

	@Override
	protected void encodeAtom(OutputStream out, byte[] data, int offset, int len) throws IOException {
		int a = data[offset] & 0xff;
		if (len == 1) {
			out.write(PEM[a >>> 2]);
			out.write(PEM[(a << 4) & 0x30]);
			out.write('=');
			out.write('=');
		} else if (len == 2) {
			int b = data[offset + 1] & 0xff;
			out.write(PEM[a >>> 2]);
			out.write(PEM[((a << 4) & 0x30) | (b >>> 4)]);
			out.write(PEM[(b << 2) & 0x3c]);
			out.write('=');
		} else {
			int b = data[offset + 1] & 0xff;
			int c = data[offset + 2] & 0xff;
			out.write(PEM[a >>> 2]);
			out.write(PEM[((a << 4) & 0x30) | (b >>> 4)]);
			out.write(PEM[((b << 2) & 0x3c) | (c >>> 6)]);
			out.write(PEM[c & 0x3f]);
		}
	}
}
