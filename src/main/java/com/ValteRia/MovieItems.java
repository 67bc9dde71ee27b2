/*
 * Lists the movies of one ranking. It reads a heading and an asset XML file name from the
 * launching intent, parses that asset on a background thread with AndroidSaxParse, then adds the
 * parsed MovieInfo objects to the list adapter on the UI thread while a progress dialog is shown.
 * Tapping a row sends that MovieInfo to MovieDetails. A single menu item opens a dialog with the
 * parser's about text. As in MovieDetails, the shared ad view is added in onResume and removed in
 * onPause.
 */
package com.ValteRia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ValteRia.Items.ImageAndTextListAdapter;
import com.ValteRia.parse.AndroidSaxParse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class MovieItems extends Activity {
	public static final int XML_ABOUT = Menu.FIRST;
	ListView Itemlist;
	/**
	 * Starts empty so the adapter has a list at creation; getMovieList later assigns the parsed
	 * list to this field, and row clicks index into it by position.
	 */
	ArrayList<MovieInfo> movielist = new ArrayList<MovieInfo>();
    ArrayList<HashMap<String, Object>> listItem;
    private ImageAndTextListAdapter listAdapter;
    SimpleAdapter listItemAdapter;
    /**
     * Kept as a field because the about dialog reads get_xml_about from it, so getMovieList must
     * have assigned it before that dialog is built.
     */
    private AndroidSaxParse SaxHandler;
    private ProgressDialog m_ProgressDialog = null;
	private String xmlString;
	private LinearLayout itemlayout; 
	private Runnable add;

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.itemmain);		
		
		Intent intent = getIntent();  
		Bundle bundle=intent.getExtras(); 

		// mString becomes the heading text; xmlString names a file inside the app's assets.
		String mString = bundle.getString("mString");
		xmlString = bundle.getString("xmlString"); 

		itemlayout = (LinearLayout) findViewById(R.id.itemlayout); 
		TextView ranktextView01 = (TextView)findViewById(R.id.TextView4);
		ranktextView01.setText(mString);
		Itemlist = (ListView) findViewById(R.id.listview);
		listAdapter = new ImageAndTextListAdapter(this, movielist);
		Itemlist.setAdapter(listAdapter);	
		
		Itemlist.setOnItemClickListener(new ListView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int position, long id) {
				Intent intent = new Intent(MovieItems.this,MovieDetails.class);		
				Bundle mbundle = new Bundle();
				MovieInfo details = movielist.get(position);
				MoviesView.tracker.trackEvent(details.get_title1(), "detailClick", MoviesView.IMEI, -1);
				mbundle.putSerializable("movie_detail", details);  
				intent.putExtras(mbundle);				
				startActivity(intent);				
			}
		});			   	

		// 新建一个新的线程，加载列表
		add = new Runnable() {
			public void run() {
				getMovieList();
			}
		};
		// The thread starts before the dialog is shown, but its result reaches the UI through
		// runOnUiThread, which only queues work that runs after onCreate returns, so the dismiss
		// never comes before the show.
		Thread thread = new Thread(null, add, "AddInBackground");
		thread.start();
		m_ProgressDialog = ProgressDialog.show(MovieItems.this,
				null, "Please wait...", true);
	}
	
	private void getMovieList() {
		// 解析 assets 中的 XML
		try {
			InputStream inputStream = getAssets().open(xmlString);
			SaxHandler = new AndroidSaxParse();
			// Assigned on the worker thread; ItemView reads it only after the handoff below.
			movielist = SaxHandler.parse(inputStream);			
		} catch (IOException e) {
			// The IOException is wrapped in an unchecked exception and thrown on the worker
			// thread, so ItemView is never queued in that case.
			throw new RuntimeException(e);
		}		
		// Adapter changes must happen on the UI thread, so adding the rows is queued there instead
		// of run here.
		runOnUiThread(ItemView);
	}	

	private Runnable ItemView = new Runnable() {
		public void run() {
			// A null or empty result adds no rows, but the dialog is still dismissed below.
			if (movielist != null && movielist.size() > 0) {
				listAdapter.notifyDataSetChanged();
				for (int i = 0; i < movielist.size(); i++){
					listAdapter.add(movielist.get(i));
					// When the sixth item (index 5) is added, the dialog is dismissed and the
					// adapter notified. Dismissing an already dismissed dialog has no effect, so
					// the final call only matters for lists with six or fewer items.
					if(i == 5){
						m_ProgressDialog.dismiss();
						listAdapter.notifyDataSetChanged();
					}
				}
				listAdapter.notifyDataSetChanged();
			}
			m_ProgressDialog.dismiss();
		}
	};	
	
	public boolean onCreateOptionsMenu(Menu menu) {  
		// The item uses XML_ABOUT as its id, which onOptionsItemSelected matches.
		menu.add(0, XML_ABOUT, 0, "榜单简介");
		return super.onCreateOptionsMenu(menu);
	}
	public boolean onOptionsItemSelected(MenuItem item) {  
		super.onOptionsItemSelected(item);
		// menu各项事件处理	
		switch (item.getItemId()) {				
			case XML_ABOUT:  // 榜单简介
				MoviesView.tracker.trackEvent("XML_ABOUT", "ButtonClick", MoviesView.IMEI, -1);
				showDialog(0);
				break;
		}
		return false;  	
	}
	/**
	 * Only id 0 builds a dialog; any other id returns null. Its message reads the about text at
	 * the moment the dialog is first created.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = new AlertDialog.Builder(MovieItems.this)
	            .setTitle("该榜单简介").setMessage("  "+SaxHandler.get_xml_about())
	            .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
	                // The OK button adds nothing beyond the dialog closing.
	                public void onClick(DialogInterface dialog, int whichButton) {	                	
	            }}).create();			
			break;
		} 	
		return dialog;		
	}	
	
	@Override
	public void onPause() {
		super.onPause();
		itemlayout.removeView(MoviesView.ad);
	}

	@Override
	public void onResume() {
		super.onResume();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		itemlayout.addView(MoviesView.ad, params);
	}

	/**
	 * A rotation destroys the screen while the list may still be loading, so its progress dialog
	 * is closed here; the worker's later dismiss then has no effect.
	 */
	@Override
	public void onDestroy() {
		m_ProgressDialog.dismiss();
		super.onDestroy();
	}
}
