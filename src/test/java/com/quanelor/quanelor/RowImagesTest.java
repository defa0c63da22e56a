/*
 * Checks that a list row's image view shows the placeholder first and switches to its URL's image
 * once ImageLoader has downloaded it.
 */
package com.quanelor.quanelor;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.quanelor.quanelor.adapter.BaseAdapterSchoolInfo;
import com.quanelor.quanelor.global.SearchResults;

import java.util.ArrayList;

import org.junit.Test;

public class RowImagesTest extends AppTest {

	private static int shownWidth(ImageView image) {
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void aRowShowsThePlaceholderUntilTheImageOfItsUrlHasLoaded() throws InterruptedException {
		ListView items = SchoolInfoTest.items(SchoolInfoTest.schoolInfo("101", "Lincoln High School"));
		// a new list of the school's first item: nothing loaded for it yet
		ArrayList<SearchResults> first = new ArrayList<SearchResults>();
		first.add((SearchResults) items.getItemAtPosition(0));
		BaseAdapterSchoolInfo adapter = new BaseAdapterSchoolInfo(items.getContext(), first, "FFFFFF");
		ImageView image = (ImageView) adapter.getView(0, null, items).findViewById(R.id.imgViewLogo);
		// 48 is the placeholder's width here, and 7 is the served image's width.
		assertEquals(48, shownWidth(image));
		// The download runs on ImageLoader's own threads, so the test sleeps and idles the main
		// looper, where the bitmap is set, for up to 250 tries of 20 ms, about 5 seconds.
		for (int tries = 0; tries < 250 && shownWidth(image) != 7; tries++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals(7, shownWidth(image));
	}
}
