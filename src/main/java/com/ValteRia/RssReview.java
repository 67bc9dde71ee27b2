/*
 * Shows the latest reviews for one movie from an RSS feed. onCreate reads the title and page URL
 * from the launching intent, derives the feed URL, and starts a worker thread that downloads the
 * feed and parses it with RssPullParser. The result goes back to the UI thread, where RssView
 * either fills the list or shows a no-reviews message, and then closes the progress dialog.
 * Tapping the header opens the reviews page through an ACTION_VIEW intent, and the banner ad
 * shared from MoviesView is attached while the screen is in the foreground.
 */
package com.ValteRia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ValteRia.parse.RssBean;
import com.ValteRia.parse.RssPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class RssReview extends Activity {
	private ListView rsslist;
	private RssAdapter rss_adapter;
	private ProgressDialog m_ProgressDialog = null;
	/**
	 * Starts as the list backing rss_adapter, and getList then replaces this field with the parsed
	 * list. Because the adapter never sees the parsed list itself, RssView copies each parsed item
	 * into the adapter.
	 */
	private ArrayList<RssBean> RssList = null;
	private LinearLayout rsslayout;
	private TextView review ;
	private String feed;
	private String reviewUrl;
	
	private Runnable viewlist;
	
	private Runnable RssView = new Runnable(){
        @Override
        public void run() {
            if(RssList != null && RssList.size() > 0){
                rss_adapter.notifyDataSetChanged();
                for(int i=0;i<RssList.size();i++)
                    rss_adapter.add(RssList.get(i));
            }
            m_ProgressDialog.dismiss();
            rss_adapter.notifyDataSetChanged();
            if(RssList.size() == 0) {
            	rsslist.setVisibility(View.GONE);
            	review.setText("暂无影评");
            	review.setBackgroundColor(Color.TRANSPARENT);
            	review.setGravity(Gravity.CENTER_HORIZONTAL);
            	// Turning off clicks keeps the message from opening the review page.
            	review.setClickable(false);
            }
        }
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rssmain);

		Intent in = getIntent();
		Bundle b = in.getExtras();
		String t = b.getString("title1");
		reviewUrl = b.getString("URL");

		// Insert "/feed" right after the host part of the URL
		int start = reviewUrl.indexOf('/', 7);

		feed = reviewUrl.substring(0, start) + "/feed" + reviewUrl.substring(start) + "reviews";

		TextView title = (TextView)findViewById(R.id.rsstext);
		title.setText("关于" + t + "的最新评论");
		
		rsslayout = (LinearLayout) findViewById(R.id.rsslayout);
		
		review = (TextView) findViewById(R.id.review);
		review.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Same page as the feed but without /feed, so the intent opens the reviews page
				// itself.
				String url = reviewUrl + "reviews";
				Uri uri = Uri.parse(url);
				MoviesView.tracker.trackEvent(url, "ReViewClick", MoviesView.IMEI, -1);
				Intent in = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(in);
			}
		});
		
		rsslist = (ListView)findViewById(R.id.rssList);
        RssList = new ArrayList<RssBean>();
        this.rss_adapter = new RssAdapter(this, R.layout.rsslist, RssList);
        rsslist.setAdapter(this.rss_adapter);
        viewlist = new Runnable(){
            @Override
            public void run() {
             getList();
            }
        };
        // The feed download runs off the UI thread, and getList hands the result back through
        // runOnUiThread.
        Thread thread =  new Thread(null, viewlist, "MagentoBackground");
        thread.start();
        // Shown after the thread starts, yet RssView is only posted to the UI thread's queue and
        // runs after onCreate returns. m_ProgressDialog is therefore set before RssView dismisses
        // it.
        m_ProgressDialog = ProgressDialog.show(this,    
                null, "Please wait...", true);
	}

	/**
	 * A failure to open or parse the feed is only logged, leaving RssList as the empty list from
	 * onCreate. RssView is posted either way, so the dialog closes and the no-reviews message
	 * appears.
	 */
	private void getList(){
		try{
			URL rssUrl = new URL(feed);
			InputStream ins = rssUrl.openStream();
			RssPullParser pullHandler = new RssPullParser();
			RssList = pullHandler.parse(ins);
		}catch(Exception e) {
			e.printStackTrace();
		}
		runOnUiThread(RssView);
	}
	
	private class RssAdapter extends ArrayAdapter<RssBean> {
		
		private ArrayList<RssBean> items;
		
		public RssAdapter(Context context,int textViewResourceId, ArrayList<RssBean> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View v = convertView;
			// Inflates a row only when the list offers no recycled view to reuse.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.rsslist, null);
			}
			
			// Reads from the adapter's own list, which add() fills in RssView.
			RssBean rb = items.get(position);
			if (rb != null) {
				TextView rsstitle = (TextView) v.findViewById(R.id.rsstitle);
				TextView description = (TextView) v.findViewById(R.id.description);
				// Leading and trailing whitespace in the feed text is trimmed before display.
				rsstitle.setText(rb.get_rss_title().trim());
				description.setText(rb.get_description().trim());
			}
			return v;
		}
	}
	
	@Override 
	public void onPause() {  
	    super.onPause();  
	    // Frees the shared ad view for the next screen's onResume, as MoviesView does.
	    rsslayout.removeView(MoviesView.ad);  
	}  
	  
	@Override
	public void onResume() {  
	    super.onResume();  
	    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
	    rsslayout.addView(MoviesView.ad, params);  
	}

	/**
	 * A rotation destroys the screen while the feed may still be loading, so its progress dialog
	 * is closed here; the worker's later dismiss then has no effect.
	 */
	@Override
	public void onDestroy() {
		m_ProgressDialog.dismiss();
		super.onDestroy();
	}
}
