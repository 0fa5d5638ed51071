/*
 * Shows a tree of area choices as three side-by-side lists, where picking an entry in one column
 * fills the next. initData marks a selected path, restored from a previous selection or defaulting
 * to the first entry, and fills the columns along it. The click listeners then move the selection
 * flags on the shared data objects and refill the lists to their right. Leaf choices and the
 * optional "no limit" header rows are reported through OnApartmentAreaViewListener, with null
 * meaning no limit. The entry named "地铁" is handled apart: its middle column has no header and no
 * bottom line, and it is the only left entry whose click shows the third column.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.ApartmentAreaLeftAdapter;
import com.velralio.android.specialhouse.adapter.ApartmentAreaMidAdapter;
import com.velralio.android.specialhouse.adapter.ApartmentAreaRightAdapter;
import com.velralio.android.specialhouse.entity.ApartmentSearchChildDataInfo;
import com.velralio.android.specialhouse.entity.ApartmentSearchDataInfo;
import com.velralio.android.specialhouse.entity.ApartmentSearchDataInterface;
import com.velralio.android.specialhouse.entity.ApartmentSelectSerchChildInfo;
import com.velralio.infrastructure.entity.Group;

import java.util.ArrayList;

public class ApartmentAreaView extends LinearLayout{

	private Context context;
	private ListView listviewLeft;
	private ListView listviewMid;
	private ListView listviewRight;
	
	private View headerMid;
	private View headerRight;

	private ApartmentAreaLeftAdapter adapterLeft;
	private ApartmentAreaMidAdapter adapterMid;
	private ApartmentAreaRightAdapter adapterRight;
	/**
	 * These lists are handed to the adapters at construction, and the click listeners index them
	 * by row position.
	 */
	private ArrayList<ApartmentSearchChildDataInfo> adapterDataLeft;
	private ArrayList<ApartmentSearchChildDataInfo> adapterDataMid;
	private ArrayList<ApartmentSearchChildDataInfo> adapterDataRight;
	
	private OnApartmentAreaViewListener mListener;
	
	/**
	 * Set by initData; decides whether the middle header is added back after the "地铁" entry
	 * removes it.
	 */
	private boolean isShowNoLimit = false;

	public ApartmentAreaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout is inflated before initView so that findViewById can find the three lists.
		LayoutInflater.from(context).inflate(R.layout.apartmentarea_view, this);
		this.context = context;
		initView();
		addListener();
	}

	private void initView() {
		// Headers are inflated without a parent; initData attaches them only when "no limit" rows
		// are wanted.
		headerMid = LayoutInflater.from(context).inflate(R.layout.apartmentareamid_header, null);
		headerRight = LayoutInflater.from(context).inflate(R.layout.apartmentarearight_header, null);
		
		listviewLeft = (ListView) findViewById(R.id.listview_left);
		listviewMid = (ListView) findViewById(R.id.listview_mid);
		listviewRight = (ListView) findViewById(R.id.listview_right);
		
		adapterDataLeft = new ArrayList<>();
		adapterDataMid = new ArrayList<>();
		adapterDataRight = new ArrayList<>();

		adapterLeft = new ApartmentAreaLeftAdapter(context, adapterDataLeft);
		adapterMid = new ApartmentAreaMidAdapter(context, adapterDataMid);
		adapterRight = new ApartmentAreaRightAdapter(context, adapterDataRight);
	}
	
	public void setOnSelectLeafListener(OnApartmentAreaViewListener listener){
		mListener = listener;
	}
	
	public void initData(ApartmentSearchDataInfo data,ApartmentSelectSerchChildInfo mSSInfo,boolean isShowNoLimit){
		this.isShowNoLimit = isShowNoLimit;
		
		// Headers are added before setAdapter, which older ListView versions require.
		if(isShowNoLimit){
			listviewMid.addHeaderView(headerMid);
			listviewRight.addHeaderView(headerRight);
		}
		
		listviewLeft.setAdapter(adapterLeft);
		listviewMid.setAdapter(adapterMid);
		listviewRight.setAdapter(adapterRight);
		
		// An empty top level skips filling and calls exeNoAreaData instead.
		if(data.getChildDataInfos() != null && data.getChildDataInfos().size() > 0){
			// A previous selection's first child is matched in the tree by its name and its
			// parent's name; otherwise the first left entry is marked selected.
			if(mSSInfo != null && mSSInfo.getChildDataInfos() != null && mSSInfo.getChildDataInfos().size() > 0){
				if(mSSInfo.getChildDataInfos().get(0) != null){
					Log.d("mSSInfo",mSSInfo.getChildDataInfos().get(0).getName());
					Log.d("mSSInfo",mSSInfo.getChildDataInfos().get(0).getName());
					selectData(data.getChildDataInfos(),mSSInfo.getChildDataInfos().get(0));
				}else{
					data.getChildDataInfos().get(0).setSelect(true);
				}
			}else{
				data.getChildDataInfos().get(0).setSelect(true);
			}

			
			adapterLeft.setData(data.getChildDataInfos(), true);
			// getSelectPosition falls back to 0, so with no flag set the first row's children fill
			// the next column.
			int leftPosition = getSelectPosition(data.getChildDataInfos());
			Group<ApartmentSearchChildDataInfo> midData = data.getChildDataInfos().get(leftPosition).getChildDataInfos();
			if(midData != null && midData.size() > 0){
				boolean isSubway = "地铁".equals(data.getChildDataInfos().get(leftPosition).getName());
				adapterMid.setBottomLineVisibility(!isSubway);
				if(isShowNoLimit){
					if(isSubway && listviewMid.getHeaderViewsCount() > 0){
						listviewMid.removeHeaderView(headerMid);
					}else{
						// On platforms where ListView rejects headers once an adapter is set, the
						// IllegalStateException is caught and the list stays without the header.
						if(listviewMid.getHeaderViewsCount() <= 0){
							try {
								listviewMid.addHeaderView(headerMid);
							} catch (IllegalStateException e) {
								
							}
						}
					}
				}
				adapterMid.setData(midData, true);
				int midPosition = getSelectPosition(data.getChildDataInfos().get(leftPosition).getChildDataInfos());
				// The right column uses the selected middle entry and is shown only when that
				// entry has children; otherwise its earlier visibility stays.
				Group<ApartmentSearchChildDataInfo> rightData = data.getChildDataInfos().get(leftPosition).getChildDataInfos().get(midPosition).getChildDataInfos();
				if(rightData != null && rightData.size() > 0){
					adapterRight.setData(rightData, true);
					listviewRight.setVisibility(View.VISIBLE);
				}
			}
		}else {
			if (mListener!=null) {
				mListener.exeNoAreaData();
			}
		}
	}
	
	private void addListener() {
		listviewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int posion, long arg3) {
				// Clicking the left entry that is already selected does nothing; otherwise the
				// selection flags move to the clicked row before the columns are refilled.
				if(!adapterDataLeft.get(posion).isSelect()){
					getSelectedPostion(adapterDataLeft, posion);
					ApartmentSearchChildDataInfo data = adapterDataLeft.get(posion);
					if(data.getName().equals("地铁")){
						adapterMid.setBottomLineVisibility(false);
						if(isShowNoLimit && listviewMid.getHeaderViewsCount() > 0){
							listviewMid.removeHeaderView(headerMid);
						}
						// For "地铁" the middle column is refilled, and the right column shows the
						// children of its selected middle entry, falling back to the first.
						adapterMid.setData(data.getChildDataInfos(), false);
						if(data.getChildDataInfos().size() > 0){
							listviewRight.setVisibility(View.VISIBLE);
							int selectPosition = getSelectPosition(data.getChildDataInfos());
							adapterRight.setData(data.getChildDataInfos().get(selectPosition).getChildDataInfos(), false);
						}else{
							listviewRight.setVisibility(View.GONE);
						}
					}else{
						listviewRight.setVisibility(View.GONE);
						adapterMid.setBottomLineVisibility(true);
						if(isShowNoLimit && listviewMid.getHeaderViewsCount() <= 0){
							try{
							listviewMid.addHeaderView(headerMid);
							}catch(IllegalStateException e){
								
							}
						}
						adapterMid.setData(data.getChildDataInfos(),false);
					}
					// Redraws the left column so the moved selection flag shows.
					adapterLeft.notifyDataSetChanged();
				}
			}
		});
		

		
		listviewMid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int posion, long id) {
				// ListView's header wrapper reports an id of -1 for header rows, so a header click
				// means "no limit" and is passed on as null.
				if(id == -1){
					mListener.exeSelectLeaf(null);
				}else{
					// Row positions include header rows, so the header count is subtracted to
					// index the data list, with 0 as the lowest index.
					int i = posion-listviewMid.getHeaderViewsCount();
					
					if(i < 0){
						i = 0;
					}
					
					ApartmentSearchChildDataInfo data = adapterDataMid.get(i);
					
					// A leaf ends the choice in the middle column. A branch becomes selected and
					// opens its children on the right. An entry with no children hides the right
					// column.
					if (data.isLeaf()) {
						//叶子节点回调
						if (mListener!=null) {
							mListener.exeSelectLeaf(data);
						}
					}else if(data.getChildDataInfos().size() > 0){
						getSelectedPostion(adapterDataMid, i);
						adapterMid.notifyDataSetChanged();
						//显示第三列
						listviewRight.setVisibility(View.VISIBLE);
						adapterRight.setData(data.getChildDataInfos(), false);
					}else{
						listviewRight.setVisibility(View.GONE);
						adapterRight.setData(data.getChildDataInfos(), false);
					}
				}
			}
		});
		
		listviewRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int posion, long id) {
				if(id == -1){
					mListener.exeSelectLeaf(null);
				}else{
					int i = posion-listviewRight.getHeaderViewsCount();
				
					if(i < 0){
						i = 0;
					}
					// Items in the right column are always reported as the final choice.
					ApartmentSearchChildDataInfo data = adapterDataRight.get(i);
					
					//回调
					if (mListener!=null) {
						mListener.exeSelectLeaf(data);
					}
				}
			}
		});

	}
		
	/**
	 * Marks only the row at pos as selected and clears the rest; a pos outside the list clears
	 * them all.
	 */
	private void getSelectedPostion(ArrayList<ApartmentSearchChildDataInfo> data,int pos) {
		for (int i = 0; i < data.size(); i++) {
			if(pos == i){
				data.get(i).setSelect(true);
			}else{
				data.get(i).setSelect(false);
			}
		}
	}
	
	/**
	 * Walks the tree depth first, matching an entry by its own name and its parent's name; a match
	 * marks the entry and, through disposeChange, each ancestor. The return only leaves the
	 * current level, so outer levels keep searching their later siblings. An entry with no parent
	 * never matches, because isparentNameSame stays false.
	 */
	private void selectData(Group<ApartmentSearchChildDataInfo> childDataInfos,ApartmentSearchChildDataInfo selectedInfo){
		boolean isparentNameSame;
		for (ApartmentSearchChildDataInfo info : childDataInfos) {
			ApartmentSearchDataInterface selectParentInfo = selectedInfo.getParentInfo();
			ApartmentSearchDataInterface parentInfo = info.getParentInfo();
			isparentNameSame=false;
			if(parentInfo!=null){
				String name = parentInfo.getName();
				String selectName = selectParentInfo.getName();
				if(name.equals(selectName)){
					isparentNameSame=true;
				}else {
					isparentNameSame=false;
				}
			}
			if(info.getName().equals(selectedInfo.getName()) && isparentNameSame){
				info.setSelect(true);
				disposeChange(info,info.getName());
				return;
			}else{
				if(!info.isLeaf()){
					selectData(info.getChildDataInfos(), selectedInfo);
				}
			}
		}
	}
	
	/**
	 * Climbs the parent chain while parents are ApartmentSearchChildDataInfo, marking each
	 * selected and recording the matched name on it. It stops at the first parent of another type
	 * or at null.
	 */
	private void disposeChange(ApartmentSearchChildDataInfo dataInfo,String name) {
		ApartmentSearchDataInterface parentInfo = dataInfo.getParentInfo();
		if(parentInfo instanceof ApartmentSearchChildDataInfo){
			((ApartmentSearchChildDataInfo)parentInfo).setSelect(true);
			((ApartmentSearchChildDataInfo)parentInfo).setSelectChildName(name);
			disposeChange((ApartmentSearchChildDataInfo)parentInfo,name);
		}
	}
	
	/**
	 * Returns the first selected index, or 0 when none is selected or the list is null.
	 */
	private int getSelectPosition(Group<ApartmentSearchChildDataInfo> data) {
		if(data != null){
			for (int i = 0; i < data.size(); i++) {
				if(data.get(i).isSelect()){
					return i;
				}
			}
			return 0;
		}else{
			return 0;
		}
	}
	
	public interface OnApartmentAreaViewListener{
		/**
		 * 选中第三级区域选项 数据ApartmentSearchChildDataInfo
		 * 如果返回为null则代表不限
		 */
		void exeSelectLeaf(ApartmentSearchChildDataInfo info);
		/**
		 * Called by initData when the data has no top-level children.
		 */
		void exeNoAreaData();
	}
}
