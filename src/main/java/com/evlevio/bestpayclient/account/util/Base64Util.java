package com.evlevio.bestpayclient.account.util;

/**
 * Utilities for decoding the Base64 representation of binary data.
 */
public class Base64Util {
	/**
	 * Decodes the Base64-encoded data in input and returns the data in
	 * a new byte array.
	 *
	 * @param str the input String to decode, which is converted to
	 *            bytes using the default charset
	 * @param flags controls certain features of the decoded output.
	 *
	 * @throws IllegalArgumentException if the input is not valid Base64
	 */
	public static byte[] decode(String str, int flags) {
		// getBytes uses the platform default charset; Base64 text is ASCII, so any
		// ASCII-compatible default gives the same bytes.
		return decode(str.getBytes(), flags);
	}

	/**
	 * Decodes the Base64-encoded data in input and returns the data in
	 * a new byte array.
	 *
	 * @param input the input array to decode
	 * @param flags controls certain features of the decoded output.
	 *
	 * @throws IllegalArgumentException if the input is not valid Base64
	 */
	public static byte[] decode(byte[] input, int flags) {
		return decode(input, 0, input.length, flags);
	}

	/**
	 * Decodes the Base64-encoded data in input and returns the data in
	 * a new byte array.
	 *
	 * @param input the data to decode
	 * @param offset the position within the input array at which to start
	 * @param len the number of bytes of input to decode
	 * @param flags controls certain features of the decoded output.
	 *
	 * @throws IllegalArgumentException if the input is not valid Base64
	 */
	public static byte[] decode(byte[] input, int offset, int len, int flags) {
		// Allocate space for the most data the input could represent.
		// (It could contain less if it contains whitespace, etc.)
		Base64Decoder decoder = new Base64Decoder(flags, new byte[len*3/4]);

		// A rejected input becomes IllegalArgumentException; no partial output is returned.
		if (!decoder.decode(input, offset, len, true)) {
			throw new IllegalArgumentException("bad base-64");
		}

		// Maybe we got lucky and allocated exactly enough output space.
		if (decoder.outputLength == decoder.output.length) {
			return decoder.output;
		}

		// Need to shorten the array, so allocate a new one of the
		// right size and copy.
		byte[] temp = new byte[decoder.outputLength];
		// Copies only the first outputLength bytes, so callers never see the unused tail.
		System.arraycopy(decoder.output, 0, temp, 0, decoder.outputLength);
		return temp;
	}

	/**
	 * Prevent construction.
	 */
	private Base64Util() { }
}
