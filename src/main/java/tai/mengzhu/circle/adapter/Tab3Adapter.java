package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iyhun.zband.ai.R;

import tai.mengzhu.circle.entity.TypeModel;

/**
 * Menu item showing an icon with its title underneath.
 */
public class Tab3Adapter extends com.chad.library.adapter.base.BaseQuickAdapter<TypeModel, BaseViewHolder> {
    public Tab3Adapter() {
        super(R.layout.item_tab3);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        helper.setBackgroundResource(R.id.img, item.icon);
        // The title id comes from the banner library's R class, so item_tab3 must use that same
        // id.
        helper.setText(com.youth.banner.R.id.title, item.title);
    }
}
