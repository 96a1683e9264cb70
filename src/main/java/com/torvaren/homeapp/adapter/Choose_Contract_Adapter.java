/*
 * Shows contracts as checkable rows and tracks which ones are selected in a boolean array parallel
 * to the contract list. setData replaces the list and resets the array to all false, so it must
 * run before the list is shown or clicked. Two paths write the same array: a row click calls
 * toggle, and each row's checkbox listener records its checked state. On each bind, getView turns
 * a contract's period and project into a service text and looks up brand and category names
 * through the two DAOs.
 */
package com.torvaren.homeapp.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvaren.homeapp.R;
import com.torvaren.homeapp.bean.Contract;
import com.torvaren.homeapp.db.dao.T_BrandDao;
import com.torvaren.homeapp.db.dao.T_ProductCategoryDao;

import java.util.List;

public class Choose_Contract_Adapter  extends BaseAdapter{
	
	private Context mContext;
	/**合同信息*/
	private List<Contract> list_Contracts;
	
	int currentID = 0;
	
	/** 品牌信息数据库**/
	private T_BrandDao t_BrandDao;
	
	/**产品类型数据库*/
	private T_ProductCategoryDao t_ProductCategoryDao;
	
	/** 设置所有条目集合（默认全为未选中） */
	public boolean[] itemStatus;
	
	private LayoutInflater inflater;
	
	private ListView listview;
	
	/**
	 * Registers the item click listener on the given ListView itself, so clicking anywhere on a
	 * row toggles that row's selection.
	 */
	public Choose_Contract_Adapter(Context context,ListView listview) {
		this.mContext = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		t_BrandDao = new T_BrandDao(context);
		t_ProductCategoryDao = new T_ProductCategoryDao(context);
		
		this.listview=listview;
		this.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				toggle(position);
			}
		});
	}
	public int getCurrentID() {
		return this.currentID;}

	public void setCurrentID(int currentID) {
		this.currentID = currentID;}
	/**
	 * A new array of the list's size starts with every entry false, dropping any earlier
	 * selection.
	 */
	public void setData(List<Contract> list) {
		this.list_Contracts = list;
		/**创建关于每个条目的组件的集合实例化选择状态*/
		itemStatus = new boolean[list_Contracts.size()];
	}

	@Override
	public int getCount() {
		return list_Contracts.size();
	}

	@Override
	public Object getItem(int position) {
		return list_Contracts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}  
	 /**
	  * Marks every row as selected and redraws so the checkboxes show it.
	  */
	 public void selectContractAll(){
		 for (int i = 0;  i < this.list_Contracts.size(); i++) {
			 this.itemStatus[i] = true;
		 }
		 notifyDataSetChanged();
	   }  
		/**获取选中的item index*/
	   public int[] getSelectedItemIndexes(){
		   // Counts selected entries first to size the result, then fills it in order; for states
		   // true, false, true it returns [0, 2]. Before setData, or with no rows, it returns an
		   // empty array.
		   if (this.itemStatus == null || this.itemStatus.length == 0) {
			   return new int[0];
		   }
		   int counter = 0;
		   for (int i = 0; i < this.itemStatus.length; i++){
		     if (this.itemStatus[i])
		       counter++;
		     }
		   int[] arr = new int[counter];
		   int j = 0;
		   for (int i = 0; i < this.itemStatus.length; i++){
		     if (this.itemStatus[i])
		       arr[j++] = i;
		     }
		   return arr;
		   }
	  /**
	   * Flips one entry and redraws; index must be within the array from the last setData.
	   */
	  public void toggle(int index)
	  {
	    if (this.itemStatus[index]){
	    	this.itemStatus[index] = false;
	      }else{
	    	  this.itemStatus[index] = true;
	      }
	    notifyDataSetChanged();
	  }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();			
			convertView = inflater.inflate(R.layout.choose_contract_item, null);
			holder.yanbaoTime = (TextView)convertView.findViewById(R.id.textView_protect_time);
			holder.brand = (TextView)convertView.findViewById(R.id.textView_brand);
			holder.type = (TextView)convertView.findViewById(R.id.textView_type);
			holder.buySource = (TextView)convertView.findViewById(R.id.textView_buy_source);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.hu_checkbox01);
			
			convertView.setTag(holder);
		}else {holder = (ViewHolder)convertView.getTag();}
		/**借助于自定义的监听器绑定对应的列表项位置*/
		 holder.checkBox.setOnCheckedChangeListener(new MyCheckBoxChangedListener(position));
		boolean checked = this.itemStatus[position];
	     if (checked){
	    	 holder.checkBox.setChecked(true);	    
	     }else {
	    	 holder.checkBox.setChecked(false);
	     }
		Contract contract = list_Contracts.get(position);
		
		/** 延保时间处理 */
		String time = contract.getPeriod();
		// The text is set only when a project is present. A project containing 电保包 gives "N个月电保包".
		// One with a dash uses the part after the first dash, so period 12 and project "A-B" give
		// "12个月B延保". Otherwise the whole project name is used.
		if (!TextUtils.isEmpty(contract.getProject())) {
			/** 判断是否为电保包 */
			if (contract.getProject().contains("电保包")) {
				holder.yanbaoTime.setText(time+"个月电保包");
			}else if(contract.getProject().contains("-")){
				String[] parts = contract.getProject().split("-");
				holder.yanbaoTime.setText(time+"个月"+parts[1]+"延保");
			}else {
				holder.yanbaoTime.setText(time+"个月"+contract.getProject()+"延保");
			}
		}
		
		/** 品牌id转换为品牌名称 */
		String brand_name = t_BrandDao.getBrandInfoNameById(contract.getBrandId());
		holder.brand.setText(brand_name);
		/** 品类id转换为品类名称 */
		String pinlei = t_ProductCategoryDao.getProductCategoryNameById(contract.getProductCategory2Id());
		if (TextUtils.isEmpty(pinlei)) {
			pinlei = t_ProductCategoryDao.getProductCategoryNameById(contract.getProductCategory1Id());
		}
		holder.type.setText(pinlei);
		holder.buySource.setText("此产品已获得:"+contract.getProject()+"服务保障");
		return convertView;
	}
	  /**
	   * Bound to one row position when getView creates it, and stores the box's checked state into
	   * itemStatus at that position.
	   */
	  class MyCheckBoxChangedListener  implements CompoundButton.OnCheckedChangeListener
	  {
	    int position;

	    MyCheckBoxChangedListener(int position)
	    {
	      this.position = position;
	    }
	    @Override
	    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	    {
	      Message msg = new Message();
	      Bundle bundle = new Bundle();
	      bundle.putInt("position", this.position);
	      msg.setData(bundle);
	      if (isChecked)
	      {
	        // No redraw follows, as the checkbox already shows the new state.
	        Choose_Contract_Adapter.this.itemStatus[this.position] = true;
	        msg.what = 0;
	      } else {
	        Choose_Contract_Adapter.this.itemStatus[this.position] = false;
	        msg.what = 1;
	      }
	    }
	  }
	public class ViewHolder{
		public TextView yanbaoTime;
		public TextView brand;
		public TextView type;
		public TextView buySource;
		public ImageView choosed;
		public CheckBox checkBox;
	}

}
