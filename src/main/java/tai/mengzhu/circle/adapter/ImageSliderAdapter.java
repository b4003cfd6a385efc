/*
 * Backs a RecyclerView image slider. setImages replaces the URL list and refreshes,
 * onCreateViewHolder inflates item_image_details, and onBindViewHolder loads each URL into that
 * layout's img view with Glide. Item clicks arrive through the inherited onItemClick and are
 * passed on to the PageSelectListener as the clicked position.
 */
package tai.mengzhu.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.iyhun.zband.ai.R;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.view.slide.ItemClickAdapter;

public class ImageSliderAdapter extends ItemClickAdapter<ImageSliderAdapter.ImageViewHolder> {
    /**
     * Owned by the adapter; setImages copies entries into this list rather than replacing the
     * reference.
     */
    public List<String> images;
    private Context context;
    private PageSelectListener listener;

    public ImageSliderAdapter(Context context, PageSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.images = new ArrayList<>();
    }

    @Override
    public void onItemClick(int pos, View view) {
        if (listener != null) {
            listener.onPageSelected(pos);
        }
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // DATA keeps the downloaded source bytes in Glide's disk cache, so a revisited page is
        // decoded from disk instead of fetched again.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        Glide.with(context)
                .load(images.get(position))
                .placeholder(R.mipmap.img_default)
                .apply(options)
                .into(holder.imageView);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_image_details, parent, false);

        return new ImageViewHolder(itemView);
    }

    public void setImages(List<String> images) {
        // Clearing before addAll makes each call a full replacement rather than an append; the
        // argument must not be null, because addAll rejects it.
        if (this.images != null && this.images.size() > 0) this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public interface PageSelectListener {
        void onPageSelected(int position);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
        }
    }
}
