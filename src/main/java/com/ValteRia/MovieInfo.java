/*
 * Holds the text fields of one movie as Strings, each with a plain getter and setter. Implementing
 * Serializable lets a whole object travel as an Intent extra, which is how MovieItems hands a
 * tapped row to MovieDetails. A field stays null until its setter is called; MovieDetails then
 * shows "null" after a label, because Java string concatenation turns a null into that word.
 */
package com.ValteRia;

import java.io.Serializable;

public class MovieInfo implements Serializable {
	/**
	 * A fixed id stops the serialization runtime from deriving one from the class shape, so sender
	 * and receiver in the same build agree on it.
	 */
	private static final long serialVersionUID = 1L;
	private String rank;
	private String quote;
	/**
	 * MovieDetails passes this value to RssReview as the "URL" extra when the review line is
	 * tapped.
	 */
	private String movie_review_link;
	/**
	 * MovieDetails uses this as the text of the screen's headings and as the label of tracker
	 * events; MovieItems also labels its click event with it.
	 */
	private String title1;
	private String title2;
	private String other_title;
	private String rate;
	private String douban_moview_id;
	private String director;
	private String writer;
	private String cast;
	private String type;
	private String area;
	private String language;
	private String length;
	private String pubdate;
	private String pubyear;
	private String aka;
	private String IMDb_id;
	private String tags;
	private String also_like;
	private String img_link;
	/**
	 * MovieDetails reads this in onCreate and calls endsWith on it, so it must be set before the
	 * object reaches that screen. Only a value ending in ".jpg" leads to a poster, and the part
	 * after its last '/' names the cached file.
	 */
	private String large_img;
	/**
	 * Shown unchanged by MovieDetails, without a label or the four-space indent that tags,
	 * also_like and quote get.
	 */
	private String summary;

	public void set_rank(String m) {
		rank = m;
	}
	public String get_rank() {
		return rank;
	}

	public void set_movie_review_link(String m) {
		movie_review_link = m;
	}
	public String get_movie_review_link() {
		return movie_review_link;
	}

	public void set_quote(String m) {
		quote = m;
	}
	public String get_quote() {
		return quote;
	}

	public void set_title1(String m) {
		title1 = m;
	}
	public String get_title1() {
		return title1;
	}

	public void set_title2(String m) {
		title2 = m;
	}
	public String get_title2() {
		return title2;
	}

	public void set_other_title(String m) {
		other_title = m;
	}
	public String get_other_title() {
		return other_title;
	}

	public void set_rate(String m) {
		rate = m;
	}
	public String get_rate() {
		return rate;
	}	

	public void set_douban_moview_id(String m) {
		douban_moview_id = m;
	}
	public String get_douban_moview_id() {
		return douban_moview_id;
	}	

	public void set_director(String m) {
		director = m;
	}
	public String get_director() {
		return director;
	}

	public void set_writer(String m) {
		writer = m;
	}
	public String get_writer() {
		return writer;
	}	

	public void set_cast(String m) {
		cast = m;
	}
	public String get_cast() {
		return cast;
	}

	public void set_type(String m) {
		type = m;
	}
	public String get_type() {
		return type;
	}	

	public void set_area(String m) {
		area= m;
	}
	public String get_area() {
		return area;
	}

	public void set_language(String m) {
		language = m;
	}
	public String get_language() {
		return language;
	}	

	public void set_length(String m) {
		length = m;
	}
	public String get_length() {
		return length;
	}	

	public void set_pubdate(String m) {
		pubdate = m;
	}
	public String get_pubdate() {
		return pubdate;
	}	

	public void set_pubyear(String m) {
		pubyear = m;
	}
	public String get_pubyear() {
		return pubyear;
	}	

	public void set_aka(String m) {
		aka = m;
	}
	public String get_aka() {
		return aka;
	}	

	public void set_IMDb_id(String m) {
		IMDb_id = m;
	}
	public String get_IMDb_id() {
		return IMDb_id;
	}	

	public void set_tags(String m) {
		tags = m;
	}
	public String get_tags() {
		return tags;
	}	

	public void set_also_like(String m) {
		also_like = m;
	}
	public String get_also_like() {
		return also_like;
	}	
	
	public void set_img_link(String m) {
		img_link = m;
	}
	public String get_img_link() {
		return img_link;
	}	
	
	public void set_large_img(String m) {
		large_img = m;
	}
	public String get_large_img() {
		return large_img;
	}	
	
	public void set_summary(String m) {
		summary = m;
	}
	public String get_summary() {
		return summary;
	}
}
