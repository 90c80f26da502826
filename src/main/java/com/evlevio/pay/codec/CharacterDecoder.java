package com.evlevio.pay.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class CharacterDecoder{
	/** 
	 * decode the nth prefix block(pre-line)
	 * Default behavior is to do nothing
	 */
	protected void decodePrefix(PushbackInputStream pushbackinputstream, OutputStream outputstream){
		
	}
	
	/** 
	 * decode the nth suffix block(post-line)
	 * Default behavior is to do nothing
	 */
	protected void decodeSuffix(PushbackInputStream pushbackinputstream, OutputStream outputstream){
		
	}
	
	/** 
	 * The number of bytes per line. 
	 */
	protected abstract int bytesPerLine();
	
	/** 
	 * Returns the number of bytes for this encoding scheme that will be
	 * considered a complete atom.
	 */
	protected abstract int bytesPerAtom();
	
	/** 
	 * Return the length of the next line to decode.
	 * Defaults to bytesPerLine().
	 */
	protected int getLineLength( PushbackInputStream pushbackinputstream, OutputStream outputstream){
		return bytesPerLine();
	}

	/** 
	 * Output an end of line.	
	 */
	protected void endLine( PushbackInputStream pushbackinputstream, OutputStream outputstream ){
		
	}
	/** 
	 * Read up to <code>j</code> bytes into <code>buffer</code> starting at
	 * offset <code>i</code>.
	 * 
	 * @return The number of bytes read, -1 if the stream ended before any
	 *         byte was read.
	 */
	protected int readBytes(InputStream inputstream, byte buffer[], int i, int j) throws IOException{
		int k;
		for (k = 0; k < j; k++){
			int l = inputstream.read();
			if (l == -1){
				return k == 0 ? -1 : k;
			}
			buffer[k + i] = (byte) l;
		}
		return k;
	}
	/** 
	 * Decode the given char buffer and stuff decoded bytes in the
	 * provided OutputStream.
	 * This method is used by other methods defined in this class.
	 * 
	 * @exception IOException
	 */
	public void decodeBuffer(InputStream inputstream, OutputStream outputstream) throws IOException{
		
		int i = 0;
		PushbackInputStream pushbackinputstream = new PushbackInputStream(inputstream);
		decodePrefix(pushbackinputstream, outputstream);
		try {
			do{
				int j;
				int k;
				for (j = getLineLength(pushbackinputstream, outputstream), k = 0; k + bytesPerAtom() < j; k += bytesPerAtom()){
					decodeAtom(pushbackinputstream, outputstream, bytesPerAtom());
					i += bytesPerAtom();
				}
				if (k + bytesPerAtom() == j){
					decodeAtom(pushbackinputstream, outputstream, bytesPerAtom());
					i += bytesPerAtom();
				}else{
					decodeAtom(pushbackinputstream, outputstream, j - k);
					i += j - k;
				}
				endLine(pushbackinputstream, outputstream);
			}while (true);
		} catch (DecodeEndException dee) {
			decodeSuffix(pushbackinputstream, outputstream);
		}
	}
	/** 
	 * Decode one atom. The default implementation signals the end of decoding.
	 */
	protected void decodeAtom(PushbackInputStream pushbackinputstream, OutputStream outputstream, int i) throws IOException {
		throw new DecodeEndException();
	}
	
	/** 
	 * @param s the String to decode
	 * @return the decoded array of bytes
	 * @exception IOException
	 */
	public byte decodeBuffer(String s)[] throws IOException{
		byte bytes[] = new byte[s.length()];
		s.getBytes(0, s.length(), bytes, 0);
		ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(bytes);
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		decodeBuffer(bytearrayinputstream, bytearrayoutputstream);
		return bytearrayoutputstream.toByteArray();
	}
}
