/*
 * Lists repair orders as rows with a brand logo, brand name, order code, category, creation time
 * and status. Orders that have a service contract item id show an evaluation link. The evaluation
 * link is enabled or greyed out depending on isQuestionarerAble. Other orders show a link that
 * opens MyRepairInfoActivity with the order and brand ids. Clicks on the evaluation link go to the
 * listener supplied by the caller, which finds the order through the view tag. Clicks on the
 * service-card link call sendGetServiceContractRequest on the static MyRepairActivity.instance.
 */
package com.torvaren.homeapp.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.BrandInfo;
import com.torvaren.homeapp.bean.MyOrderBean;
import com.torvaren.homeapp.db.dao.T_BrandDao;
import com.torvaren.homeapp.myui.MyRepairActivity;
import com.torvaren.homeapp.myui.MyRepairInfoActivity;

import java.util.ArrayList;

public class MyOrderListAdapter extends BaseAdapter {
	LayoutInflater inflater = null;
	public ArrayList<MyOrderBean> list = new ArrayList<MyOrderBean>();
	/**
	 * Typed as MyRepairActivity. It supplies colour resources and starts the progress activity.
	 */
	MyRepairActivity context;


	/**
	 * One listener shared by every row's evaluation label. It tells rows apart only by the
	 * MyOrderBean stored in the label's tag.
	 */
	View.OnClickListener listener;
	/**
	 * A DAO built from this adapter's context. Each bind runs a brand lookup through it.
	 */
	T_BrandDao tbrand;
	
