/*
 * Turns a byte stream into characters line by line. encodeBuffer reads up to bytesPerLine bytes at
 * a time, splits each block into atoms of bytesPerAtom bytes for the subclass's encodeAtom, and
 * calls hooks at the start, at each line prefix, at each line end and at the finish. encodeStart
 * must run first, because it creates the shared PrintStream that encodeLineEnd writes to.
 * encodeBytes runs the same process over an in-memory array.
 */
package com.evlevio.pay.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * 	按行把字节数据编码成字符的基类
 */
public abstract class CharacterEncoder{
	protected PrintStream out;
	
	protected void encodeStart(OutputStream outputstream){
		out = new PrintStream(outputstream);
	}
	
	protected void encodeEnd(OutputStream outputstream){
		
	}
	protected void encodeLinePrefix(OutputStream outputstream, int i){
		
	}
	protected void encodeLineEnd(OutputStream outputstream){
		out.println();
	}

	protected abstract int bytesPerAtom();
	protected abstract int bytesPerLine();
	protected abstract void encodeAtom(OutputStream outputstream, byte buffer[], int i, int j) throws IOException;
	protected int readBlock(InputStream inputstream, byte buffer[]) throws IOException{
		
		int i = 0;
		for (i = 0; i < buffer.length; i++){
			int j;
			if ((j = inputstream.read()) == -1){
				return i;
			}
			buffer[i] = (byte) j;
		}
		return i;
	}
	
	public void encodeBuffer(InputStream inputstream, OutputStream outputstream) throws IOException{
		byte buffer[] = new byte[bytesPerLine()];
		encodeStart(outputstream);
		do{
			int i;
			if ((i = readBlock(inputstream, buffer)) == 0){
				break;
			}
			int j = 0;
			encodeLinePrefix(outputstream, i);
			// The last atom of a block may be shorter; with 3-byte atoms and 7 bytes read, atoms
			// start at 0 and 3 with length 3, then at 6 with length 1.
			for (j = 0; j < i; j += bytesPerAtom()){
				if (j + bytesPerAtom() <= i){
					encodeAtom(outputstream, buffer, j, bytesPerAtom());
				}else{
					encodeAtom(outputstream, buffer, j, i - j);
				}
			}
			// A short block means the input is used up, so the last line gets no line end. A full
			// final block does get one, and the next read returns 0, which ends the loop.
			if (i < bytesPerLine()){
				break;
			}
			encodeLineEnd(outputstream);
		}while (true);
		encodeEnd(outputstream);
	}
	
	/** 
	 * 编码字节数据，结果按 ISO-8859-1 转成字符串
	 */
	public String encodeBytes(byte buffer[]){
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(buffer);
		try{
			encodeBuffer(bytearrayinputstream, bytearrayoutputstream);
			return bytearrayoutputstream.toString("8859_1");
		}catch (Exception exception){
			// Any failure, including an unsupported charset name, surfaces as an unchecked Error.
			throw new Error("CharacterEncoder.encode internal error");
		}
	}
}
