/*
 * Keeps two static TypeModel lists that are filled on first request: 18 categories and 6 tab menu
 * entries, each with a title, a mipmap icon and an int third value. Later calls return the same
 * filled list.
 */
package tai.mengzhu.circle.data;

import com.iyhun.zband.ai.R;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.entity.TypeModel;

public class TypeRepository {
    /**
     * Shared by every caller; the getters hand out these instances, so a change made through a
     * returned list is seen everywhere.
     */
    private static final List<TypeModel> categories = new ArrayList<>();
    private static final List<TypeModel> tabMenus = new ArrayList<>();

    public static List<TypeModel> getCategories() {
        // The isEmpty check means the list is filled once; if a caller clears the returned list,
        // it is refilled on the next call.
        if (categories.isEmpty()) {
            categories.add(new TypeModel("动漫", R.mipmap.iv0, 0));
            categories.add(new TypeModel("游戏", R.mipmap.iv1, 0));
            categories.add(new TypeModel("萌宠", R.mipmap.iv2, 0));
            categories.add(new TypeModel("旅行", R.mipmap.iv3, 0));
            categories.add(new TypeModel("汽车", R.mipmap.iv4, 0));
            categories.add(new TypeModel("影视", R.mipmap.iv5, 1));
            categories.add(new TypeModel("爱情", R.mipmap.iv6, 1));
            categories.add(new TypeModel("帅哥", R.mipmap.iv7, 1));
            categories.add(new TypeModel("植物", R.mipmap.iv8, 1));
            categories.add(new TypeModel("体育", R.mipmap.iv9, 1));
            categories.add(new TypeModel("美女", R.mipmap.iv10, 0));
            categories.add(new TypeModel("风景", R.mipmap.iv11, 0));
            categories.add(new TypeModel("创意", R.mipmap.iv12, 1));
            categories.add(new TypeModel("头像", R.mipmap.iv13, 2));
            categories.add(new TypeModel("美食", R.mipmap.iv14, 1));
            categories.add(new TypeModel("城市", R.mipmap.iv15, 1));
            categories.add(new TypeModel("艺术", R.mipmap.iv16, 1));
            categories.add(new TypeModel("中国风", R.mipmap.iv17, 1));
        }
        return categories;
    }

    /**
     * Uses the same lazy fill as getCategories; entries keep the order in which they are added.
     */
    public static List<TypeModel> getTabMenus() {
        if (tabMenus.isEmpty()) {
            tabMenus.add(new TypeModel("随机", R.mipmap.tab3_menu0, 3));
            tabMenus.add(new TypeModel("插画", R.mipmap.tab3_menu1, 1));
            tabMenus.add(new TypeModel("天空", R.mipmap.tab3_menu3, 1));
            tabMenus.add(new TypeModel("搞笑", R.mipmap.tab3_menu4, 1));
            tabMenus.add(new TypeModel("个性", R.mipmap.tab3_menu5, 1));
            tabMenus.add(new TypeModel("科幻", R.mipmap.tab3_menu6, 1));
        }
        return tabMenus;
    }
}
