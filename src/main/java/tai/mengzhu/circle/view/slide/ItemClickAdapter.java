package tai.mengzhu.circle.view.slide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter that reports taps on its item views to onItemClick; subclasses need not
 * call super when binding.
 */
public abstract class ItemClickAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract void onItemClick(int pos, View view);

    @Override
    public void onViewAttachedToWindow(VH holder) {
        holder.itemView.setOnClickListener(view -> onItemClick(holder.getAdapterPosition(), view));
    }
}
