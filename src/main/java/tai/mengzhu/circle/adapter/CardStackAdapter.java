/*
 * Supplies cards to a StackCardsView from a list of DataModel. Each card inflates item_card once
 * and is then reused through a holder stored in its tag, and the holder loads the model's image
 * with Glide. moveToBack rotates a model to the end of the list so the stack can cycle, and an
 * optional listener is called from getView before each bind.
 */
package tai.mengzhu.circle.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.beyondsw.lib.widget.StackCardsView;
import com.bumptech.glide.Glide;
import com.iyhun.zband.ai.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.entity.DataModel;

public class CardStackAdapter extends StackCardsView.Adapter {
    private List<DataModel> models = new ArrayList<>();
    private OnCardBoundListener listener;

    public CardStackAdapter(List<DataModel> models) {
        // The caller's list is kept, not copied, so moveToBack also reorders the list the caller
        // holds.
        this.models = models;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardViewHolder holder;
        // A null convertView means no recycled card is available; otherwise its tag already holds
        // the holder that was created for it.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_card, null);
            holder = new CardViewHolder(convertView);
        } else {
            holder = ((CardViewHolder) convertView.getTag());
        }
        if (listener != null) {
            listener.onCardBound(models.get(0));
        }
        holder.bind(models.get(position));
        return convertView;
    }

    public void moveToBack(int position) {
        // Removes the model, then appends it, and sends a matching notification for each step;
        // e.g. with 5 models and position 0, removal is reported at 0 and insertion at 4, and the
        // count stays 5.
        DataModel model = models.get(position);
        models.remove(position);
        notifyItemRemoved(position);
        models.add(model);
        notifyItemInserted(models.size() - 1);
    }

    private static class CardViewHolder {
        private final QMUIRadiusImageView2 imageView;

        /**
         * Setting the tag here is what allows the recycled-view branch in getView to cast getTag back to
         * a holder.
         */
        CardViewHolder(View view) {
            imageView = view.findViewById(R.id.img);
            view.setTag(this);
        }

        void bind(DataModel model) {
            Glide.with(imageView).load(model.getImg())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(imageView);
        }
    }

    /**
     * Optional; getView checks for null, so leaving it unset only skips the callback.
     */
    public void setListener(OnCardBoundListener listener) {
        this.listener = listener;
    }

    public interface OnCardBoundListener {
        void onCardBound(DataModel model);
    }
}
