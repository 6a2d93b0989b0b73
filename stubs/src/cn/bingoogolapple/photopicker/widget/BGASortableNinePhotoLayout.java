// Stand-in for BGAPhotoPicker 2.x (cn.bingoogolapple.photopicker), not served on Maven Central:
// a three-column grid of photos (path or URL) with a delete mark on each and a "+" cell while
// there is room; long-press drag reorders them; clicks go to the Delegate.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The data list is shared by the adapter, which shows one cell per path plus a trailing "+" cell,
 * and by the drag callback, which swaps entries in it; the adapter keeps no copy, so every change
 * to data must be followed by a notify call.
 */
public class BGASortableNinePhotoLayout extends RecyclerView {
    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);
        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);
        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);
        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private final ArrayList<String> data = new ArrayList<>();
    private int maxItemCount = 9;
    /**
     * Neither flag is ever changed in this stub, so the "+" cell and long-press dragging are
     * always on; the library's setPlusEnable and setSortable let a caller turn them off.
     */
    private boolean plusEnable = true, sortable = true;
    private Delegate delegate;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(new PhotoAdapter());
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(RecyclerView rv, ViewHolder from, ViewHolder to) {
                int f = from.getAdapterPosition(), t = to.getAdapterPosition();
                if (f < 0 || t < 0 || f >= data.size() || t >= data.size()) return false;
                Collections.swap(data, f, t);
                getAdapter().notifyItemMoved(f, t);
                if (delegate != null) delegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, f, t, data);
                return true;
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return sortable;
            }
        }).attachToRecyclerView(this);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        getAdapter().notifyDataSetChanged();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    /** The number of photos shown. */
    public int getItemCount() {
        return data.size();
    }

    public boolean isPlusEnable() {
        return plusEnable;
    }

    public boolean isSortable() {
        return sortable;
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos == null) return;
        data.addAll(photos);
        getAdapter().notifyDataSetChanged();
    }

    public void removeItem(int position) {
        data.remove(position);
        getAdapter().notifyDataSetChanged();
    }

    private static class PhotoHolder extends ViewHolder {
        final ImageView image;
        final TextView delete, plus;

        PhotoHolder(FrameLayout cell) {
            super(cell);
            image = new ImageView(cell.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
            plus = new TextView(cell.getContext());
            plus.setText("+");
            plus.setTextSize(32);
            plus.setGravity(Gravity.CENTER);
            plus.setBackgroundColor(Color.LTGRAY);
            cell.addView(plus, new FrameLayout.LayoutParams(-1, -1));
            delete = new TextView(cell.getContext());
            delete.setText("×");
            delete.setTextSize(18);
            cell.addView(delete, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
    }

    private class PhotoAdapter extends Adapter<PhotoHolder> {
        @Override
        public int getItemCount() {
            return data.size() + (plusEnable && data.size() < maxItemCount ? 1 : 0);
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            cell.setPadding(4, 4, 4, 4);
            return new PhotoHolder(cell);
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            boolean isPlus = position == data.size();
            holder.plus.setVisibility(isPlus ? VISIBLE : GONE);
            holder.image.setVisibility(isPlus ? GONE : VISIBLE);
            holder.delete.setVisibility(isPlus ? GONE : VISIBLE);
            if (!isPlus) Glide.with(getContext()).load(data.get(position)).into(holder.image);
            BGASortableNinePhotoLayout layout = BGASortableNinePhotoLayout.this;
            holder.itemView.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (delegate == null || p < 0) return;
                if (p == data.size()) delegate.onClickAddNinePhotoItem(layout, v, p, data);
                else delegate.onClickNinePhotoItem(layout, v, p, data.get(p), data);
            });
            holder.delete.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (delegate != null && p >= 0 && p < data.size()) delegate.onClickDeleteNinePhotoItem(layout, v, p, data.get(p), data);
            });
        }
    }
}
