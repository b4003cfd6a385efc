/*
 * Binds TypeModel items to item_tab3 rows: the img view's background comes from the model's icon
 * and the title view's text from its title, with BaseQuickAdapter calling convert for each bound
 * item.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iyhun.zband.ai.R;

import tai.mengzhu.circle.entity.TypeModel;

public class Tab3Adapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
    public Tab3Adapter() {
        super(R.layout.item_tab3);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        helper.setBackgroundResource(R.id.img, item.icon);
        helper.setText(R.id.title, item.title);
    }
}
