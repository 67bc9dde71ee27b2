/*
 * Reads RSS items from a UTF-8 stream by walking XmlPullParser events in a loop. An item start tag
 * creates a new RssBean, title and description start tags inside an item copy their text into it,
 * and the item end tag appends it to rssList. Tag names are compared ignoring case, and errors are
 * printed while the list built so far is returned.
 */
package com.ValteRia.parse;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class RssPullParser {
	private ArrayList<RssBean> rssList;
	private RssBean bean;
	/**
	 * True only between an item's start and end tags, so a channel-level title or description is
	 * ignored.
	 */
	boolean startItemElementFlag;

	public RssPullParser() {

	}

	public ArrayList<RssBean> parse(InputStream inStream) {
		try {
			XmlPullParserFactory pullFactory = XmlPullParserFactory
					.newInstance();
			XmlPullParser xmlPullParser = pullFactory.newPullParser();
			xmlPullParser.setInput(inStream, "UTF-8");
			int eventType = xmlPullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:

					// The first event is START_DOCUMENT, so the list is created on the first pass;
					// if setup throws first, parse returns an earlier call's list, or null on the
					// first call.
					rssList = new ArrayList<RssBean>();
					break;

				case XmlPullParser.START_TAG:
					String name = xmlPullParser.getName();
					if (name.equalsIgnoreCase("item")) {
						bean = new RssBean();
						startItemElementFlag = true;
						break;
					}
					if(startItemElementFlag){
						if (name.equalsIgnoreCase("title")) {
							// nextText moves the parser onto the element's end tag, so the next()
							// below continues after it.
							String currentData = xmlPullParser.nextText();
							bean.set_rss_title(currentData);
						} else if (name.equalsIgnoreCase("description")) {
							String currentData = xmlPullParser.nextText();
							bean.set_description(currentData);
						}
					}
					break;

				case XmlPullParser.END_TAG:
					if (xmlPullParser.getName().equalsIgnoreCase("item")
							&& startItemElementFlag) {
						rssList.add(bean);
						startItemElementFlag = false;
					}

					break;
				}
				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Holds only the items whose end tag was reached before the document ended or an error
		// occurred.
		return rssList;
	}
}
