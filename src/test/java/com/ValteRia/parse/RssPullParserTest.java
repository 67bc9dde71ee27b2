/*
 * Checks RssPullParser on inline feeds: only the title and description inside each item are taken,
 * channel-level ones are skipped, and a feed that breaks off keeps the items closed before the
 * break.
 */
package com.ValteRia.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RssPullParserTest {
	private static ArrayList<RssBean> parse(String xml) {
		return new RssPullParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void takesOnlyTheTitleAndDescriptionInsideAnItem() {
		// The channel's own title and description must not become an item, and link is never read.
		ArrayList<RssBean> items = parse("<rss><channel><title>频道</title><description>频道简介</description>"
				+ "<item><title>好片</title><link>http://x/</link></item>"
				+ "<item><description>只有内容</description></item></channel></rss>");

		assertEquals(2, items.size());
		assertEquals("好片", items.get(0).get_rss_title());
		assertNull(items.get(0).get_description());
		assertNull(items.get(0).get_link());
		assertNull(items.get(1).get_rss_title());
		assertEquals("只有内容", items.get(1).get_description());
	}

	@Test
	public void brokenFeedKeepsTheItemsFinishedBeforeTheFault() {
		// The second item and the channel never close, so only the first item is returned.
		ArrayList<RssBean> items = parse("<rss><channel><item><title>一</title></item><item><title>二</title></channel>");

		assertEquals(1, items.size());
		assertEquals("一", items.get(0).get_rss_title());
	}
}
