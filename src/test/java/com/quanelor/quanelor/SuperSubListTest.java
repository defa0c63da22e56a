/*
 * Opens the Teams page from row 5 of the Athletics sub list, as a user would. It checks the
 * header, the six rows, and the screen or intent that a tap on each row starts. In order, the rows
 * cover pdf, email, phone, link, text and event items.
 */
package com.quanelor.quanelor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;

public class SuperSubListTest extends AppTest {

	/** the Teams page of Lincoln High School's Athletics, opened as a user opens it */
	static Activity_SuperSubList teams() {
		return open(Activity_SuperSubList.class, tap(SubListTest.items(SubListTest.athletics()), 5));
	}

	@Test
	public void listsThePagesItemsAndEachOpensWhatItsTypeCallsFor() {
		Activity_SuperSubList teams = teams();
		assertEquals("Athletics", text(teams, R.id.txtSuperHeaderTitle));
		assertEquals("Lincoln High School", text(teams, R.id.txtSuperList));
		ListView items = (ListView) teams.findViewById(R.id.superSubList);
		assertEquals(6, items.getAdapter().getCount());
		assertEquals("Soccer Rules | Rules of play", row(items, 0));

		Intent pdf = tap(items, 0);
		assertEquals(Activity_PDF.class.getName(), pdf.getComponent().getClassName());
		assertEquals("https://athletics.lincolnhigh.example/soccer.pdf", pdf.getStringExtra("pdf_link"));
		// The flag travels as the string "false", not as a boolean extra.
		assertEquals("false", pdf.getStringExtra("bool"));

		// As in the sub list, the mail intent sits inside EXTRA_INTENT of the tapped row's intent.
		Intent email = tap(items, 1).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Arrays.asList("soccer@lincolnhigh.example"), Arrays.asList(email.getStringArrayExtra(Intent.EXTRA_EMAIL)));
		assertEquals("text/plain", email.getType());

		assertCallsAfterAsking(items, 2, "2175550102");

		Intent link = tap(items, 3);
		assertEquals(Activity_Link.class.getName(), link.getComponent().getClassName());
		assertEquals("https://soccer.lincolnhigh.example/", link.getStringExtra("link"));

		Intent text = tap(items, 4);
		assertEquals(Activity_Text.class.getName(), text.getComponent().getClassName());
		// Line breaks in the data reach the text screen unchanged, inside the one text extra.
		assertEquals("Practice at 4pm\nBring water to every practice.", text.getStringExtra("text"));

		Intent event = tap(items, 5);
		assertEquals(Activity_Event.class.getName(), event.getComponent().getClassName());
		assertEquals("Soccer Final", event.getStringExtra("event_title"));
		assertEquals("2027-05-20", event.getStringExtra("event_date"));
	}
}
