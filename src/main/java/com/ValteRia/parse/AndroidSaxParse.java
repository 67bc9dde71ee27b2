/*
 * Turns a UTF-8 XML document whose root element is "root" into a list of MovieInfo, using
 * android.sax listeners that are all registered before parsing starts. A start listener on each
 * movie_item puts a fresh MovieInfo in the shared movieinfo field, end-text listeners on its
 * direct children copy each child's text into the matching setter, and the end listener appends
 * the item to MovieList. The text of a root-level xml_about element is stored separately and read
 * afterwards through get_xml_about. Parse errors are printed, and the items finished before the
 * error are returned.
 */
package com.ValteRia.parse;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.ValteRia.MovieInfo;

import java.io.InputStream;
import java.util.ArrayList;

import org.xml.sax.Attributes;


public class AndroidSaxParse {
	/**
	 * Replaced by a new list at the start of each parse, so a list returned earlier is not changed
	 * by a later call.
	 */
	private ArrayList<MovieInfo> MovieList;
	/**
	 * Current item; the child listeners write into it, so it must be set by the movie_item start
	 * listener before any child text arrives.
	 */
	private MovieInfo movieinfo;
	/**
	 * Keeps the last xml_about text seen; a document without that element leaves the value from an
	 * earlier parse.
	 */
	private String xml_about;
	
	public AndroidSaxParse(){
        
    }
	
	
	public ArrayList<MovieInfo> parse(InputStream inStream){ 
	
		MovieList =new ArrayList<MovieInfo>();
		// The name must match the document element; otherwise none of the listeners below fire and
		// the returned list is empty.
		RootElement root =new RootElement("root");	
		// Matches xml_about only as a direct child of root; one nested deeper is ignored.
		root.getChild("xml_about").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				set_xml_about(body);	
			}
		});


		// getChild matches direct children only, so movie_item elements must sit directly under
		// root.
		Element movieitem = root.getChild("movie_item");
		movieitem.setStartElementListener(new StartElementListener(){
			public void start(Attributes attributes){
				// A new object per item keeps list entries distinct; reusing one would make every
				// entry the same object.
				movieinfo=new MovieInfo();
			}
		});
		
		movieitem.setEndElementListener(new EndElementListener(){
			public void end(){
				// An item is added only when its end tag is reached, so an item cut off by a parse
				// error is not returned.
				MovieList.add(movieinfo);
			}
		});
		// Each end-text listener receives the element's whole text once its end tag is read.
		movieitem.getChild("rank").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_rank(body);	
			}
		});
		movieitem.getChild("movie_review_link").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_movie_review_link(body);	
			}
		});
		movieitem.getChild("quote").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_quote(body);	
			}
		});
		movieitem.getChild("title1").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_title1(body);	
			}
		});
		movieitem.getChild("title2").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_title2(body);	
			}
		});
		movieitem.getChild("other_title").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_other_title(body);	
			}
		});
		movieitem.getChild("rate").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_rate(body);	
			}
		});
		// The tag name is matched exactly as spelled here, including case.
		movieitem.getChild("douban_moview_id").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_douban_moview_id(body);	
			}
		});
		movieitem.getChild("director").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_director(body);	
			}
		});
		movieitem.getChild("writer").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_writer(body);	
			}
		});
		movieitem.getChild("cast").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_cast(body);	
			}
		});
		movieitem.getChild("type").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_type(body);	
			}
		});
		movieitem.getChild("area").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_area(body);	
			}
		});
		movieitem.getChild("language").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_language(body);	
			}
		});
		movieitem.getChild("length").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_length(body);	
			}
		});
		movieitem.getChild("pubdate").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_pubdate(body);	
			}
		});
		movieitem.getChild("pubyear").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_pubyear(body);	
			}
		});
		movieitem.getChild("IMDb_id").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_IMDb_id(body);	
			}
		});
		movieitem.getChild("tags").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_tags(body);	
			}
		});
		movieitem.getChild("also_like").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_also_like(body);	
			}
		});
		// ImageAndTextListAdapter uses this value to find or fetch the poster.
		movieitem.getChild("img_link").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_img_link(body);	
			}
		});
		movieitem.getChild("large_img").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_large_img(body);	
			}
		});
		// Child elements with names not registered above are skipped without error.
		movieitem.getChild("summary").setEndTextElementListener(new EndTextElementListener(){
			public void end(String body){
				movieinfo.set_summary(body);	
			}
		});

		try{
			// All listeners must be set before this call; ones added afterwards would not see this
			// document.
			Xml.parse(inStream, Xml.Encoding.UTF_8, root.getContentHandler());
		}catch(Exception e){
			// Malformed XML or a read error ends up here, and the list then holds only the items
			// completed so far.
			e.printStackTrace();
		}

		return MovieList;
	}
	/**
	 * Called from the xml_about listener during parse.
	 */
	public void set_xml_about(String s){
	    xml_about=s;
    }

    public String get_xml_about(){
	    return xml_about;
    }
}
