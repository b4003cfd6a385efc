/*
 * Drives MainActivity under Robolectric against the bundled sample data. Helpers tap list items,
 * dismiss the top card and drain the main looper, so each assertion sees the screen after posted
 * work has run. Pager saves are checked against a MockWebServer, with a rewritten database row
 * pointing at it, and through the Toast text. Collect and dismiss tests read state back through
 * BzDatabase.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.beyondsw.lib.widget.StackCardsView;
import com.bumptech.glide.Glide;
import com.iyhun.zband.ai.R;
import com.youth.banner.Banner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.adapter.ImageSliderAdapter;
import tai.mengzhu.circle.data.BzDatabase;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    static String bz(int id) {
        return "https://example.com/bz/" + id + ".jpg";
    }

    @Before
    public void start() {
        // Glide's loads of the sample URLs stay paused: no test fetches them.
        Glide.with(RuntimeEnvironment.getApplication()).pauseAllRequests();
        activity = Robolectric.setupActivity(MainActivity.class);
        // Drains work the activity posted during setup, such as list layout, so views and child
        // counts are settled.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private void tap(int listId, int position) {
        ((RecyclerView) view(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private List<String> pagerImages() {
        return ((ImageSliderAdapter) ((RecyclerView) view(R.id.pager)).getAdapter()).images;
    }

    private void dismissTopCard() {
        StackCardsView stack = view(R.id.cards);
        // StackCardsView adds position 0 last and fires its dismiss listener when that card is
        // clicked.
        stack.getChildAt(stack.getChildCount() - 1).performClick();
    }

    /** Taps the first pager image and waits for the Toast that tells how saving it ended. */
    private String saveFirstPagerImage() throws InterruptedException {
        Toast before = ShadowToast.getLatestToast();
        tap(R.id.pager, 0);
        // Polls for up to 200 × 50 ms, about 10 seconds, idling the looper each time so the
        // UI-thread callback can post its Toast. The loop compares by identity against the Toast
        // that was current before the tap.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == before; i++) {
            Thread.sleep(50);
            idle();
        }
        // If no new Toast appeared, this returns the previous Toast's text.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void startShowsEveryPart() {
        // StackCardsView lays out at most three cards, however many rows the adapter holds.
        assertEquals(5, ((Banner<?, ?>) view(R.id.banner)).getAdapter().getRealCount());
        assertEquals(6, ((RecyclerView) view(R.id.menus)).getChildCount());
        assertEquals(18, ((RecyclerView) view(R.id.categories)).getChildCount());
        assertEquals(3, ((StackCardsView) view(R.id.cards)).getChildCount());
        assertEquals("收藏", ((Button) view(R.id.collect)).getText().toString());
    }

    @Test
    public void menuAndCategoryTapsFillThePagerByType() {
        tap(R.id.menus, 0); // 随机: random rows
        assertEquals(30, pagerImages().size());
        tap(R.id.categories, 0); // 动漫: by type
        assertEquals(List.of(bz(71), bz(72), bz(73)), pagerImages());
        tap(R.id.categories, 5); // 影视: by tag
        assertEquals(List.of(bz(92), bz(93), bz(94)), pagerImages());
        tap(R.id.categories, 13); // 头像: the first page of txmodel
        assertEquals(50, pagerImages().size());
        assertEquals("https://example.com/tx/1.jpg", pagerImages().get(0));
        assertEquals(50, ((RecyclerView) view(R.id.pager)).getAdapter().getItemCount());
    }

    @Test
    public void pagerTapSavesTheServedImage() throws Exception {
        MockWebServer server = new MockWebServer();
        // The first request gets the bytes and the second gets a 404. After shutdown, the third
        // request fails to connect.
        server.enqueue(new MockResponse().setBody("image bytes"));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
        server.start();
        // Row 71 is the first 动漫 image, so pointing it at the server makes the first pager item a
        // local download.
        new BzDatabase().openDatabase(activity).execSQL("update bzmodel set img = ? where id = 71",
                new Object[]{server.url("/71.png").toString()});
        // The pager is refilled so that it picks up the rewritten URL.
        tap(R.id.categories, 0);

        String told = saveFirstPagerImage();
        File saved = new File(told.substring("已保存到 ".length()));
        assertEquals(App.getContext().getDownloadPath(), saved.getParent());
        assertEquals("image bytes", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        assertEquals("下载失败", saveFirstPagerImage()); // the 404
        // The failed download left no file behind, so only the first save is in the folder.
        assertEquals(1, saved.getParentFile().list().length);

        server.shutdown();
        // A refused connection also ends in the same failure Toast.
        assertEquals("下载失败", saveFirstPagerImage());
    }

    @Test
    public void collectTapsPersistTheTopCardsState() {
        Button collect = view(R.id.collect);
        // The top card starts as the first row that getOtherModels returns.
        collect.performClick();
        assertEquals("已收藏", collect.getText().toString());
        assertEquals(1, BzDatabase.getOtherModels().get(0).getCollect());
        collect.performClick();
        assertEquals("收藏", collect.getText().toString());
        assertEquals(0, BzDatabase.getOtherModels().get(0).getCollect());
    }

    @Test
    public void dismissingTheTopCardMovesItToTheEnd() {
        dismissTopCard();
        // After one dismissal the top card is the second row, so only that row's collect flag
        // changes.
        view(R.id.collect).performClick();
        assertEquals(0, BzDatabase.getOtherModels().get(0).getCollect());
        assertEquals(1, BzDatabase.getOtherModels().get(1).getCollect());
        // Nine more dismissals make ten in all, which cycles through the ten cards back to the
        // first one.
        for (int i = 1; i < 10; i++) {
            dismissTopCard();
        }
        view(R.id.collect).performClick();
        assertEquals(1, BzDatabase.getOtherModels().get(0).getCollect());
    }

    @Test
    public void categorySpacingSplitsAcrossColumns() {
        RecyclerView categories = view(R.id.categories);
        // Each entry is the expected left, right and top offset for positions 0 to 3: the three
        // columns of the first row, then the first column of the second row.
        int[][] leftRightTop = {{0, 20, 0}, {10, 10, 0}, {20, 0, 0}, {0, 20, 20}};
        for (int position = 0; position < leftRightTop.length; position++) {
            Rect offsets = new Rect();
            categories.getItemDecorationAt(0).getItemOffsets(offsets, categories.getChildAt(position), categories, null);
            assertArrayEquals(leftRightTop[position], new int[]{offsets.left, offsets.right, offsets.top});
        }
    }
}
