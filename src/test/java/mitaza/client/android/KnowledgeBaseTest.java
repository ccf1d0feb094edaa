/*
 * Walks the knowledge base screens under Robolectric. The library button opens
 * KnowledgeBaseActivity, a category button opens a filtered list, and a list row opens one entry's
 * text.
 */
package mitaza.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeBaseTest {

	@Test
	public void startOpensTheKnowledgeBase() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// The click only records the started Intent; the test inspects it instead of launching the
		// screen.
		main.findViewById(R.id.btn_library).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(KnowledgeBaseActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void categoryListsOnlyItsEntriesAndOpensOneWithParagraphs() {
		KnowledgeBaseActivity base = Robolectric.setupActivity(KnowledgeBaseActivity.class);
		base.findViewById(R.id.btn_wine).performClick();
		Intent category = shadowOf(base).getNextStartedActivity();
		// The category button passes its category name as the "type" extra, which the list screen
		// filters on.
		assertEquals("特色名酒", category.getStringExtra("type"));

		KnowSmokeActivity smoke = Robolectric.buildActivity(KnowSmokeActivity.class, category).setup().get();
		ListView list = (ListView) smoke.findViewById(R.id.list_knowtype);
		// Exactly two entries belong to this category, and each row shows that category.
		assertEquals(2, list.getAdapter().getCount());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView type = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_knowtype);
			assertEquals("特色名酒", type.getText().toString());
		}

		// Clicking a row's view must start the content screen; its Intent is then used to build
		// KnowContentActivity.
		list.getAdapter().getView(0, null, list).performClick();
		Intent entry = shadowOf(smoke).getNextStartedActivity();
		KnowContentActivity content = Robolectric.buildActivity(KnowContentActivity.class, entry).setup().get();
		String text = ((TextView) content.findViewById(R.id.txt_knowcontent)).getText().toString();
		// The shown text must contain a blank line between paragraphs and must not contain the
		// literal text nnnn.
		assertTrue(text.contains("\n\n"));
		assertTrue(!text.contains("nnnn"));
	}
}
