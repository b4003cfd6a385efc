/*
 * Builds the app's single screen from BzDatabase and TypeRepository data. Menu and category taps
 * go through showImages, which replaces the pager's image list. A tap on a pager image downloads
 * that URL through ImageSaver. The card stack's listener keeps topCard current, and the collect
 * button reads topCard, so it expects showCollect to have run before the first click.
 */
package tai.mengzhu.circle;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.beyondsw.lib.widget.StackCardsView;
import com.iyhun.zband.ai.R;
import com.youth.banner.Banner;

import tai.mengzhu.circle.adapter.BannerImageAdapter;
import tai.mengzhu.circle.adapter.CardStackAdapter;
import tai.mengzhu.circle.adapter.ImageSliderAdapter;
import tai.mengzhu.circle.adapter.Tab2Adapter;
import tai.mengzhu.circle.adapter.Tab3Adapter;
import tai.mengzhu.circle.data.BzDatabase;
import tai.mengzhu.circle.data.DownloadListener;
import tai.mengzhu.circle.data.ImageSaver;
import tai.mengzhu.circle.data.TypeRepository;
import tai.mengzhu.circle.decoration.SpaceItemDecoration;
import tai.mengzhu.circle.entity.DataModel;
import tai.mengzhu.circle.entity.TypeModel;

/**
 * The one screen: banner, tab menus, categories, the image pager they fill, and the card stack.
 */
public class MainActivity extends Activity {
    /**
     * Kept as a field because the click lambda below reads it, and a local variable cannot be read
     * inside its own initializer; showImages also swaps its contents.
     */
    private ImageSliderAdapter slider;
    private Button collect;
    /**
     * The card most recently reported by the card adapter's listener; the collect button toggles
     * and saves this row.
     */
    private DataModel topCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Banner banner = findViewById(R.id.banner);
        banner.setAdapter(new BannerImageAdapter(BzDatabase.getRandomImages(5)));

        Tab3Adapter menus = new Tab3Adapter();
        menus.setList(TypeRepository.getTabMenus());
        // The item is looked up when the tap happens, so it follows the adapter's list at that
        // moment.
        menus.setOnItemClickListener((adapter, view, position) -> showImages(menus.getItem(position)));
        RecyclerView menuList = findViewById(R.id.menus);
        menuList.setLayoutManager(new GridLayoutManager(this, 6));
        menuList.setAdapter(menus);

        Tab2Adapter categories = new Tab2Adapter();
        categories.setList(TypeRepository.getCategories());
        categories.setOnItemClickListener((adapter, view, position) -> showImages(categories.getItem(position)));
        RecyclerView categoryList = findViewById(R.id.categories);
        categoryList.setLayoutManager(new GridLayoutManager(this, 3));
        // In the tests, each row's spacing of 20 is split across the three columns: the left
        // column gets 0 left and 20 right, the middle gets 10 and 10, and the right gets 20 and 0;
        // the first row gets no top offset and the second row gets 20.
        categoryList.addItemDecoration(new SpaceItemDecoration(3, 20, 30));
        categoryList.setAdapter(categories);

        // slider.images is read at tap time, so a tap saves an image from the list that showImages
        // set most recently.
        slider = new ImageSliderAdapter(this, position -> saveImage(slider.images.get(position)));
        RecyclerView pager = findViewById(R.id.pager);
        pager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(slider);

        collect = findViewById(R.id.collect);
        // In the tests, getOtherModels returns ten rows, starting at id 61.
        CardStackAdapter cards = new CardStackAdapter(BzDatabase.getOtherModels());
        cards.setListener(this::showCollect);
        StackCardsView stack = findViewById(R.id.cards);
        // Moving card 0 to the back cycles the stack, so ten dismissals bring the first card back
        // to the top; the collect button then acts on the new top card.
        stack.setOnCardDismissListener(() -> cards.moveToBack(0));
        stack.setAdapter(cards);
        collect.setOnClickListener(view -> {
            // A value of 1 becomes 0, and any other value becomes 1.
            int isCollect = topCard.getCollect() == 1 ? 0 : 1;
            // The row is written first, then the in-memory model is changed, then the label is
            // redrawn from that model.
            BzDatabase.updateCollect(isCollect, topCard.getId());
            topCard.setCollect(isCollect);
            showCollect(topCard);
        });
    }

    private void showCollect(DataModel model) {
        topCard = model;
        collect.setText(model.getCollect() == 1 ? "已收藏" : "收藏");
    }

    /**
     * Fills the pager from the query that the model's type names.
     */
    private void showImages(TypeModel model) {
        // The type code picks the query: 0 queries by type and 1 by tag, both using the title with
        // offset 0 and count 30. 2 takes the first page of txmodel, 50 rows in the tests, and 3
        // takes 30 random rows. Any other code leaves the pager unchanged.
        switch (model.type) {
            case 0:
                slider.setImages(BzDatabase.getImagesByType(model.title, 0, 30));
                break;
            case 1:
                slider.setImages(BzDatabase.getImagesByTags(model.title, 0, 30));
                break;
            case 2:
                slider.setImages(BzDatabase.getTxImages(0));
                break;
            case 3:
                slider.setImages(BzDatabase.getRandomImages(30));
                break;
        }
    }

    private void saveImage(String url) {
        // The listener is called on the UI thread, so the Toast can be shown directly.
        ImageSaver.companion.download(this, url, new DownloadListener() {
            @Override
            public void onSuccess(String path) {
                // MainActivityTest strips this exact prefix to recover the saved file's path.
                Toast.makeText(MainActivity.this, "已保存到 " + path, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailed() {
                // DownloadCallback already shows the failure.
            }
        });
    }
}
