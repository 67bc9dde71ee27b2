/*
 * Holds one RSS item's link, description, title and publication date as plain strings, each null
 * until its setter is called.
 */
package com.ValteRia.parse;

public class RssBean {
	private String link;
	private String description;
	private String title;
	private String pubDate;

	public RssBean() {
	}

	/**
	 * RssPullParser fills only title and description; link and pubDate stay null there.
	 */
	public void set_rss_title(String s) {
		this.title = s;
	}

	public String get_rss_title() {
		return this.title;
	}
	
	public void set_description(String s) {
		this.description = s;
	}

	public String get_description() {
		return this.description;
	}

	public void set_link(String s) {
		this.link = s;
	}

	public String get_link() {
		return this.link;
	}
	
	public void set_pubDate(String s) {
		this.pubDate = s;
	}

	public String get_pubDate() {
		return pubDate;
	}

}
