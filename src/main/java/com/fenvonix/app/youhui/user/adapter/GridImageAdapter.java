/*
 * Shows picked LocalMedia items in a grid, plus one trailing add cell while fewer than selectMax
 * are picked. The host sets the list, the cap and the item listener, and must refresh the adapter
 * itself. The add cell calls the constructor's listener and an image calls the item listener. The
 * delete badge removes the item from the host's own list and rebinds the grid.
 */
package com.fenvonix.app.youhui.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvonix.app.youhui.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片网格，未选满时末尾是“添加”格
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    /**
     * Stores the caller's list object itself, so deletions made here change that list too.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener mOnItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * Neither setter notifies the RecyclerView, so refresh afterwards; a null list makes
     * getItemCount throw.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, 3 items give 4 cells with the add cell at position 3; 9 items give 9
        // cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Holders are recycled, so each branch resets the image, visibility and item click.
        if (position == list.size()) {
            holder.ivImage.setImageDrawable(null);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.tvDel.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        holder.tvAdd.setVisibility(View.GONE);
        holder.tvDel.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(list.get(position).getPath()).into(holder.ivImage);
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time because deletions shift positions; the checks skip removed
                // holders and stale indexes.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full rebind brings the add cell back, e.g. 9 of 9 becomes 8 items plus the
                    // add cell.
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no null check, so set the item listener before any tap; NO_POSITION is
                // passed on unchanged.
                mOnItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvAdd;
        final TextView tvDel;

        ViewHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.iv_grid_image);
            tvAdd = (TextView) view.findViewById(R.id.tv_grid_image_add);
            tvDel = (TextView) view.findViewById(R.id.tv_grid_image_del);
        }
    }
}
