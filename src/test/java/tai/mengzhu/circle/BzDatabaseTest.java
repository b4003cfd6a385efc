/*
 * Checks BzDatabase against the bundled sample data under Robolectric. The first query copies
 * data.db into the app's database folder. Paging arguments are an offset followed by a count. Each
 * query leaves the number of SQLite connection pools unchanged. Expected URLs are built with
 * MainActivityTest.bz.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tai.mengzhu.circle.MainActivityTest.bz;

import android.database.sqlite.SQLiteDebug;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.data.BzDatabase;
import tai.mengzhu.circle.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class BzDatabaseTest {
    @Test
    public void firstUseCopiesTheBundledDatabase() {
        // The assertion below holds only if no query has run earlier in this test, because the
        // first query is what creates the copy.
        File copy = App.getContext().getDatabasePath("data.db");
        assertFalse(copy.exists());
        assertEquals(50, BzDatabase.getTxImages(0).size());
        assertTrue(copy.exists());
    }

    @Test
    public void pagingTakesOffsetThenCount() {
        // Offset 1 skips the first 动漫 row, id 71, and count 2 then takes ids 72 and 73.
        assertEquals(List.of(bz(72), bz(73)), BzDatabase.getImagesByType("动漫", 1, 2));
        List<DataModel> others = BzDatabase.getOtherModels(); // the first 60 are skipped
        assertEquals(10, others.size());
        assertEquals(61, others.get(0).getId());
        List<String> secondPage = BzDatabase.getTxImages(50); // pages of 50
        assertEquals(10, secondPage.size());
        assertEquals("https://example.com/tx/51.jpg", secondPage.get(0));
    }

    /** The connections that SQLite's own dump lists as open. */
    private static int openConnections() {
        StringBuilder dump = new StringBuilder();
        SQLiteDebug.dump(line -> dump.append(line).append('\n'), new String[0]);
        // Splitting with limit -1 keeps trailing empty pieces, so n headers yield n + 1 pieces;
        // for example, two pools give three pieces, which counts as 2.
        return dump.toString().split("Connection pool for", -1).length - 1;
    }

    @Test
    public void everyQueryClosesItsConnection() {
        // The count is measured rather than assumed to be zero, since pools may already be open
        // before the test's queries.
        int before = openConnections();
        BzDatabase.getOtherModels();
        BzDatabase.getImagesByType("动漫", 0, 30);
        BzDatabase.getRandomImages(5);
        BzDatabase.getImagesByTags("影视", 0, 30);
        BzDatabase.getTxImages(0);
        assertEquals(before, openConnections());
    }
}