	public MyOrderListAdapter(MyRepairActivity context, ArrayList<MyOrderBean> list,
			View.OnClickListener listener) {
		this.context = context;
		this.list = list;
		this.listener = listener;
		tbrand = new T_BrandDao(context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		final MyOrderBean mBean = list.get(position);

		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.my_repair_items, null);
			viewHolder.logoImageView = (ImageView) convertView.findViewById(R.id.my_repair_items_logo_iv);
			viewHolder.numTextView = (TextView) convertView.findViewById(R.id.my_repair_items_order_num_tv);
			viewHolder.categoryTextView = (TextView) convertView.findViewById(R.id.my_repair_items_category_tv);
			viewHolder.categoryTextView2 = (TextView) convertView.findViewById(R.id.my_repair_items_category_tv2);
			viewHolder.timeTextView = (TextView) convertView.findViewById(R.id.my_repair_items_time_tv);
			viewHolder.flgTextView = (TextView) convertView.findViewById(R.id.my_repair_items_flg_tv);
			viewHolder.pjTextView = (TextView) convertView.findViewById(R.id.my_repair_items_pj_tv);
			viewHolder.bxkTextView = (TextView) convertView.findViewById(R.id.my_repair_items_warrantycard_tv);
			viewHolder.bxkjdTextView = (TextView) convertView.findViewById(R.id.my_repair_items_warrantycard_jd_tv);
			viewHolder.pjrl = (RelativeLayout) convertView.findViewById(R.id.pj_bxk_rl);
			viewHolder.bxkjdrl = (RelativeLayout) convertView.findViewById(R.id.bxk_jd_rl);
			viewHolder.pjIconImageView=(ImageView)convertView.findViewById(R.id.my_repair_items_pj_iv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The brand row supplies both the logo and the text in categoryTextView. The product
		// category goes into categoryTextView2.
		BrandInfo bInfo = tbrand.selectBrandInfoById(mBean.getBrandId());
		if ( bInfo.getContent() != null) {
			viewHolder.logoImageView.setImageBitmap(base64ToBitmap(bInfo.getContent()));
		} else {
			viewHolder.logoImageView.setImageResource(R.drawable.default_brand_img);
		}
		viewHolder.categoryTextView.setText(bInfo.getName());
		viewHolder.numTextView.setText(mBean.getCsoCode());
		viewHolder.categoryTextView2.setText(mBean.getItsProductCategoryName());
		viewHolder.timeTextView.setText(mBean.getCreateTime());
		viewHolder.flgTextView.setText(mBean.getCsoStatus());
		// A non-null contract item id selects the evaluation area and hides the progress link.
		// When evaluation is allowed, the label is orange, enabled and clickable, with the active
		// icon. Otherwise it is grey and disabled, with the finished icon.
		if (mBean.getServiceContactItemId() != null) {
			if (mBean.isQuestionarerAble()) {
				viewHolder.pjrl.setVisibility(View.VISIBLE);
				viewHolder.bxkjdrl.setVisibility(View.GONE);
				viewHolder.pjTextView.setEnabled(true);
				viewHolder.pjTextView.setTextColor(context.getApplication()
						.getResources()
						.getColor(R.color.orange_new));
				viewHolder.pjTextView.setText("评价");
				viewHolder.pjIconImageView.setImageResource(R.drawable.icon_pj);
			} else {
				viewHolder.pjrl.setVisibility(View.VISIBLE);
				viewHolder.bxkjdrl.setVisibility(View.GONE);
				viewHolder.pjTextView.setEnabled(false);
				viewHolder.pjTextView.setTextColor(context
						.getApplication().getResources()
						.getColor(R.color.gray_color));
				viewHolder.pjTextView.setText(R.string.overpj);
				viewHolder.pjIconImageView.setImageResource(R.drawable.icon_pj_over);
			}
		} else {
			// The evaluation label keeps its previous state here, but its whole area is hidden, so
			// that state is not visible.
			viewHolder.pjrl.setVisibility(View.GONE);
			viewHolder.bxkjdrl.setVisibility(View.VISIBLE);
		}
		/**
		 * 点击进入维修进度页面
		 */
		final String csoId = mBean.getCsoId();
		final String BrandID=mBean.getBrandId();
		
		// Listeners are set on every bind because convertView is recycled. Setting them again
		// replaces any listener left over from a different position.
		setOnClickListener(position, viewHolder.bxkTextView);
		viewHolder.bxkjdTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, MyRepairInfoActivity.class);
				intent.putExtra("csoId", csoId);
				intent.putExtra("BrandId", BrandID);
				context.startActivity(intent);
			}
		});

		// The tag carries the order to the shared listener, which can read it back with getTag on
		// the clicked view.
		viewHolder.pjTextView.setTag(mBean);
		viewHolder.pjTextView.setOnClickListener(listener);

		// Underlines are reapplied on every bind to the three link-style labels.
		viewHolder.pjTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		viewHolder.bxkTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		viewHolder.bxkjdTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		return convertView;
	}

	static class ViewHolder {
		public ImageView logoImageView;
		public TextView numTextView;
		public TextView categoryTextView;
		public TextView categoryTextView2;// 产品类型
		public TextView timeTextView;
		public TextView flgTextView;
		public TextView pjTextView;
		public TextView bxkTextView;
		public TextView bxkjdTextView;
		public RelativeLayout pjrl;
		public RelativeLayout bxkjdrl;
		public ImageView pjIconImageView;
	}

	/**
	 * Returns null when decoding throws or the bytes are not an image. Any Exception or Error is
	 * printed and not rethrown.
	 */
	public Bitmap base64ToBitmap(String base64Data){
	    byte[] bitmapArray;
	    Bitmap bitmap=null;
		try {
			bitmapArray = Base64.decode(base64Data, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
			        bitmapArray.length); 
		} catch (Exception e) {
			e.printStackTrace();
		}catch (Error e) {
			e.printStackTrace();
		}	    
        return bitmap;
	}
	/**
	 * 获取报修卡点击事件
	 * @param position 当前点击项position
	 * @param baoxiuka 点击的报修卡TextView
	 */
	private void setOnClickListener(final int position,TextView baoxiuka){
		baoxiuka.setOnClickListener(new View.OnClickListener() {  //查看管理服务卡点击事件
			@Override
			public void onClick(View v) {
				// Clicks on orders without a customer device id do nothing. The request also
				// depends on MyRepairActivity.instance being set.
				if(list.get(position).getCusotmerDeviceId() != null){
					MyRepairActivity.instance.sendGetServiceContractRequest(list.get(position).getServiceContactItemId(), list.get(position).getCusotmerDeviceId());
				}
			}
		});		
	}

}
