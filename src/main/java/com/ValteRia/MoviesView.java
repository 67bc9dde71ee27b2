/*
 * Shows the app's home screen: a list of movie-list titles, an options menu with an about dialog,
 * and a banner ad. Tapping a row takes the XML file name at the same index in a parallel array and
 * starts MovieItems with both the file name and the title. The analytics tracker, the ad view and
 * the device ID are kept in static fields so that other screens can reach them. onCreate sets them
 * up, so it must run before any other screen uses them.
 */
package com.ValteRia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.admob.android.ads.AdView;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class MoviesView extends Activity {
	/**
	 * Menu item ID for the about entry, matched again in onOptionsItemSelected.
	 */
	public static final int ABOUT = Menu.FIRST;
	private LinearLayout mainlayout;
	/**
	 * Shared by each screen that shows the banner. A view can have only one parent, so each screen
	 * adds it in onResume and removes it in onPause.
	 */
	public static AdView ad;
	/**
	 * Started in onCreate and stopped in onDestroy. Other screens call it through this field, so
	 * it stays null until this activity has been created.
	 */
	public static GoogleAnalyticsTracker tracker;
	public static String IMEI;
	
	private ListView mainlist;
	/**
	 * Display titles of the lists. Position i here pairs with xmlString[i], so both arrays must
	 * keep the same length and order; otherwise a tap opens the wrong file or throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String[] mString = new String[] { "IMDb Top 250",
											  "时代周刊--全球百部好看电影",
											  "豆瓣电影250",
											  "电影旬报--20世纪最佳100部日本片",
											  "豆瓣高分动画长片",
											  "戛纳电影节金棕榈影片",
											  "2011年好莱坞新片上映清单",
											  "奥斯卡最佳影片",
											  "北京电影学院硕士要看的100部电影",
											  "北京电影学院本科生必看100部",
											  "香港电影金像奖：最佳华语电影100部",
											  "戛纳电影节评审团大奖",
											  "北美电影票房总排行榜",
											  "北美周末票房榜冠军影片",
											  "香港金像奖协会179部经典港片",
											  "励志电影",
											  "看电影--100部最好的韩国电影",
											  "奥斯卡最佳外语片",
											  "金球奖剧情类最佳影片",
											  "电影世博会",
											  "伊朗电影巡礼",
											  "柏林电影节金熊奖影片",
											  "中国百年百部电影佳作(1905－2005)中国电影资料馆",
											  "法国电影手册年度十佳(2000－2009)",
											  "威尼斯电影节金狮奖影片",
											  "法国电影恺撒奖最佳影片",
											  "金球奖喜剧类/音乐类最佳影片",
											  "稀有未知好电影",
											  "AFI美国电影学会百年百大明星(1999)",
											  "AFI美国电影学会百年百大爱情电影(2002)",
											  "AFI美国电影学会百年百大惊悚电影(2001)",
											  "AFI美国电影学会百年百大喜剧电影(2000)",
											  "AFI美国电影学会年度十佳电影(2001-2010)",
											  "豆瓣新片榜",
											  "奥斯卡最佳男主角获奖与提名 (1990-2009)",
											  "奥斯卡最佳女主角获奖与提名 (1990-2009)",
											  "卫西谛--15年来最获好评的150部电影",
											  "娱乐周刊--百部电影新经典",
											  "2010豆瓣电影口碑榜"
											  };
	
	/**
	 * 与 mString 中各列表项一一对应的XML文件名
	 */
	private String[] xmlString = new String[] {
			"IMDb-top-250-douban-movies.xml",
			"top-time-weekly-100-douban-movies.xml",
			"top-250-douban-movies.xml",
			"japan-top100.xml", 
			"donghua-long-douban-movies.xml",
			"cannes-douban-movies.xml",
			"hollywood-2011-douban-movies.xml",
			"oscar-best-picture-douban-movies.xml",
			"master-100-douban-movies.xml",
			"undergraduate-100-douban-movies.xml",
			"chinese-100-douban-movies.xml",
			"grand-prix-douban-movies.xml",
			"usa-box-douban-movies.xml",
			"weekend-top-usa-box-douban-movies.xml",
			"hongkong-179-douban-movies.xml",
			"encouragement-douban-movies.xml",
			"korea-100-douban-movies.xml",
			"foreign-oscar-douban-movies.xml",
			"golden-globe-douban-movies.xml",
			"world-douban-movies.xml",
			"iran-douban-movies.xml",
			"Goldener-Bar-douban-movies.xml",
			"china-100-douban-movies.xml",
			"Cahiers-du-Cinema-2000-top10-douban-movies.xml",
			"Leone-doro-douban-movies.xml",
			"cesar-douban-movies.xml",
			"golden-globe-comedy-douban-movies.xml",
			"rare-douban-movies.xml",
			"afi-50stars-douban-movies.xml",
			"afi-100passions-douban-movies.xml",
			"afi-100thrills-douban-movies.xml",
			"afi-100laughs-douban-movies.xml",
			"afi-best100-douban-movies.xml",
			"china-nowplaying-douban-movies.xml",
			"oscar-best-actor-douban-movies.xml",
			"oscar-best-actress-douban-movies.xml",
			"vcd-best150-douban-movies.xml",
			"entertainment-best100-douban-movies.xml",
			"opnions-2010-douban-movies.xml"
			};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start("UA-000000-0", this);
		
		// Must come before setContentView, because requesting a window feature after the content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// The device ID is sent as the label of each tracked event, both here and in the review
		// screen.
		TelephonyManager telephonyManager = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		IMEI=telephonyManager.getDeviceId();
		tracker.trackPageView("/ApplicationHomeScreen");
		
		mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
		
		// Built once here but only attached in onResume, which runs after onCreate.
		ad = new AdView(this);
		ad.setBackgroundColor(Color.BLACK);				// 黑色
		ad.setPrimaryTextColor(Color.WHITE);				// 白色
		ad.setSecondaryTextColor(Color.LTGRAY); 			// 灰色
		ad.setRequestInterval(13);						// 刷新时间为13秒
		
	    mainlist = (ListView) findViewById(R.id.MainList);
	    
	    TextView headText = (TextView) findViewById(R.id.TextView);
	    headText.setText(R.string.app_name);
	    
	    // Each row is a one-entry map, and SimpleAdapter binds its ItemText value to the Text1
	    // view of the mainlist row layout.
	    ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	    for(String title : mString) {
	      HashMap<String, Object> map = new HashMap<String, Object>();
	      map.put("ItemText", title);
	      listItem.add(map);
	    }
	    SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem, R.layout.mainlist,
	          new String[] { "ItemText" }, new int[] {R.id.Text1});
	    
	    mainlist.setAdapter(listItemAdapter);
	    mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	      public void onItemClick(AdapterView<?> parent, View view, int position, long id) { 
	    	String selectxml = xmlString[position];
	    	// Reads the title back from the row map, which holds the same string as
	    	// mString[position].
	    	String selectString = ((HashMap<String, Object>)mainlist.getAdapter().getItem(position)).get("ItemText").toString();
	    	tracker.trackEvent(selectString, "ItemClick", IMEI, -1);
	    	
	        // The next screen receives the file name and the title under the keys xmlString and
	        // mString.
	        Bundle bundle = new Bundle();
	        bundle.putString("xmlString", selectxml);
	        bundle.putString("mString", selectString);
	                
			Intent in = new Intent(MoviesView.this, MovieItems.class);
			in.putExtras(bundle);
			
			startActivity(in);
	      }
	    });
	}
	
	@Override
    public void onPause() {
        super.onPause();
        // Detaching here lets the next screen's onResume add the same ad view. Android runs this
        // activity's onPause before the next one's onResume, and addView throws if the view still
        // has a parent.
        mainlayout.removeView(ad);
    }

    @Override
    public void onResume() {
        super.onResume();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainlayout.addView(ad, params);
    }
	
	@Override 
	public void onStop() {
	   // Send any pending tracking data.
	   tracker.dispatch();
       super.onStop();
	}
	
	@Override
	public void onDestroy() {
	   super.onDestroy();
	   tracker.stop();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, ABOUT, 0, "关于");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The superclass result is ignored, and this method returns false whether or not the about
		// item was handled.
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {

		case ABOUT:
			tracker.trackEvent("ABOUT", "AboutButtonClick", IMEI, -1);
			// ID 0 is the only case onCreateDialog builds. The activity creates that dialog on the
			// first show and reuses it afterwards.
			showDialog(0);	
			break;
			
		}

		return false;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Stays null for any ID other than 0.
		Dialog dialog = null;
		switch(id){
			case 0:
				   dialog = new AlertDialog.Builder(MoviesView.this)
					.setTitle("关于")
					.setMessage(R.string.about)
					.setPositiveButton(R.string.alert_dialog_ok,
	                new DialogInterface.OnClickListener() {
					// Left empty because an AlertDialog button dismisses the dialog by itself.
					public void onClick(DialogInterface dialog, int whichButton) {
						
						}
	                })
					.create();  
				break;
			
		}
		return dialog;
	}
}
