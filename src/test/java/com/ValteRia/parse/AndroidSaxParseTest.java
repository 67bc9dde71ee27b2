/*
 * Feeds small XML strings to AndroidSaxParse and checks what it keeps. Every field of a movie_item
 * must reach the MovieInfo getter of the same name, and movies must come back in document order.
 * Elements outside the root/movie_item/field nesting must be dropped, and a document that breaks
 * off must still yield the movies closed before the break.
 */
package com.ValteRia.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ValteRia.MovieInfo;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidSaxParseTest {
	private static final String[] FIELDS = { "rank", "movie_review_link", "quote", "title1", "title2",
			"other_title", "rate", "douban_moview_id", "director", "writer", "cast", "type", "area", "language",
			"length", "pubdate", "pubyear", "IMDb_id", "tags", "also_like", "img_link", "large_img", "summary" };

	private static ArrayList<MovieInfo> parse(AndroidSaxParse parser, String xml) {
		return parser.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void keepsMoviesInOrderWithEachFieldInItsOwnSetter() throws Exception {
		StringBuilder xml = new StringBuilder("<root><movie_item>");
		for (String field : FIELDS) {
			// Each value embeds its own element name, so a field routed to the wrong setter fails
			// its check.
			xml.append('<').append(field).append(">值 ").append(field).append("</").append(field).append('>');
		}
		xml.append("</movie_item><movie_item><title1>second</title1></movie_item></root>");

		ArrayList<MovieInfo> movies = parse(new AndroidSaxParse(), xml.toString());

		assertEquals(2, movies.size());
		for (String field : FIELDS) {
			// The getter is found by reflection as get_ plus the element name.
			assertEquals("值 " + field, MovieInfo.class.getMethod("get_" + field).invoke(movies.get(0)));
		}
		assertEquals("second", movies.get(1).get_title1());
		assertNull(movies.get(1).get_director());
	}

	@Test
	public void ignoresUnknownAndMisplacedElements() {
		AndroidSaxParse parser = new AndroidSaxParse();
		ArrayList<MovieInfo> movies = parse(parser, "<root><title1>stray</title1>"
				+ "<movie_item><unknown>x</unknown><title1>A</title1><extra><director>deep</director></extra></movie_item>"
				+ "<other><movie_item><title1>nested</title1></movie_item><xml_about>deep</xml_about></other></root>");

		assertEquals(1, movies.size());
		assertEquals("A", movies.get(0).get_title1());
		assertNull(movies.get(0).get_director());
		assertNull(parser.get_xml_about());
	}

	@Test
	public void brokenDocumentKeepsTheMoviesFinishedBeforeTheFault() {
		// The second movie_item is never closed, so parsing fails at the root's end tag; the call
		// still returns, with only the first movie.
		ArrayList<MovieInfo> movies = parse(new AndroidSaxParse(),
				"<root><movie_item><title1>A</title1></movie_item><movie_item><title1>B</title1></root>");

		assertEquals(1, movies.size());
		assertEquals("A", movies.get(0).get_title1());
	}
}
