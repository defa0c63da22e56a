/*
 * Opens each detail screen with the very intent that tapping a row of a school's list or of a
 * sub-list produced, then checks the texts, colors and WebView URLs that the screen shows from
 * those extras. The last test queues background work instead of running it, closes screens
 * mid-load, and checks that no loading dialog stays showing, both before and after the queued work
 * and its results run.
 */
package com.quanelor.quanelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class DetailScreensTest extends AppTest {

	/**
	 * The header background and header text color expected on school 101's screens.
	 */
	private final int navy = Color.parseColor("#1A3C6E"), white = Color.parseColor("#FFFFFF");

	@Test
	public void newsTextAndEventOfASchoolsListShowWhatTheyCarry() {
		ListView items = SchoolInfoTest.items(SchoolInfoTest.schoolInfo("101", "Lincoln High School"));

		// Row 4 of school 101's list is its news item; passing its tap intent to open hands the
		// screen exactly the extras the list put in.
		Activity_News news = open(Activity_News.class, tap(items, 4));
		assertEquals("Snow Day", text(news, R.id.txtNewsTitle));
		assertEquals("No classes on Monday because of snow.", text(news, R.id.txtNews));
		assertEquals("Lincoln High School", text(news, R.id.txtHead));
		assertEquals(white, textColor(news, R.id.txtHead));
		assertEquals(navy, background(news, R.id.linear8));
		assertEquals(Color.parseColor("#C0C0C0"), background(news, R.id.viewEndLine));

		Activity_Text text = open(Activity_Text.class, tap(items, 5));
		assertEquals("Welcome", text(text, R.id.textTitle));
		assertEquals("Welcome back to a new school year.", text(text, R.id.textDetails));
		assertEquals("Lincoln High School", text(text, R.id.textText));
		assertEquals(navy, background(text, R.id.linear10));

		Activity_Event event = open(Activity_Event.class, tap(items, 6));
		assertEquals("Homecoming", text(event, R.id.textEventTitle));
		assertEquals("Lincoln High School", text(event, R.id.txtSchoolTitleEvent));
		assertEquals(Color.parseColor("#FFD700"), textColor(event, R.id.textEventTitle));
	}

	@Test
	public void eventAndPageOfASubListShowWhatTheyCarry() {
		// Positions 4 and 6 of this sub-list hold a page and an event.
		ListView items = SubListTest.items(SubListTest.athletics());

		Activity_Event event = open(Activity_Event.class, tap(items, 6));
		assertEquals("District Tournament", text(event, R.id.textEventTitle));
		assertEquals("2027-04-17", text(event, R.id.textDate));
		assertEquals("The district tournament", text(event, R.id.textData));
		assertEquals("Lincoln High School", text(event, R.id.txtSchoolTitleEvent));

		Activity_Page page = open(Activity_Page.class, tap(items, 4));
		assertEquals("Sports Forms", text(page, R.id.txtTitle1));
		assertEquals("Physicals are due before tryouts.", text(page, R.id.textDesc));
		assertEquals("Lincoln High School", text(page, R.id.txtHeaderPage));
		assertEquals(navy, background(page, R.id.linear11));
	}

	@Test
	public void pdfAndLinkLoadInTheirWebViews() {
		ListView items = SchoolInfoTest.items(SchoolInfoTest.schoolInfo("101", "Lincoln High School"));

		// Row 1 is the link item; with no header image, the school name is shown as text.
		Activity_Link link = open(Activity_Link.class, tap(items, 1));
		assertEquals("https://www.lincolnhigh.example/",
				shadowOf((WebView) link.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals("Lincoln High School", text(link, R.id.headerText));
		assertEquals(Color.parseColor("#FFD700"), textColor(link, R.id.headerText));
		assertEquals(navy, background(link, R.id.linear20));
		assertEquals(Color.parseColor("#C0C0C0"), background(link, R.id.viewLineLink));

		Activity_PDF pdf = open(Activity_PDF.class, tap(items, 2));
		// The PDF is not loaded directly: its URL is percent-encoded with Uri.encode and passed to
		// the Google Docs viewer as its url parameter.
		assertEquals("https://docs.google.com/gview?embedded=true&url="
				+ Uri.encode("https://www.lincolnhigh.example/handbook.pdf"),
				shadowOf((WebView) pdf.findViewById(R.id.webviewPDF)).getLastLoadedUrl());
		assertEquals("Lincoln High School", text(pdf, R.id.txtHeadPDF));
		assertEquals(navy, background(pdf, R.id.linear12));
	}

	@Test
	public void aSchoolWithAHeaderImageShowsItInPlaceOfItsName() {
		// School 201 has a header image, so the header text stays empty and the served image, 7
		// pixels wide, is shown instead.
		ListView items = SchoolInfoTest.items(SchoolInfoTest.schoolInfo("201", "Shelbyville High School"));
		Activity_News news = open(Activity_News.class, tap(items, 0));
		BitmapDrawable header = (BitmapDrawable) ((ImageView) news.findViewById(R.id.imgHeader3)).getDrawable();
		assertEquals(7, header.getBitmap().getWidth());
		assertEquals("", text(news, R.id.txtHead));
		assertEquals("School ends at noon on Friday.", text(news, R.id.txtNews));
	}

	@Test
	public void aScreenClosedWhileItStillLoadsLeavesNoLoadingDialog() {
		// Both taps happen before the executor override below, so the lists still load at once.
		Intent welcome = tap(SchoolInfoTest.items(SchoolInfoTest.schoolInfo("101", "Lincoln High School")), 5)
				.putExtra("bool", "true");
		Intent physicals = tap(SubListTest.items(SubListTest.athletics()), 4).putExtra("bool", "true");
		List<Runnable> background = new ArrayList<Runnable>();
		// From here each AsyncTask's background work is only queued, so every screen opened next
		// is left in its loading state.
		ShadowPausedAsyncTask.overrideExecutor(background::add);

		// Destroying the screen while its task is pending must leave its loading dialog dismissed.
		Robolectric.buildActivity(Activity_Text.class, welcome).setup().pause().stop().destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Robolectric.buildActivity(Activity_Page.class, physicals).setup().pause().stop().destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Robolectric.buildActivity(Activity_SchoolInfo.class, new Intent().putExtra("school_id", "201")
				.putExtra("school_name", "Shelbyville High School")).setup().pause().stop().destroy();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Running the queued work now and delivering its results to the destroyed screens must not
		// bring a dialog back.
		background.forEach(Runnable::run);
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
