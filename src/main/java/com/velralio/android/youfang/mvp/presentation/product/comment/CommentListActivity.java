/*
 * Shows a scrollable list of comments. Its header carries the average score, five sub-scores and a
 * foldable cloud of tag chips, and an overlay list lets the user filter by room type. The
 * presenter built in createPresenter pushes data back through the render callbacks, and user
 * actions (tag click, room-type pick, reaching the list end) call back into the presenter to
 * reload or page. The header views are found in initHeader, so they exist only once onCreate has
 * added the header to the adapter. totalList holds every tag while the flow layout may show only a
 * two-line prefix, and foldImageView's selected state records expanded versus collapsed.
 */
package com.velralio.android.youfang.mvp.presentation.product.comment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.ui.AutoAdjustTextView;
import com.velralio.android.specialhouse.ui.LoadMoreRecyclerView;
import com.velralio.android.specialhouse.ui.utils.DefaultItemDecoration;
import com.velralio.android.specialhouse.ui.utils.LinearLayoutColorDivider;
import com.velralio.android.specialhouse.ui.utils.RVItemClickListener;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.CommentItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.CommentScore;
import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.LevelInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.comment.RoomType;
import com.velralio.android.youfang.mvp.domain.interactor.CommentListInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.BaseFlowLayout;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.FlowAdapter;
import com.velralio.android.youfang.mvp.presentation.customview.flowlayout.FlowLayout;
import com.velralio.countly.bean.InfoEvent;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseMvpActivity<CommentListPresenter> implements CommentListView {

    private static final String TAG = CommentListActivity.class.getSimpleName();
    private static final String PAGE_NAME = "youfangCommentPage";
    /**
     * Number of tag rows shown while the tag cloud is collapsed; used both on first measurement
     * and when folding again.
     */
    private static final int DEFAULT_SHOW_LINES = 2;
    public TextView scoreTextView;
    public TextView TagTextView;
    public TextView facilityScoreTextView;      //设施分
    public TextView serviceScoreTextView;       //服务分
    public TextView sanitationScoreTextView;    //卫生分
    public TextView positionScoreTextView;      //地理位置
    public TextView costScoreTextView;          //物有所值
    public FlowLayout tagFlowLayout;
    public ImageView foldImageView;
    /**
     * Set by the first renderCommentInfo call; afterwards the header scores are not rewritten.
     */
    public boolean commentInfoHasRendered = false;
    public CommentListAdapterNew adapter;
    @BindView(R.id.lv_comment)
    public LoadMoreRecyclerView lvComment;                                  //评论列表
    @BindView(R.id.rv_filters)
    public AutoAdjustTextView atvTitle;     //评论列表-标题
    @BindView(R.id.rv_roomType)
    public RecyclerView roomTypeRecycler;   //房源筛选列表
    @BindView(R.id.ly_roomType_container)
    public LinearLayout roomTypeContainerLayout;    //房源筛选容器
    @BindView(R.id.btn_clear_filters)
    public TextView roomTypeFilterMenu;        //房源筛选按钮
    /**
     * Every tag from the last non-empty renderCommentLabel call; while collapsed, the flow layout
     * holds only a leading sublist of it.
     */
    private List<LevelInfo> totalList; //标签全部数据集

    @Override
    protected CommentListPresenter createPresenter() {
        // Each object is built from the previous one: factory, then the repository singleton, then
        // the interactor, then the presenter, with this activity as context.
        ProductStoreFactory productDataStoreFactory = new ProductStoreFactory(this);
        ProductRepository productRepository = ProductRepositoryImp.getInstance(this, productDataStoreFactory);
        CommentListInteractor interactor = new CommentListInteractor(productRepository);
        return new CommentListPresenter(interactor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_comment_list_new);
        ButterKnife.bind(this);

        // The filter button is shown only when the intent carries a non-empty "mhotelId" extra;
        // otherwise GONE removes it from the layout.
        String hotelid = getIntent().getStringExtra("mhotelId");
        if (TextUtils.isEmpty(hotelid)) {
            roomTypeFilterMenu.setVisibility(View.GONE);
        } else {
            roomTypeFilterMenu.setVisibility(View.VISIBLE);
        }
        // The presenter reads its request parameters from the intent before the first (true) fetch
        // is issued.
        mPresenter.initRequest(getIntent());
        mPresenter.getCommentListData(true);
        lvComment.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentListAdapterNew();
        // The header must be added here because initHeader assigns the score views and tag layout
        // that the render callbacks write into.
        adapter.addHeaderView(initHeader());
        lvComment.setAdapter(adapter); //自动加载更多数据
        lvComment.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // At the bottom of the list the presenter decides: if it has more, another page is
                // requested; otherwise the footer switches to its end state.
                if (mPresenter.hasMoreItems()) {
                    MsLog.d(TAG, "can load-More");
                    mPresenter.getCommentListDataPage();
                } else {
                    MsLog.d(TAG, "not can load-More");
                    lvComment.loadMoreEnd();
                }
            }
        });

        DefaultItemDecoration divider = new DefaultItemDecoration(getResources(), 1, 5);
        lvComment.addItemDecoration(divider);
        roomTypeRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open room-type overlay, and only leaves the screen when the overlay
        // is hidden.
        if (roomTypeContainerLayout.getVisibility() == View.VISIBLE) {
            roomTypeContainerLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.btn_clear_filters)
    void onRoomTypeTextClick() {
        EventReportTools.sendPageSpotEvent(PAGE_NAME, "filter");
        // The overlay toggles only when the room-type list holds at least one item.
        if (roomTypeRecycler.getAdapter() == null || roomTypeRecycler.getAdapter().getItemCount() == 0) return;
        if (roomTypeContainerLayout.getVisibility() == View.VISIBLE) {
            roomTypeContainerLayout.setVisibility(View.GONE);
        } else {
            roomTypeContainerLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ly_roomType_container)
    void onRoomTypeOutsideClick() {
        // Tapping the container outside the list closes the overlay without changing the filter.
        roomTypeContainerLayout.setVisibility(View.GONE);
    }

    /**
     * Toggles the tag cloud between all tags and the two-line prefix. It compares how many chips
     * the adapter holds with the full count. Fewer means collapsed, so it expands and marks the
     * icon selected; otherwise it collapses. Example: with 12 tags and 7 fitting in two rows, 7
     * chips show when collapsed and 12 when expanded.
     */
    public void onFoldClick(View view) {
        if (totalList == null || totalList.size() == 0) return;
        int total = totalList.size();
        //当前显示的少于全部时展开，否则折叠为两行
        int showCount = tagFlowLayout.getAdapter().getCount();
        if (showCount < total) {
            foldImageView.setSelected(true);
            tagFlowLayout.getAdapter().replaceAll(totalList);
        } else {
            foldImageView.setSelected(false);
            int viewsNumber = tagFlowLayout.getViewsNumberByLine(DEFAULT_SHOW_LINES);
            // If the two-row count exceeds the tag total, the full list already fits and the
            // adapter is left unchanged; subList would throw for an end past the size.
            if (viewsNumber <= totalList.size()) {
                List<LevelInfo> list = totalList.subList(0, viewsNumber);
                tagFlowLayout.getAdapter().replaceAll(list);
            }
        }
        // Requests a new layout of the list so the header's changed height is measured.
        lvComment.requestLayout();
    }


    @Override
    public void renderCommentInfo(SpannableString avgStar, String commentTag, CommentScore commentScore) {
        // Only the first call writes the header. Later calls, for example after a tag or room-type
        // reload, return at once, so the scores stay as first shown.
        if (commentInfoHasRendered) return;
        scoreTextView.setText(avgStar);
        TagTextView.setText(commentTag);
        facilityScoreTextView.setText(commentScore.FacilityScore);
        serviceScoreTextView.setText(commentScore.ServiceScore);
        sanitationScoreTextView.setText(commentScore.SanitationScore);
        positionScoreTextView.setText(commentScore.PositionScore);
        costScoreTextView.setText(commentScore.CostScore);
        commentInfoHasRendered = true;
    }


    @Override
    public void renderCommentLabel(boolean newPage, final List<LevelInfo> tempList) {
        MsLog.d(TAG, "renderCommentLabel");
        // A null or empty list leaves the previous tags and totalList untouched.
        if (tempList == null || tempList.size() <= 0) return;
        totalList = tempList;
        // All tags are loaded first so the pre-draw pass below can count the rows they need before
        // deciding whether to fold.
        tagFlowLayout.getAdapter().replaceAll(totalList);
        ViewTreeObserver observer = tagFlowLayout.getViewTreeObserver();
        // Runs just before the next frame, once the chips have been laid out.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first keeps the listener one-shot; otherwise every later frame
                // would trim the tags again.
                tagFlowLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                int lines = tagFlowLayout.getLinesNumber();
                int viewsNumber = tagFlowLayout.getViewsNumberByLine(DEFAULT_SHOW_LINES);//1,2行最多能显示的标签的个数
                MsLog.d(TAG, "addOnPreDrawListener--" + "lines:" + lines + ";viewsNumber:" + viewsNumber +
                        ";foldImageView.isSelected:" + foldImageView.isSelected());
                // More than two rows with the icon hidden is the first measurement: the icon
                // appears collapsed and the list is trimmed. More than two rows while collapsed
                // trims the new data again. More than two rows while expanded keeps all tags. Two
                // rows or fewer hide the icon. Example: 10 tags over 4 rows, with 6 fitting in
                // two, leaves 6 chips shown.
                if (lines > DEFAULT_SHOW_LINES) {//超过两行时需要折叠
                    if (foldImageView.getVisibility() != View.VISIBLE) {//第一次
                        foldImageView.setVisibility(View.VISIBLE);
                        foldImageView.setSelected(false);
                        List<LevelInfo> list = totalList.subList(0, viewsNumber);
                        tagFlowLayout.getAdapter().replaceAll(list);
                    } else if (!foldImageView.isSelected()) {//未选中表示是折叠状态-需要更新
                        List<LevelInfo> list = totalList.subList(0, viewsNumber);
                        tagFlowLayout.getAdapter().replaceAll(list);
                    }
                } else {
                    foldImageView.setVisibility(View.GONE);
                }

                // Returning false cancels the current drawing pass, so the untrimmed layout is not
                // drawn.
                return false;
            }
        });
    }


    @Override
    public void renderCommentListInfo(boolean newPage, List<CommentItem> comments) {
        MsLog.d(TAG, "renderCommentListInfo");
        // An empty list is passed on as null, so the adapter receives either a non-empty list or
        // null.
        if (comments != null && comments.size() > 0) {
            adapter.setList(comments);
        } else {
            adapter.setList(null);
        }

        // Only a first-page load scrolls back to the top; any exception from scrolling is
        // swallowed so rendering continues.
        if (newPage) {
            try {
                lvComment.scrollToPosition(0);
            } catch (Exception ignored) {
            }
        }

    }

    @Override
    public void renderHouseFilterItems(List<RoomType> roomTypes) {
        MsLog.d(TAG, "renderHouseFilterItems");
        // The room-type adapter is built once. When an adapter already exists, later lists are
        // ignored, so the selection state survives reloads.
        if (null != roomTypes && roomTypes.size() > 0 && roomTypeRecycler.getAdapter() == null) {
            for (int i = 0; i < roomTypes.size(); i++) {
                RoomType roomType = roomTypes.get(i);
                // Preselects each entry whose id equals RoomType.RoomTypeAll, so it shows as
                // active before any pick.
                if (RoomType.RoomTypeAll.equals(roomType.RoomTypeId)) {
                    roomType.isSelected = true;
                }
            }

            RoomTypeAdapter roomTypeAdapter = new RoomTypeAdapter(roomTypes);
            roomTypeAdapter.setRoomTypeListener(new RVItemClickListener<RoomType>() {
                @Override
                public void onSelect(View view, int viewHolderPosition, RoomType item) {
                    // A pick reloads comments for that room type through the presenter and closes
                    // the overlay.
                    mPresenter.getCommentListDataRoomType(item);
                    roomTypeContainerLayout.setVisibility(View.GONE);
                }
            });
            roomTypeRecycler.setAdapter(roomTypeAdapter);
            roomTypeRecycler.addItemDecoration(new LinearLayoutColorDivider(getResources(), Color.parseColor("#E0E0E0"),
                    0.5f, 1));
        }
    }

    /**
     * 设置标题
     */
    @Override
    public void renderTitle(String roomTypeName) {
        atvTitle.setText(roomTypeName);
    }

    /**
     * Settles the load-more footer after a page request. With more pages left, a true flag marks
     * success and false marks failure. With no more pages, the footer shows its end state
     * regardless of the flag. The null check skips all of this when the list view is not bound.
     */
    @Override
    public void onLoadMoreComplete(boolean requestFlag) {
        if (lvComment != null) {
            if (mPresenter.hasMoreItems()) {
                if (requestFlag) {
                    lvComment.loadMoreComplete();
                } else {
                    lvComment.loadMoreFail();
                }
            } else {
                lvComment.loadMoreEnd();
            }
        }
    }

    /**
     * Inflates the list header with lvComment as layout parent but not attached. It then caches
     * the score views and tag layout in fields and installs the tag adapter and the fold click. It
     * must run before any render callback touches those fields.
     */
    public View initHeader() {
        View view = mInflater.inflate(com.velralio.android.specialhouse.customer.R.layout.layout_comment_compat,
                lvComment, false);
        scoreTextView = (TextView) view.findViewById(com.velralio.android.specialhouse.customer.R.id.tv_score);
        TagTextView = (TextView) view.findViewById(com.velralio.android.specialhouse.customer.R.id.tv_tag);
        facilityScoreTextView = (TextView) view.findViewById(com.velralio.android.specialhouse.customer.R.id.tv_facility_score);
        serviceScoreTextView = (TextView) view.findViewById(com.velralio.android.specialhouse.customer.R.id.tv_service_score);
        sanitationScoreTextView = (TextView) view.findViewById(com.velralio.android.specialhouse.customer.R.id.tv_sanitation_score);
        positionScoreTextView = (TextView) view.findViewById(com.velralio.android.specialhouse.customer.R.id.tv_position_score);
        costScoreTextView = (TextView) view.findViewById(com.velralio.android.specialhouse.customer.R.id.tv_cost_score);
        tagFlowLayout = (FlowLayout) view.findViewById(com.velralio.android.specialhouse.customer.R.id.fl_level);
        // The adapter starts empty; renderCommentLabel and onFoldClick fill it through replaceAll.
        tagFlowLayout.setAdapter(new FlowAdapter<LevelInfo>(new ArrayList<LevelInfo>()) {
            @Override
            public View getView(BaseFlowLayout parent, int position, LevelInfo levelInfo) {
                TextView tv = (TextView) mInflater.inflate(com.velralio.android.specialhouse.customer.R.layout.item_comment_tag, parent, false);
                // Polarity 1 picks the positive colour and background; any other value uses the
                // negative ones.
                if (levelInfo.Polarity == 1) {  //正向
                    tv.setTextColor(getResources().getColorStateList(com.velralio.android.specialhouse.customer.R.drawable.comment_positive_tag_text_color));
                    tv.setBackgroundDrawable(getResources().getDrawable(com.velralio.android.specialhouse.customer.R.drawable.comment_positive_tag_bg));

                } else {
                    tv.setTextColor(getResources().getColorStateList(com.velralio.android.specialhouse.customer.R.drawable.comment_negative_tag_text_color));
                    tv.setBackgroundDrawable(getResources().getDrawable(com.velralio.android.specialhouse.customer.R.drawable.comment_negative_tag_bg));
                }
                tv.setText(getTag(levelInfo.Name, levelInfo.Count));
                // A chip's selected state mirrors isChecked, which the click handler sets for
                // exactly the clicked tag.
                tv.setSelected(levelInfo.isChecked);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the chip that is already selected does nothing, so the same
                        // filter is not requested twice.
                        if (!v.isSelected()) {
                            //设置为选中状态，前一个选中的取消，加载数据
                            v.setSelected(true);
                            // The chip's index is taken from the flow layout at click time, and
                            // every other tag is unchecked.
                            int position = tagFlowLayout.getPosition(v);
                            List<LevelInfo> list = tagFlowLayout.getAdapter().getmTagDatas();
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).isChecked = (i == position);
                            }
                            // Reports the click as {"click":[{"r":"<index>","i":"<tag name>"}]}
                            // under "etinf"; for example, the third chip gives r "2".
                            InfoEvent event = new InfoEvent();
                            JSONArray ja = new JSONArray();
                            JSONObject jo = new JSONObject();
                            jo.put("r", "" + position);
                            jo.put("i", list.get(position).Name);
                            ja.add(jo);
                            JSONObject infoJA = new JSONObject();
                            infoJA.put("click", ja);
                            event.put("etinf", infoJA);
                            EventReportTools.recordClickAndInfoEvent(PAGE_NAME, "basictag", event);
                            // Redraws the chips from the updated isChecked flags, then asks the
                            // presenter to reload comments filtered by the chosen tag.
                            tagFlowLayout.getAdapter().notifyDataChanged();
                            mPresenter.getCommentListData(list.get(position));
                        }
                    }
                });
                return tv;
            }
        });
        foldImageView = (ImageView) view.findViewById(com.velralio.android.specialhouse.customer.R.id.iv_fold);
        foldImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFoldClick(v);
            }
        });

        return view;
    }

    /**
     * Builds "name count" with only the count drawn at 11sp, converted to pixels for this screen.
     * Example: "Clean" and 12 give "Clean 12", length 8, so the span covers indices 6 to 8, the
     * digits "12".
     */
    public SpannableString getTag(String name, int count) {
        String text = name + " " + count;
        SpannableString commentsScoreSpan = new SpannableString(text);
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                11, getResources().getDisplayMetrics());
        int last = commentsScoreSpan.length();
        // false means the size is in pixels, which is why the sp value was converted above.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSize, false);
        commentsScoreSpan.setSpan(span, last - Integer.toString(count).length(), last,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return commentsScoreSpan;
    }

    /**
     * 房型筛选列表adapter
     */
    public static class RoomTypeAdapter extends RecyclerView.Adapter<RoomTypeViewHolder> {
        /**
         * The list passed in is held by reference, and isSelected flags are written onto its
         * RoomType objects.
         */
        List<RoomType> roomTypes;

        public void setRoomTypeListener(RVItemClickListener<RoomType> roomTypeListener) {
            this.roomTypeListener = roomTypeListener;
        }

        /**
         * Read at click time, so it may be set after the adapter is created; a null listener only
         * skips the callback.
         */
        RVItemClickListener<RoomType> roomTypeListener;

        public RoomTypeAdapter(List<RoomType> roomTypes) {
            this.roomTypes = roomTypes;
        }

        @Override
        public RoomTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = mInflater.inflate(com.velralio.android.specialhouse.customer.R.layout.item_comment_house_radio, parent, false);
            final RoomTypeViewHolder roomTypeViewHolder = new RoomTypeViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the selected row is ignored. Otherwise the listener is told
                    // first, then exactly that row is flagged as selected and all rows rebind from
                    // the flags.
                    if (!v.isSelected()) {
                        int position = roomTypeViewHolder.getPosition();
                        if (null != roomTypeListener) {
                            roomTypeListener.onSelect(v, position, roomTypes.get(position));
                        }
                        v.setSelected(true);
                        for (int i = 0; i < roomTypes.size(); i++) {
                            roomTypes.get(i).isSelected = i == position;
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            return roomTypeViewHolder;
        }

        @Override
        public void onBindViewHolder(RoomTypeViewHolder holder, int position) {
            // Selection is drawn from the stored flag on each bind, so recycled rows don't carry a
            // stale state.
            holder.roomTypeTextView.setSelected(roomTypes.get(position).isSelected);
            holder.roomTypeTextView.setText(roomTypes.get(position).RoomTypeDesc);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return null != roomTypes ? roomTypes.size() : 0;
        }
    }

    public static class RoomTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView roomTypeTextView;

        public RoomTypeViewHolder(View itemView) {
            super(itemView);
            // The item layout's root view must itself be a TextView, or this cast throws.
            this.roomTypeTextView = (TextView) itemView;
        }
    }
}
