package com.evlevio.bestpayclient.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class BZip {

	private String source;
	private String target;
	private boolean ziping=false;
	private Context context;
	
	/**
	 * 构造方法
	 * @param s 打包文件存放路径(如果是assets下的文件，前部必须为asset://)
	 * @param t 解包存放路径
	 */
	public BZip(Context context,String s,String t){
		this.source=s;
		this.target=t;
		this.context=context;
	}
	
	/**
	 * 流形式读取文件
	 * 注意 防止干扰 仅仅读取一个 名称中contails参数项的文件
	 * @param contails
	 * @return
	 */
	public InputStream getInputStreamByName(String contails){
		ZipInputStream in = null;
		try {
			if(source.startsWith("asset://"))
			{
				in = new ZipInputStream(context.getAssets().open(
						source.substring("asset://".length())));
			}
			else
			{
				in = new ZipInputStream(new FileInputStream(source));
			}
			ZipEntry entry;
			while (true) {
				entry = in.getNextEntry();
				if (entry == null) {
					break;
				} else {
					// Returns the open stream at the first entry whose name contains the argument;
					// reading it yields that entry's bytes and the caller must close it. When
					// nothing matches or opening fails, the stream is closed and null is returned.
					if (entry.getName().contains(contails)) {
						return in;
					}
				}
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (in != null) {
			try {
				in.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * 解压
	 */
	public boolean unZip(){
		this.ziping=true;
		File temp;
		ZipInputStream zi = null;
		FileOutputStream o = null;
		try {
			if(source.startsWith("asset://"))
			{
				zi = new ZipInputStream(context.getAssets().open(
						source.substring("asset://".length())));
			}
			else
			{
				zi = new ZipInputStream(new FileInputStream(source));
			}
			ZipEntry entry;
			while(true){
				entry=zi.getNextEntry();
				if(entry==null)
				{
					break;
				}
				else
				{
					String filename = entry.getName();
			        // Directory entries only create folders; file entries also create any missing
			        // parent folders before writing.
			        if (entry.isDirectory()) {
			            entryFile(filename).mkdirs();
			        } else {
			            temp = entryFile(filename);
			            temp.getParentFile().mkdirs();
			            Platform.exec604(temp.toString());
			            o = new FileOutputStream(temp);
			            byte buffer[] = new byte[1024];
			            int n = -1;
			            // Copies the current entry in 1,024-byte chunks until read returns -1 at
			            // the entry's end.
			            while ((n = zi.read(buffer)) != -1) {
			                o.write(buffer, 0, n);
			                o.flush();
			            }
			            o.close();
			        }					
				}
			}
			zi.close();
			this.ziping=false;
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (o != null) {
				try {
					o.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (zi != null) {
				try {
					zi.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached after any IOException, including an entry rejected by entryFile; files written
		// before the failure stay in place.
		this.ziping=false;
		return false;
	}

	private File entryFile(String name) throws IOException {
		// Canonical paths resolve .. and symbolic links: with target /data/out, entry ../x
		// resolves to /data/x, which lacks the prefix /data/out/, so it is rejected.
		String base = new File(target, ".").getCanonicalPath();
		File file = new File(target, name);
		String path = file.getCanonicalPath();
		// Appending the separator stops a sibling such as /data/outside from matching the base
		// /data/out.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		if (!path.equals(base) && !path.startsWith(prefix)) {
			throw new IOException("Zip entry outside target directory: " + name);
		}
		return file;
	}
	

	
}
