/*
 * Shows every module after the first four as a row with a shared background image, the module's
 * icon and its text. The constructor trims the list once, and getView picks a row layout by the
 * global Constants.Template value and fills it through a FinalBitmap loader.
 */
package com.quavonor.lalianpingtai530.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavonor.lalianpingtai530.R;
import com.quavonor.lalianpingtai530.bean.ModulesInfo;
import com.quavonor.lalianpingtai530.bean.ResInfo;
import com.quavonor.lalianpingtai530.utils.Constants;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MorePopAdapter extends BaseAdapter {

	private Context context;
	private List<ModulesInfo> ls;
	private FinalBitmap fb;
	private LinearLayout pop_item_ll;
	private TextView pop_item_img;
	private TextView pop_item_tv;
	private ResInfo resinfo;
	
	public MorePopAdapter(Context context, List<ModulesInfo> ls, ResInfo resinfo){
		this.context = context;
		// subList is a view from index 4 on, so 6 modules give 2 rows (indices 4 and 5), and a
		// list shorter than 4 throws IndexOutOfBoundsException.
		this.ls = ls.subList(4, ls.size());
		fb = FinalBitmap.create(context);
		this.resinfo = resinfo;
	}
	
	@Override
	public int getCount() {
		return ls.size();
	}

	@Override
	public Object getItem(int position) {
		return ls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps whichever layout it was first inflated with.
		if (convertView == null) {
			if (Constants.Template != 3) {
				convertView = LayoutInflater.from(context).inflate(R.layout.more_pop_item, null);
			} else if (Constants.Template == 3) {
				convertView = LayoutInflater.from(context).inflate(R.layout.template3_more_pop_item, null);
			}
		}
		pop_item_ll = convertView.findViewById(R.id.pop_item_ll);
		pop_item_img = convertView.findViewById(R.id.pop_item_img);
		pop_item_tv = convertView.findViewById(R.id.pop_item_tv);

		// The background comes from resinfo, so it is the same image on each row.
		fb.display(pop_item_ll, resinfo.getMore_bt_normal());
		fb.display(pop_item_img, ls.get(position).getIcon());
		pop_item_tv.setText(ls.get(position).getText());
		return convertView;
	}

}
