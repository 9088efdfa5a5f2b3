/*
 * Checks that constructing ExternalDbOpenHelper creates the database file from the packaged asset,
 * and that getAllQuestions maps every column.
 */
package com.example.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExternalDbOpenHelperTest {

	@Test
	public void copiesThePackagedBankAndReturnsEveryRow() {
		Context context = RuntimeEnvironment.getApplication();
		File file = context.getDatabasePath("shahanatomy.sqlite");
		// Unless the file is absent here, the test could pass on an existing file without the
		// constructor's copy branch running.
		assertFalse(file.exists());

		List<Question> questions = new ExternalDbOpenHelper(context,
				"shahanatomy.sqlite").getAllQuestions();
		assertTrue(file.exists());
		assertEquals(1250, questions.size());
		// Index 17 is the 18th row. The expected strings show each column reaching its matching
		// getter, and the answer equals option B's text.
		Question q = questions.get(17);
		assertEquals("Question 18", q.getQUESTION());
		assertEquals("18 A", q.getOPTA());
		assertEquals("18 B", q.getOPTB());
		assertEquals("18 C", q.getOPTC());
		assertEquals("18 D", q.getOPTD());
		assertEquals("18 B", q.getANSWER());
		assertEquals("Explanation 18", q.getEXPLANATION());
	}
}
