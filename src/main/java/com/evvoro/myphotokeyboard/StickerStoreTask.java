/*
 * Copies the sticker assets bundled with the app into local storage in the background, then starts
 * unzipping them. doInBackground creates storePath/category and storePath/sticker if needed and
 * copies every file from the assets folders of the same names into them. The stickername field
 * keeps the last listed names, those of the sticker folder, so that onPostExecute can start one
 * UnZipTask per zip on the main thread once all the copying is done.
 */
package com.evvoro.myphotokeyboard;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StickerStoreTask extends AsyncTask<Void,String,Void>{

	Context context;
	public StickerStoreTask(Context context) {
		this.context=context;
	}
	/**
	 * Written in doInBackground and read in onPostExecute; after both copies it holds the names
	 * from the assets sticker folder.
	 */
	String[] stickername;
	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			/**
			 * Copy category images from assets to directory (/storePath/category)
			 */
			stickername = getImage("category");
			File filepath=new File(Utils.storePath + "/" + "category");
			if (!filepath.exists()) {
				filepath.mkdirs();
			}
			copyAssetsSticker(stickername,"category","category");
			
			/**
			 * Copy sticker zips from assets to directory (/storePath/sticker); they are unzipped in onPostExecute
			 */
			stickername = getImage("sticker");
			File filepathsticker=new File(Utils.storePath + "/" + "sticker");
			if (!filepathsticker.exists()) {
				filepathsticker.mkdirs();
			}
			copyAssetsSticker(stickername,"sticker","sticker");
			
		} catch (IOException e) {
			e.printStackTrace();
		}
			
		return null;
	}
	@Override
	protected void onPostExecute(Void result) {
		try {
			// Runs only after doInBackground has returned. The path passed here already ends in
			// "/", and unzip adds another "/" before each zip name.
			unzip(stickername,Utils.storePath + "/sticker/");
		} catch (IOException e) {
			e.printStackTrace();
		}
		super.onPostExecute(result);
	}
	
	/**
	 * Each asset keeps its own name in storePath/outputFolder. A failure is logged and the loop
	 * moves on to the next file.
	 */
	private void copyAssetsSticker(String fileNames[], String outputFolder, String folder) {
		AssetManager assetManager = context.getAssets();		 
		for (String filename : fileNames) {
			InputStream in = null;
			OutputStream out = null;
			try {
				//read files from assets
			    in = assetManager.open(folder+"/"+filename);
			    
			    //create output file
			    out = new FileOutputStream(Utils.storePath+"/" + outputFolder+"/"+ filename);
			    copyFile(in, out);
			    in.close();
			    in = null;
			    out.flush();
			    out.close();
			    out = null;
			} catch (Exception e) {
				Log.e("tag", e.getMessage());
			}
		}
	}
	private String[] getImage(String folder) throws IOException  {
		return context.getAssets().list(folder);
	}
	
	private void copyFile(InputStream in, OutputStream out) throws IOException {
		// Streams data in 1024-byte chunks until read returns -1; neither stream is closed here,
		// which is left to the caller.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
		  out.write(buffer, 0, read);
		}
	}
	public void unzip(String[] stickerlist, String destinationPathdownload)
			throws IOException {
		
		// Each zip gets its own UnZipTask, on the thread pool from Honeycomb on, so several can
		// run at once; an empty list starts none.
		if (stickerlist.length > 0) {
			for (String zipName : stickerlist) {
				
				if (Utils.isUpHoneycomb) {
					new UnZipTask(destinationPathdownload + "/" + zipName, destinationPathdownload)
							.executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR,
									new String[0]);

				} else {
					new UnZipTask(destinationPathdownload + "/" + zipName, destinationPathdownload)
							.execute(new String[0]);
				}
			}
		}
		
	}
	
	
}
