/*
 * Shows the details of one movie received as a serialized MovieInfo in the launching intent. It
 * fills labelled text views from the getters and makes the review line open RssReview with that
 * movie's review link. The large poster comes from a cache folder on the SD card, or is downloaded
 * through AsyncImageLoader and written into that folder for the next visit. onResume attaches the
 * shared MoviesView.ad view and onPause detaches it, so the view has no parent when another screen
 * adds it.
 */
package com.ValteRia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ValteRia.Items.AsyncImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class MovieDetails extends Activity {
	private LinearLayout detaillayout;
	private MovieInfo moviedetail;
	ListView rsslist;
    ArrayList<HashMap<String, Object>> listItem;
    SimpleAdapter listItemAdapter;
	/**
	 * Set to true when a cached file matching the poster's name is found; while it stays false the
	 * poster is downloaded instead.
	 */
	boolean flag = false; 
	private AsyncImageLoader imageLoader = new AsyncImageLoader();
	private Handler handler;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.moviedetail);
		final Intent intent = getIntent(); 

		// Expects the "movie_detail" extra that MovieItems puts in; every later line reads from
		// moviedetail.
		moviedetail=(MovieInfo)intent.getSerializableExtra("movie_detail");  
		
		detaillayout = (LinearLayout) findViewById(R.id.detaillayout); 
		TextView other_title = (TextView) findViewById(R.id.other_title);
		final ImageView imagedetail = (ImageView) findViewById(R.id.Imagedetail);
		TextView director = (TextView) findViewById(R.id.director);
		TextView writer = (TextView) findViewById(R.id.writer);
		TextView cast = (TextView) findViewById(R.id.cast);
		TextView type = (TextView) findViewById(R.id.type);
		TextView area = (TextView) findViewById(R.id.area);
		TextView language = (TextView) findViewById(R.id.language);
		TextView length = (TextView) findViewById(R.id.length);
		TextView pubdate = (TextView) findViewById(R.id.pubdate);
		TextView IMDb_id = (TextView) findViewById(R.id.IMDb_id);
		TextView tags = (TextView) findViewById(R.id.tag);
		TextView also_like = (TextView) findViewById(R.id.also_like);
		TextView summary = (TextView) findViewById(R.id.summary);
		final TextView other_like = (TextView) findViewById(R.id.other_like);
		final TextView discussion = (TextView) findViewById(R.id.discussion);
		TextView quote = (TextView) findViewById(R.id.quote);
		
		// Declared final so the click listener below can capture it.
		final String title1 = moviedetail.get_title1();
		other_like.setText("喜欢看“"+title1+"“的人也喜欢");
		director.setText("导演:" + moviedetail.get_director());
		writer.setText("编剧:" + moviedetail.get_writer());
		cast.setText("主演:" + moviedetail.get_cast());
		type.setText("类型:" + moviedetail.get_type());
		area.setText("制片国家/地区:" + moviedetail.get_area());
		language.setText("语言:" + moviedetail.get_language());
		length.setText("片长:" + moviedetail.get_length());
		pubdate.setText("上映日期:" + moviedetail.get_pubdate());
		other_title.setText("又名:" + moviedetail.get_other_title());
		IMDb_id.setText("IMDb链接:" + moviedetail.get_IMDb_id());
		summary.setText(moviedetail.get_summary());
		tags.setText("    " + moviedetail.get_tags());
		also_like.setText("    " + moviedetail.get_also_like());
		quote.setText("    " + moviedetail.get_quote());
		discussion.setText(moviedetail.get_title1() + "的影评>>");    		

		discussion.setOnClickListener(new TextView.OnClickListener(){
			public void onClick(View v) {
				// The link and title1 reach RssReview as the extras "URL" and "title1", after an
				// event labelled with the title is sent to the tracker.
				String url = moviedetail.get_movie_review_link();
				MoviesView.tracker.trackEvent(moviedetail.get_title1(), "RssReviewClick", MoviesView.IMEI, -1);
				Intent intent_rss = new Intent(MovieDetails.this,RssReview.class);	
				Bundle bl = new Bundle();
				bl.putString("URL", url); 
				bl.putString("title1", title1);					
				intent_rss.putExtras(bl);				
				startActivity(intent_rss);				
			}
		});

		File f = new File("/sdcard/movie_img");

		// mkdir creates only the last directory level, and its result is not checked. Where the
		// folder can't be listed, no poster counts as cached.
		if(!f.exists())
		{
			f.mkdir();
		}

		// The file names are only compared by name below; the files themselves are not opened at
		// this step.
		String[] fileList = f.list();
		if (fileList == null) {
			fileList = new String[0];
		}

		String imgurl = moviedetail.get_large_img();

		// Only URLs ending in ".jpg" get a poster; any other URL leaves the image view as the
		// layout set it.
		if (imgurl.endsWith(".jpg")){

			// For "a/b/p123.jpg" the last slash is at index 3, so the name becomes
			// "large_p123.jpg"; with no slash, lastIndexOf gives -1 and the whole URL follows
			// "large_".
			int start = imgurl.lastIndexOf('/');
			final String img_name = "large_" + imgurl.substring(start+1);
			final String img_path = f + "/" + img_name;

			// 先查找 SD 卡中缓存的大图，没有则下载并缓存
			for (String s : fileList){
				// The match ignores case, and the loop goes on after a hit, so every matching name
				// decodes the same path.
				if(s.equalsIgnoreCase(img_name)){
					Bitmap bm = BitmapFactory.decodeFile(img_path);
					imagedetail.setImageBitmap(bm);	
					flag = true;
				}
			}

			if (!flag) {
				// Copied into a final local so the anonymous callback can use the folder.
				final File fimg=f;
				final ProgressBar pb = (ProgressBar) findViewById(R.id.ProgressBar);
				pb.setVisibility(View.VISIBLE);
				// The callback shows the drawable, hides the progress bar, then saves the bitmap
				// as a JPEG at quality 75 under the same "large_" name, so the next opening of
				// this movie finds it in the cache.
				imageLoader.loadDrawable(imgurl,new AsyncImageLoader.ImageCallback() {
					public void imageLoaded(Drawable imageDrawable, String imageUrl) {
						imagedetail.setImageDrawable(imageDrawable);
                        pb.setVisibility(View.GONE); 
                        Bitmap bm = ((BitmapDrawable)imageDrawable).getBitmap();

                        int start = imageUrl.lastIndexOf('/');
                        // Rebuilt from the URL passed to the callback, using the same rule as
                        // img_name above, so the saved file matches what the cache lookup searches
                        // for.
                        String img_name = "large_" + imageUrl.substring(start+1);

                        File f = new File(fimg + "/" + img_name);
                        try {
                            f.createNewFile();
                            FileOutputStream fout = new FileOutputStream(f);
                            bm.compress(Bitmap.CompressFormat.JPEG, 75, fout);
                            fout.flush();
                            fout.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        
					}
				});
			}
		}
	}	
	
	@Override
	public void onPause() {
		super.onPause();	
		detaillayout.removeView(MoviesView.ad);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		detaillayout.addView(MoviesView.ad, params);
	}
}
