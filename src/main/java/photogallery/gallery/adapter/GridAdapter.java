/*
 * Shows a scrollable list of collage layout previews and tracks which one is selected.
 * onBindViewHolder draws each layout into its row's SquareView, fills the pieces from the shared
 * bitmap list, and marks the row at selectedPosition with a different background. A tap goes to
 * onLayoutClicked, which passes the layout and its layout number to the listener, stores the new
 * position, and redraws every row. updateData swaps both lists at once, so layouts and bitmaps
 * always come from the same call.
 */
package photogallery.gallery.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import photogallery.gallery.R;
import photogallery.gallery.layer.slant.NumberSlantLayout;
import photogallery.gallery.layer.straight.NumberStraightLayout;
import photogallery.gallery.listerner.CustomLayout;
import photogallery.gallery.view.SquareView;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridViewHolder> {
    public List<CustomLayout> layouts;
    public List<Bitmap> bitmaps;
    public OnItemClickListener itemClickListener;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted before any
     * tap.
     */
    public int selectedPosition = 0;

    public GridAdapter() {
        bitmaps = new ArrayList<>();
        layouts = new ArrayList<>();
    }

    /**
     * A layout that is neither numbered type reports layout number 0. The full refresh at the end
     * rebinds every row, so the old highlight is cleared and the new one is drawn in a single
     * pass.
     */
    public final void onLayoutClicked(CustomLayout layout, int position, View view) {
        if (itemClickListener != null) {
            int layoutNumber = 0;
            if (layout instanceof NumberSlantLayout) {
                layoutNumber = ((NumberSlantLayout) layout).getLayoutNumber();
            } else if (layout instanceof NumberStraightLayout) {
                layoutNumber = ((NumberStraightLayout) layout).getLayoutNumber();
            }
            itemClickListener.onItemClick(layout, layoutNumber);
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.V, parent, false);
        return new GridViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        CustomLayout customLayout = layouts.get(position);
        // Each bind sets the drawing flags again, so a recycled holder never keeps settings from
        // the row it showed before. Touch is off, so taps reach the itemView listener instead.
        holder.squareView.setNeedDrawLine(true);
        holder.squareView.setNeedDrawOuterLine(true);
        holder.squareView.setTouchEnable(false);
        holder.squareView.setLineSize(6);
        holder.squareView.setQueShotLayout(customLayout);
        // The selected row gets one drawable as its background and every other row gets the other.
        if (selectedPosition == position) {
            holder.squareView.setBackground(ContextCompat.getDrawable(holder.squareView.getContext(), R.drawable.d));
        } else {
            holder.squareView.setBackground(ContextCompat.getDrawable(holder.squareView.getContext(), R.drawable.b));
        }
        // The lambda keeps the layout and position as they were at this bind.
        holder.itemView.setOnClickListener(view -> onLayoutClicked(customLayout, position, view));

        if (bitmaps != null) {
            int bitmapSize = bitmaps.size();
            // With more pieces than bitmaps, the bitmaps are reused in turn. For example, with 2
            // bitmaps and 5 pieces, i % 2 picks indices 0,1,0,1,0. An empty list, or one with at
            // least as many bitmaps as pieces, goes to setBitmaps instead.
            if (bitmapSize > 0 && customLayout.getPieceCount() > bitmapSize) {
                for (int i = 0; i < customLayout.getPieceCount(); i++) {
                    holder.squareView.addBitmap(bitmaps.get( i % bitmapSize));
                }
            } else {
                holder.squareView.setBitmaps(bitmaps);
            }
        }
    }

    /**
     * Both lists are kept by reference, not copied. Later changes the caller makes to them appear
     * on the next bind.
     */
    public void updateData(List<CustomLayout> layouts, List<Bitmap> bitmaps) {
        this.layouts = layouts;
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(CustomLayout layout, int position);
    }

    /**
     * This only changes the field. Rows show the new highlight the next time they are bound.
     */
    public void setSelectedPosition(int mChooseLayoutItem) {
        selectedPosition = mChooseLayoutItem;
    }

    @Override
    public int getItemCount() {
        // A null layout list counts as empty.
        return layouts == null ? 0 : layouts.size();
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {
        public SquareView squareView;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            squareView = itemView.findViewById(R.id.Y3);
        }
    }
}
