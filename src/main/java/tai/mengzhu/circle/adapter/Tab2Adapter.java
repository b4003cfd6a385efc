/*
 * Shows each TypeModel as one item_tab2 row whose iv view takes the model's icon as its background
 * drawable; BaseQuickAdapter manages the holders and calls convert once per bound item.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iyhun.zband.ai.R;

import tai.mengzhu.circle.entity.TypeModel;

public class Tab2Adapter extends BaseQuickAdapter<TypeModel, BaseViewHolder> {
    public Tab2Adapter() {
        super(R.layout.item_tab2);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeModel item) {
        helper.setBackgroundResource(R.id.iv, item.icon);
    }
}
