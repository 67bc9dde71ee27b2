/*
 * Runs the screens that fetch over the network against a MovieSite serving a temporary folder on
 * loopback, so posters and review feeds come from files each test writes. Posters are checked by
 * the decoded bitmap's size, by cache files under /sdcard/movie_img and by the progress bar.
 * Reviews are checked by the feed's parsed rows or by the no-reviews line. The site is stopped
 * after each test.
 */
package com.ValteRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import moviesite.MovieSite;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PostersAndReviewsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private MovieSite site;
	private String address;
	private ActivityController<MoviesView> home;

	@Before
	public void setUp() throws Exception {
		// The device's SD card.
		new File("/sdcard").mkdir();
		// Both cached posters are removed so that a copy from an earlier test can't stand in for a
		// download.
		new File("/sdcard/movie_img/p1.jpg").delete();
		new File("/sdcard/movie_img/large_p2.jpg").delete();
		// Port 0 lets the server pick a free port, which is read back for the base address.
		site = new MovieSite(folder.getRoot(), 0);
		address = "http://127.0.0.1:" + site.getPort();
		home = Robolectric.buildActivity(MoviesView.class).setup();
	}

	@After
	public void tearDown() {
		site.stop();
	}

	private File serve(String path, String content) throws Exception {
		File file = new File(folder.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content.getBytes("UTF-8"));
		return file;
	}

	private File servePoster(String path, int width, int height) throws Exception {
		File file = serve(path, "");
		// A freshly made BufferedImage is all black; only its size matters, as shows() identifies
		// a poster by width and height.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file;
	}

	private static boolean shows(ImageView view, int width, int height) {
		return view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight() == height;
	}

	/** Pauses the screen it comes from, then builds the movie's screen as MovieItems hands it on. */
	private ActivityController<MovieDetails> details(ActivityController<?> from, MovieInfo movie) {
		from.pause();
		return Robolectric.buildActivity(MovieDetails.class,
				new Intent(from.get(), MovieDetails.class).putExtra("movie_detail", movie));
	}

	/** Adds the movie to the open collection's list and builds its row's poster. */
	@SuppressWarnings("unchecked")
	private static ImageView rowPoster(ListView list, MovieInfo movie) {
		ArrayAdapter<MovieInfo> adapter = (ArrayAdapter<MovieInfo>) list.getAdapter();
		// Adding to the adapter and then asking for the new last row with no convertView runs the
		// row-building code, which starts the poster load for that movie.
		adapter.add(movie);
		return (ImageView) adapter.getView(adapter.getCount() - 1, null, list).findViewById(R.id.ItemImage);
	}

	private MovieInfo movie(String link) {
		MovieInfo movie = new MovieInfo();
		movie.set_title1("样片");
		movie.set_img_link(link);
		// Small and large links are the same, so the list row and the details screen request the
		// same file.
		movie.set_large_img(link);
		// The review link ends in /subject/1/, and the feed the reviews screen reads is served at
		// feed/subject/1/reviews.
		movie.set_movie_review_link(address + "/subject/1/");
		return movie;
	}

	private ActivityController<RssReview> reviews(ActivityController<?> from) throws Exception {
		ActivityController<MovieDetails> details = details(from, movie("")).setup();
		// The discussion line starts RssReview with the review link as URL and the movie title as
		// title1.
		details.get().findViewById(R.id.discussion).performClick();
		ActivityController<RssReview> reviews = Screens.next(details, RssReview.class);
		assertEquals(address + "/subject/1/", reviews.get().getIntent().getStringExtra("URL"));
		assertEquals("样片", reviews.get().getIntent().getStringExtra("title1"));
		return reviews;
	}

	@Test
	public void rowPosterIsDownloadedOnceThenReadFromTheCard() throws Exception {
		File served = servePoster("img/p1.jpg", 17, 23);
		ListView list = (ListView) Screens.collection(home, 3).get().findViewById(R.id.listview);
		ImageView downloaded = rowPoster(list, movie(address + "/img/p1.jpg"));
		// The first row has no cached copy, so the test waits for the download, and then the file
		// must be on the card.
		Screens.await(() -> shows(downloaded, 17, 23));
		assertTrue(new File("/sdcard/movie_img/p1.jpg").isFile());

		// The served file is gone and nothing is awaited, so the second row can only show the
		// poster by reading it from the card at once.
		served.delete();
		assertTrue(shows(rowPoster(list, movie(address + "/img/p1.jpg")), 17, 23));
	}

	@Test
	public void bigPosterShowsProgressThenPictureAndIsCached() throws Exception {
		File served = servePoster("img/p2.jpg", 29, 31);
		ActivityController<MovieDetails> first = details(home, movie(address + "/img/p2.jpg"));
		MovieDetails screen = first.create().get();
		View bar = screen.findViewById(R.id.ProgressBar);
		ImageView poster = (ImageView) screen.findViewById(R.id.Imagedetail);
		// Checked before the screen shows, as showing it runs what a finished download posted.
		assertEquals(View.VISIBLE, bar.getVisibility());
		first.start().resume().visible();

		Screens.await(() -> shows(poster, 29, 31));
		assertEquals(View.GONE, bar.getVisibility());
		// The big poster is cached under its file name with a large_ prefix.
		assertTrue(new File("/sdcard/movie_img/large_p2.jpg").isFile());

		served.delete();
		// Built without waiting and with the file no longer served, so the picture and the hidden
		// bar must come straight from the cache.
		MovieDetails again = details(first, movie(address + "/img/p2.jpg")).setup().get();
		assertTrue(shows((ImageView) again.findViewById(R.id.Imagedetail), 29, 31));
		assertEquals(View.GONE, again.findViewById(R.id.ProgressBar).getVisibility());
	}

	@Test
	public void postersShowWhenTheCardHasNoFolderForThem() throws Exception {
		servePoster("img/p1.jpg", 17, 23);
		File cache = new File("/sdcard/movie_img");
		// A plain file takes the folder's path, so the cache folder can't be created, and the
		// posters must still show from the download.
		cache.delete();
		assertTrue(cache.createNewFile());
		try {
			ActivityController<MovieItems> items = Screens.collection(home, 3);
			ListView list = (ListView) items.get().findViewById(R.id.listview);
			ImageView row = rowPoster(list, movie(address + "/img/p1.jpg"));
			MovieDetails screen = details(items, movie(address + "/img/p1.jpg")).setup().get();
			ImageView poster = (ImageView) screen.findViewById(R.id.Imagedetail);

			Screens.await(() -> shows(row, 17, 23) && shows(poster, 17, 23));
		} finally {
			cache.delete();
		}
	}

	@Test
	public void posterLinkNotEndingInJpgAsksForNoDownload() throws Exception {
		servePoster("img/p3.png", 13, 11);
		MovieInfo movie = movie(address + "/img/p3.png");
		ActivityController<MovieItems> items = Screens.collection(home, 3);
		ListView list = (ListView) items.get().findViewById(R.id.listview);
		ImageView row = rowPoster(list, movie);
		MovieDetails screen = details(items, movie).setup().get();
		// The progress bar is already hidden right after setup.
		assertEquals(View.GONE, screen.findViewById(R.id.ProgressBar).getVisibility());

		// Gives any download that had been started time to finish and post its result, so the
		// checks below can show that nothing appeared.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(shows(row, 13, 11));
		assertFalse(shows((ImageView) screen.findViewById(R.id.Imagedetail), 13, 11));
	}

	@Test
	public void reviewsListTheFeedsItems() throws Exception {
		// Spaces around the first item's title and description must be trimmed in the shown rows,
		// and the channel title must not become a row.
		serve("feed/subject/1/reviews", "<rss><channel><title>频道</title><item><title> 好片 </title>"
				+ "<description> 值得一看 </description></item><item><title>二</title><description>三</description>"
				+ "</item></channel></rss>");
		RssReview screen = reviews(home).get();
		ListView list = (ListView) screen.findViewById(R.id.rssList);
		Screens.await(() -> list.getAdapter().getCount() == 2);

		// The heading is built from the title1 extra.
		assertEquals("关于样片的最新评论", ((TextView) screen.findViewById(R.id.rsstext)).getText().toString());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("好片", ((TextView) row.findViewById(R.id.rsstitle)).getText().toString());
		assertEquals("值得一看", ((TextView) row.findViewById(R.id.description)).getText().toString());
		assertEquals(View.VISIBLE, list.getVisibility());
	}

	@Test
	public void noReviewsWhenTheFeedIsEmptyOrNothingAnswers() throws Exception {
		serve("feed/subject/1/reviews", "<rss><channel><title>频道</title></channel></rss>");
		ActivityController<RssReview> emptyFeed = reviews(home);
		assertShowsNoReviews(emptyFeed.get());

		// With the server stopped nothing answers, and the screen must still show the no-reviews
		// line and hide the list.
		site.stop();
		assertShowsNoReviews(reviews(emptyFeed).get());
	}

	private static void assertShowsNoReviews(RssReview screen) throws InterruptedException {
		TextView line = (TextView) screen.findViewById(R.id.review);
		Screens.await(() -> line.getText().toString().equals("暂无影评"));
		assertEquals(View.GONE, screen.findViewById(R.id.rssList).getVisibility());
	}

	@Test
	public void reviewLineOpensTheFullReviewsPage() throws Exception {
		RssReview screen = reviews(home).get();
		screen.findViewById(R.id.review).performClick();

		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		// The review line opens the review link, with reviews appended, as a VIEW intent.
		assertEquals(address + "/subject/1/reviews", page.getDataString());
	}
}
