/*
 * Splits the application-wide activity list into pages of maxItem records and gives each page its
 * own grid. getCount returns the number of pages. getView inflates or reuses a page view holding a
 * GridView with columnNum columns, copies that page's slice of the list into a new
 * DiscountGridAdapter, and sets row spacing from the screen height. The list is read from
 * ApplicationVar on every call, so each redraw uses its current contents.
 */
package com.evlevio.bestpayclient.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.evlevio.bestpayclient.ApplicationVar;
import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.dal.bean.ActivityListRecord;
import com.evlevio.bestpayclient.util.Log;

import java.util.ArrayList;

public class DiscountFlowAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private int maxItem;
	private int columnNum;
	ApplicationVar applicationVar;
	private Context context;
	
	
	public DiscountFlowAdapter(Activity context,int maxItem,int columnNum) {
		super();
		this.maxItem = maxItem;
		this.columnNum = columnNum;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		applicationVar = (ApplicationVar) context.getApplication();
		this.context = context;
	}
	@Override
	public int getCount() {
		// Ceiling division: 7 records with maxItem 3 give 7/3 = 2, plus 1 for the remainder, so 3
		// pages. An empty list gives 0 pages. maxItem must not be zero.
		int page = applicationVar.getActivityList().size()/maxItem;
		if(applicationVar.getActivityList().size()%maxItem != 0){
			page++;
		}
		return page;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	

	
	private class discountHolder{
		GridView gridView;
	}


	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		
		discountHolder holder;
		// A fresh view is inflated only when none is recycled; the grid is filled for this page
		// either way.
		if(view == null){
			holder = new discountHolder();
			view = mInflater.inflate(R.layout.discount_gridview, null);
			//holder.grid 设置相关属性
			holder.gridView = (GridView) view.findViewById(R.id.discount_gridview);
			holder.gridView.setNumColumns(columnNum);
			view.setTag(holder);
		}else{
			holder = (discountHolder) view.getTag();
			
		}
		// Each page's grid is tagged by its index, e.g. index_gridview_2 for the third page.
		holder.gridView.setTag("index_gridview_"+ position);
		
		int index_start = 0;
		int index_end = 0;
		
		// A page whose first index lies past the list end gets no new adapter and keeps whatever a
		// recycled view held.
		if((maxItem*position) < applicationVar.getActivityList().size()){
			
			index_start = maxItem*position;
			
			// The last page is clipped to the list size: with 7 records and maxItem 3, page 2
			// covers index 6 up to 7.
			if(maxItem*(position+1) > applicationVar.getActivityList().size()){
				index_end = applicationVar.getActivityList().size();
			} else {
				index_end = maxItem*(position+1);
			}
			
			Log.d("index2", "index_end:"+index_end);
			Log.d("index2", "index_start:"+index_start);
			
			ArrayList<ActivityListRecord> gridlist = new ArrayList<ActivityListRecord>();
			
			for(int i=index_start;i<index_end;i++){
				gridlist.add(applicationVar.getActivityList().get(i));
			}
			
			DiscountGridAdapter adapter = new DiscountGridAdapter(context,
					gridlist, applicationVar,holder.gridView);
			
			// The raw display height in pixels picks the spacing: 1024 or 1280 give 20, and every
			// other height gives 5.
			int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
			
	    	switch(height){
	    		case 1024:
	    		case 1280:
	    			holder.gridView.setVerticalSpacing(20);
	    			break;
	    		case 480:
	    		case 960:
	    		case 640:
	    		case 800:
	    		case 768:
	    		case 854:
	    			holder.gridView.setVerticalSpacing(5);
	    			break;
	    		default:
	    			holder.gridView.setVerticalSpacing(5);
	    			break;
	    	}
			
			holder.gridView.setAdapter(adapter);
		}

		return view;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}


}
