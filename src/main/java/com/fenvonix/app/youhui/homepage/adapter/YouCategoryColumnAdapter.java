/*
 * Fills a list view with category entries, each showing a name and an icon loaded through
 * GlideUtil. The int passed as textViewResourceId also selects the row layout. getView keeps the
 * looked-up child views in each row's tag, so recycled rows skip findViewById.
 */
package com.fenvonix.app.youhui.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvonix.app.youhui.R;
import com.fenvonix.app.youhui.durian.newUtils.GlideUtil;
import com.fenvonix.app.youhui.homepage.entity.YouCategoryBean;

import java.util.List;

public class YouCategoryColumnAdapter extends ArrayAdapter<YouCategoryBean.Response_data.Lists> {

	private LayoutInflater inflater;
	Context context;
	/**
	 * Layout selector: 1 uses item_you_categorycolumn and 2 uses item_youcategorycolumn_category.
	 * The constructor replaces this default.
	 */
	int tag = 1;

	public YouCategoryColumnAdapter(Context context, int textViewResourceId, List<YouCategoryBean.Response_data.Lists> objects) {
		super(context, textViewResourceId, objects);
		inflater = LayoutInflater.from(context);
		this.tag = textViewResourceId;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoldertui viewHolder = null;
		if (convertView == null) {
			if (tag == 1) {
				convertView = inflater.inflate(R.layout.item_you_categorycolumn, parent, false);
			} else if (tag == 2) {
				convertView = inflater.inflate(R.layout.item_youcategorycolumn_category, parent, false);
			}
			viewHolder = new ViewHoldertui();
			viewHolder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
			viewHolder.iv_item_icon = (ImageView) convertView.findViewById(R.id.iv_item_icon);
			// Storing the holder in the tag lets the else branch below recover it when the list
			// hands back a recycled row.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHoldertui) convertView.getTag();
		}

		YouCategoryBean.Response_data.Lists tuijian = getItem(position);
		viewHolder.tv_item_name.setText(tuijian.getName());
		GlideUtil.getIntance().loaderNoBg(context, viewHolder.iv_item_icon, tuijian.getIcon());
		return convertView;

	}


	class ViewHoldertui {
		TextView tv_item_name;
		ImageView iv_item_icon;
	}
}
