/*
 * Binds one product comment. The row carries name, time, SKU, expandable content, a shop reply and
 * a photo grid, plus an optional follow-up comment with its own interval title, reply, content and
 * photos. The texts are URL-decoded as UTF-8. The expand state of both content views is written
 * back into the item, so a recycled row shows it the same way. Photo taps go to
 * CommentFragment.getInstance().bigImg with the list and the tapped index.
 */
package com.fenvonix.app.youhui.newHome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.durian.lib.baserRecyclerViewAdapterHelper.BaseQuickAdapter;
import com.durian.lib.baserRecyclerViewAdapterHelper.BaseViewHolder;
import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.homepage.fragment.CommentFragment;
import com.fenvonix.app.youhui.newHome.entity.CommentEntity;
import com.fenvonix.app.youhui.newHome.widgets.ExpandTextView;
import com.fenvonix.app.youhui.newHome.widgets.MultiImageView;

import java.net.URLDecoder;
import java.util.ArrayList;

public class CommentAdapter extends BaseQuickAdapter<CommentEntity.ResponseDataBean.ListsBean, BaseViewHolder> {


    /**
     * Passed to MultiImageView.setList when building the photo grids.
     */
    Context context;

    public CommentAdapter(Context context) {
        // Starts with no data; cleanRV empties the list before a reload.
        super(R.layout.item_comment_all, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentEntity.ResponseDataBean.ListsBean commentItem) {

        helper.setText(R.id.tv_comment_name, commentItem.getNickname());
        helper.setText(R.id.tv_comment_time, commentItem.getComment_time());
        helper.setText(R.id.tv_comment_size, commentItem.getAuction_sku());

        ExpandTextView contentTv = helper.getView(R.id.tv_comment_content);
        final String content = commentItem.getContent();
        if (!TextUtils.isEmpty(content)) {
            // The saved expand state is applied first. The listener then records later toggles on
            // the item, so scrolling away and back keeps them.
            contentTv.setExpand(commentItem.isExpand());
            contentTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                @Override
                public void statusChange(boolean isExpand) {
                    commentItem.setExpand(isExpand);
                }
            });
            String contentBodyStr = "";
            // Content is URL-decoded as UTF-8; on any decoding exception the empty string stays
            // and the view shows blank text.
            try {
                contentBodyStr = URLDecoder.decode(content, "UTF-8");
            } catch (Exception e) {
            }
            contentTv.setText(contentBodyStr);
        }
        // The view is hidden for null or empty content, so a recycled row never shows an earlier
        // comment's text.
        contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);


        // The shop reply is shown only when reply_content differs from the empty string, and it is
        // decoded the same way as the content.
        if (!commentItem.getReply_content().equals("")) {
            helper.getView(R.id.tv_comment_reply).setVisibility(View.VISIBLE);
            String contentBodyReply = "";
            try {
                contentBodyReply = URLDecoder.decode(commentItem.getReply_content(), "UTF-8");
            } catch (Exception e) {
            }
            helper.setText(R.id.tv_comment_reply, contentBodyReply);
        } else {
            helper.getView(R.id.tv_comment_reply).setVisibility(View.GONE);
        }

        MultiImageView multiImageView = helper.getView(R.id.tv_comment_multi);
        final ArrayList<String> photos = commentItem.getPics();
        // The photo grid shows only for a non-null, non-empty list.
        if (photos != null && photos.size() > 0) {
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setList(context, photos);
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CommentFragment.getInstance().bigImg(photos, position);
                }

            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }

        // A null comment_interval on the append object means there is no follow-up. Then the
        // divider, title and follow-up reply are all hidden.
        final CommentEntity.ResponseDataBean.ListsBean.Append_comment commentAdd = commentItem.getAppend_comment();
        //判断是否有追评
        if (commentAdd.getComment_interval() != null) {
            helper.getView(R.id.tv_comment_addline).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_comment_addtitle).setVisibility(View.VISIBLE);

            // The title text is set only for a non-empty interval; an empty interval hides the title.
            if (!commentAdd.getComment_interval().equals("")) {
                helper.setText(R.id.tv_comment_addtitle, commentAdd.getComment_interval());
            } else {
                helper.getView(R.id.tv_comment_addtitle).setVisibility(View.GONE);
            }
            // The follow-up reply follows the same rule as the main reply: shown and decoded only
            // when non-empty.
            if (!commentAdd.getReply_content().equals("")) {
                helper.getView(R.id.tv_comment_addreply).setVisibility(View.VISIBLE);
                String contentBodyReply = "";
                try {
                    contentBodyReply = URLDecoder.decode(commentAdd.getReply_content(), "UTF-8");
                } catch (Exception e) {
                }
                helper.setText(R.id.tv_comment_addreply, contentBodyReply);
            } else {
                helper.getView(R.id.tv_comment_addreply).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tv_comment_addline).setVisibility(View.GONE);
            helper.getView(R.id.tv_comment_addtitle).setVisibility(View.GONE);
            helper.getView(R.id.tv_comment_addreply).setVisibility(View.GONE);
        }
        // The follow-up content and photos sit outside the interval check, so they show whenever
        // they are present, even with a null interval.
        ExpandTextView contentAddTv = helper.getView(R.id.tv_comment_addcontent);
        final String contentZ = commentAdd.getContent();
        if (!TextUtils.isEmpty(contentZ)) {
            // Expand state for the follow-up is kept on the append object, apart from the main
            // comment's state.
            contentAddTv.setExpand(commentAdd.isExpand());
            contentAddTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                @Override
                public void statusChange(boolean isExpand) {
                    commentAdd.setExpand(isExpand);
                }
            });
            String contentZBodyStr = "";
            try {
                contentZBodyStr = URLDecoder.decode(contentZ, "UTF-8");
            } catch (Exception e) {
            }
            contentAddTv.setText(contentZBodyStr);
        }
        contentAddTv.setVisibility(TextUtils.isEmpty(contentZ) ? View.GONE : View.VISIBLE);

        MultiImageView MultiAddIv = helper.getView(R.id.tv_comment_addmulti);

        final ArrayList<String> photosZ = commentAdd.getPics();
        // Same rule as the main photos; the photosZ list captured here is what the tap handler
        // passes on.
        if (photosZ != null && photosZ.size() > 0) {
            MultiAddIv.setVisibility(View.VISIBLE);
            MultiAddIv.setList(context, photosZ);
            MultiAddIv.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CommentFragment.getInstance().bigImg(photosZ, position);
                }

            });
        } else {
            MultiAddIv.setVisibility(View.GONE);
        }

    }

    /**
     * Drops all comments and redraws, ready for a fresh first page.
     */
    public void cleanRV() {
        mData.clear();
        notifyDataSetChanged();
    }
}
