/*
 * Builds list rows for movie entries, showing title, director, year with rating, and a poster for
 * each position. A poster is read from a folder on external storage when a file with the same name
 * is already there; otherwise AsyncImageLoader fetches it, and the callback shows it and saves it
 * into that folder as JPEG for later rows. Built rows are kept per position in viewMap and
 * returned as they are on later calls, so convertView is not used and each position is inflated
 * once. imgflag, img_path and fileList are fields shared by all calls.
 */
package com.ValteRia.Items;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ValteRia.MovieInfo;
import com.ValteRia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageAndTextListAdapter extends ArrayAdapter<MovieInfo> {
	/**
	 * Poster cache folder; the lookup and the save in the callback both build file paths from it,
	 * so they stay in step.
	 */
	public static final String IMG_PATH="/sdcard/movie_img";
	private String TAG = "ImageAndTextListAdapter";
	File imgdir;
    String[] fileList;
    String img_path;
    boolean imgflag=false;
	private AsyncImageLoader imageLoader = new AsyncImageLoader();
	/**
	 * Once a position has a row here, getView returns it without reading that position's item
	 * again.
	 */
	private Map<Integer, View> viewMap = new HashMap<Integer, View>();
	
	public ImageAndTextListAdapter(Activity a, ArrayList<MovieInfo> movieList) {
		super(a, 0, movieList);
	}
	
	
	@Override
	public View getView(final int position, 
						View convertView, 
						ViewGroup parent) {
		final ImageView imageView;
		View rowView = viewMap.get(position);
		// Reset on each call because the flag is a field shared by all rows; a true value left
		// over from another row would skip the download.
		imgflag=false;
		if (rowView == null) {
			LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();				
			rowView = inflater.inflate(R.layout.itemlist, null);
			
			final MovieInfo movieinfo = getItem(position);
			String title1 = movieinfo.get_title1();
			// Despite its name this string holds the year plus the rating and goes to TextView03,
			// while description holds the director.
			String pubdate = movieinfo.get_pubyear()+"   评分:"+movieinfo.get_rate();
			String description= "导演:"+movieinfo.get_director();
			TextView t1 = (TextView) rowView.findViewById(R.id.TextView01);
			TextView t2 = (TextView) rowView.findViewById(R.id.TextView02);
			TextView t3 = (TextView) rowView.findViewById(R.id.TextView03);
			t1.setText(title1);
			t2.setText(description);
			t3.setText(pubdate);
			imageView = (ImageView) rowView.findViewById(R.id.ItemImage);
			
			imgdir =new File(IMG_PATH);	             	
	        // mkdir creates only the last path element. If the parent is missing, or there is no
	        // card, list() below returns null and no poster counts as saved.
	        if (!imgdir.exists()) {
	        	imgdir.mkdir();
	        }
			
			fileList=imgdir.list();
			if (fileList == null) {
				// An empty array makes the lookup loop run zero times, so the poster is fetched
				// from the network instead.
				fileList = new String[0];
			}
            String img_link = movieinfo.get_img_link();
            // Only links ending in ".jpg" get a poster; for any other link the image view keeps
            // whatever the layout gives it.
            if(img_link.endsWith(".jpg"))
            {
	            // Example: for "a/b/p123.jpg" the last '/' is at 3, so img_name is "p123.jpg";
	            // with no '/', lastIndexOf gives -1 and substring(0) keeps the whole link.
	            int start = img_link.lastIndexOf('/');
	            String img_name = img_link.substring(start+1);
	            img_path=IMG_PATH+"/" + img_name;
	         
	            for(String file:fileList)
				{
					
					// Names match ignoring case, so a cached "P123.JPG" also counts as a hit for
					// "p123.jpg".
					if(file.equalsIgnoreCase(img_name))
					{
						Bitmap bm = BitmapFactory.decodeFile(img_path);
						imageView.setImageBitmap(bm);
						imgflag=true;
					}
				}
        		if(!imgflag)
	    		{
	    		    // The callback may run after getView returns; it writes into the captured
	    		    // imageView, which belongs to this row only, since rows are never reused.
	    		    imageLoader.loadDrawable(movieinfo.get_img_link(), new AsyncImageLoader.ImageCallback() {
	    			
	    					public void imageLoaded(Drawable imageDrawable,String imgUrl) {
	    					imageView.setImageDrawable(imageDrawable);
	    					// Assumes the loader delivers a BitmapDrawable; any other Drawable
	    					// type would throw ClassCastException here.
	    					Bitmap bm = ((BitmapDrawable) imageDrawable).getBitmap();
	    					// The file name is derived from the URL the same way as in the lookup
	    					// above, so a later getView finds the saved file.
	    					int start = imgUrl.lastIndexOf('/');
	        				String img_name = imgUrl.substring(start+1);
	    					File f=new File(IMG_PATH+"/" + img_name);
	    					FileOutputStream fout;
	    					try {
	    						f.createNewFile();
	    						fout = new FileOutputStream(f);
	    						// Re-encodes at JPEG quality 80 on a 0–100 scale, whatever format
	    						// was downloaded.
	    						bm.compress(Bitmap.CompressFormat.JPEG, 80, fout);
	    						fout.flush();
	    						fout.close();
	    					}
	    					catch (IOException e) 
	    					{
	     						e.printStackTrace();
	    					}
	    				}
	    			});
	    		}
            }
    		// Only new rows reach this point, so each position is stored once.
    		viewMap.put(position, rowView);	
		} 
		return rowView;
	}

}
