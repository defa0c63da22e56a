/*
 * Opens the Athletics sub list of one school the way a user reaches it, by a tap on the school
 * info list. It then checks the header, the nine rows and what a tap on each row starts, with one
 * row for each item type. athletics() and items() are shared with SuperSubListTest, which goes one
 * level deeper.
 */
package com.quanelor.quanelor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;

public class SubListTest extends AppTest {

	/** the Athletics item of Lincoln High School's list, opened as a user opens it */
	static Activity_SubList athletics() {
		// The sub list is opened with the intent the tap started, not one built here, so the
		// extras the info screen passes are checked as well.
		Intent opened = tap(SchoolInfoTest.items(SchoolInfoTest.schoolInfo("101", "Lincoln High School")), 7);
		return open(Activity_SubList.class, opened);
	}

	static ListView items(Activity_SubList subList) {
		return (ListView) subList.findViewById(R.id.subList);
	}

	@Test
	public void listsTheSubItemsUnderTheSchoolsHeader() {
		Activity_SubList subList = athletics();
		assertEquals("Athletics", text(subList, R.id.txtTitle));
		assertEquals("Lincoln High School", text(subList, R.id.txtSchoolName));
		assertEquals(Color.parseColor("#1A3C6E"), background(subList, R.id.linear7));
		assertEquals(9, items(subList).getAdapter().getCount());
		assertEquals("Basketball Schedule | Home games this winter", row(items(subList), 0));
	}

	@Test
	public void eachSubItemOpensWhatItsTypeCallsFor() {
		ListView items = items(athletics());

		// Rows are tapped in order, one item type each: news, phone, link, text, page, super sub
		// list, event, email and pdf.
		assertEquals("Home games on Fridays at 7pm.", tap(items, 0).getStringExtra("news"));

		assertCallsAfterAsking(items, 1, "2175550101");

		Intent link = tap(items, 2);
		assertEquals(Activity_Link.class.getName(), link.getComponent().getClassName());
		assertEquals("https://athletics.lincolnhigh.example/", link.getStringExtra("link"));

		Intent text = tap(items, 3);
		assertEquals(Activity_Text.class.getName(), text.getComponent().getClassName());
		assertEquals("Tryouts start in August.", text.getStringExtra("text"));

		Intent page = tap(items, 4);
		assertEquals(Activity_Page.class.getName(), page.getComponent().getClassName());
		assertEquals("Physicals are due before tryouts.", page.getStringExtra("page_desc"));

		Intent superSubList = tap(items, 5);
		assertEquals(Activity_SuperSubList.class.getName(), superSubList.getComponent().getClassName());
		// The page's children travel as lists of strings, checked here by the title list;
		// SuperSubListTest then shows them as six rows.
		assertEquals(6, superSubList.getStringArrayListExtra("arrayTitle").size());

		Intent event = tap(items, 6);
		assertEquals(Activity_Event.class.getName(), event.getComponent().getClassName());
		assertEquals("District Tournament", event.getStringExtra("event_title"));
		assertEquals("2027-04-17", event.getStringExtra("event_date"));
		assertEquals("The district tournament", event.getStringExtra("event_data"));

		// The email row's intent carries the mail intent in EXTRA_INTENT, the way a chooser intent
		// does, so the address and the type are read from that inner intent.
		Intent email = tap(items, 7).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Arrays.asList("ad@lincolnhigh.example"), Arrays.asList(email.getStringArrayExtra(Intent.EXTRA_EMAIL)));
		assertEquals("text/plain", email.getType());

		Intent pdf = tap(items, 8);
		assertEquals(Activity_PDF.class.getName(), pdf.getComponent().getClassName());
		assertEquals("https://athletics.lincolnhigh.example/rules.pdf", pdf.getStringExtra("pdf_link"));
	}
}
