/*
 * Lists the reviews of one house, taken from the "houseId" extra, and loads them 15 at a time.
 * getComments asks for the page after the rows already held. onTaskPost parses the reply, updates
 * the average score, and either creates the adapter or appends to the shared list and restores the
 * scroll position. The scroll listener requests the next page once the user stops at the bottom
 * while fewer comments are held than the server's total. isRefresing blocks a second request until
 * a reply arrives.
 */
package com.velralio.android.specialhouse.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.ApartmentCommentListAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.response.CommentResp;
import com.velralio.android.specialhouse.entity.response.HouseCommentltem;
import com.velralio.android.specialhouse.request.GetCommentListReq;
import com.velralio.android.specialhouse.ui.FlexibleRatingBar;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.List;

/**
 * 评论列表界面
 */
public class ApartmentCommentActivity extends BaseVolleyActivity<IResponse<?>> implements AbsListView.OnScrollListener {
	private Long mHouseId;
	private ViewSwitcher mCommentsViewSwitcher;
	private ListView mCommentsListView;
	private View mCommentsListFooter;
	private FlexibleRatingBar mScoreRatingBar;
	private TextView mScoreTextView;
	/**
	 * Total count reported by the server; hasMoreItems compares the held list against it.
	 */
	private int mCommentsCount = 0;
	private List<HouseCommentltem> mCommentsList;
	private ApartmentCommentListAdapter mCommentListAdapter;

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_apartment_comment);
		setHeader(R.string.all_comments);
		mScoreRatingBar = (FlexibleRatingBar) findViewById(R.id.score_ratingbar);
		mScoreTextView = (TextView) findViewById(R.id.score_text);
		mCommentsViewSwitcher = (ViewSwitcher) findViewById(R.id.apartment_detail_commentswitcher);
		mCommentsListView = (ListView) findViewById(R.id.apartment_detail_comments);
		mCommentsListFooter = LayoutInflater.from(this).inflate(R.layout.item_comment_list_footer, null);
		mCommentsListFooter.setVisibility(View.VISIBLE);
		// The footer is added before any adapter is set and is removed once every comment is held.
		mCommentsListView.addFooterView(mCommentsListFooter);
		((TextView) mCommentsListFooter.findViewById(R.id.list_footer)).setText(R.string.more_comments);
		mCommentsListView.setOnScrollListener(this);
		mHouseId = getIntent().getLongExtra("houseId", 0L);
		getComments();
	}

	/**
	 * Position and pixel offset of the first visible row are captured before a load and restored
	 * after the new page is appended, so the list doesn't jump.
	 */
	private int mOldCommentListTop = 0;
	private int mOldCommentListSelection = 0;

	private void getComments() {
		int pageSize = 15;
		int page = 1;
		if (null != mCommentsList && mCommentsList.size() >= 1) {
			// The next page follows from the rows held: 15 rows gives (14/15)+2 = page 2, 30 rows
			// gives page 3, and 1 row gives page 2.
			page = (mCommentsList.size() - 1) / pageSize + 2;
		}
		GetCommentListReq req = new GetCommentListReq();
		req.HouseId = mHouseId;
		req.PageNumber = page;
		req.PageSize = pageSize;
		req.TagType = 7;
		requestHttp(req, ApartmentAPI.getCommentList, StringResponse.class, true);
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		super.onTaskPost(request, t);
		String content = ((StringResponse) t).getContent();
		// The reply is parsed generically once for the error check, then again into CommentResp.
		JSONObject result = (JSONObject) JSONObject.parse(content);
		if (!handleIsError(request, result)) {
			CommentResp mResp = JSON.parseObject(content, CommentResp.class);
			mCommentsCount = mResp.getCountComment();
			mScoreRatingBar.setRating(mResp.getAvgStar());
			mScoreTextView.setText(Float.toString(mResp.getAvgStar()) + getString(R.string.comment_score));
			List<HouseCommentltem> comments = mResp.getcomments();

			// Child 0 is the list and child 1 the empty view; a zero total or a missing list shows
			// the empty view.
			if (null != comments && mCommentsCount > 0) {
				mCommentsViewSwitcher.setDisplayedChild(0);
				if (null == mCommentListAdapter) {
					// The adapter wraps this same list, so later pages are added to it in place.
					mCommentsList = comments;
					mCommentListAdapter = new ApartmentCommentListAdapter(mCommentsList);
					mCommentsListView.setAdapter(mCommentListAdapter);

				} else {
					mCommentsList.addAll(comments);
					mCommentListAdapter.notifyDataSetChanged();
					mCommentsListView.setSelectionFromTop(mOldCommentListSelection, mOldCommentListTop);
				}

				if (!hasMoreItems()) {
					mCommentsListView.removeFooterView(mCommentsListFooter);
				}

				if (null != mCommentsList && mCommentsList.isEmpty()) {
					mCommentsViewSwitcher.setDisplayedChild(1);
				}
			} else {
				mCommentsViewSwitcher.setDisplayedChild(1);
			}
		}
		// Cleared on every reply, error or not, so scrolling can request again.
		isRefresing = false;
	}

	private boolean isLastRow = false;
	private boolean isRefresing = false;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (hasMoreItems()) {
			// The footer counts in totalItemCount, so the last row is reached when the footer
			// becomes visible.
			if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
				if (!isRefresing) {
					isLastRow = true;
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loading waits until scrolling stops at the bottom, so one fling triggers only one
		// request.
		if (isLastRow && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			mOldCommentListSelection = view.getFirstVisiblePosition();
			View v = view.getChildAt(0);
			mOldCommentListTop = (v == null) ? 0 : v.getTop();
			isLastRow = false;
			isRefresing = true;
			getComments();
		}
	}

	private boolean hasMoreItems() {
		if (mCommentsList != null && mCommentsList.size() < mCommentsCount) {
			return true;
		}
		return false;
	}
}
