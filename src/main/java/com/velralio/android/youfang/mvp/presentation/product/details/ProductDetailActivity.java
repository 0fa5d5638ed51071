/*
 * Shows one house listing as a scrolling detail page and drives booking, contact and navigation
 * from it. The presenter loads the data and pushes it back through the render callbacks. Those
 * fill a header view that is the first row of the RecyclerView, the detail rows behind it, a
 * floating header bar and a bottom bar with price and contact. Most click handlers read the
 * presenter's cached ProductDetailsResp and open another screen only when the needed part of it is
 * present. Booking runs through checkHouseState, then renderHouseState, then login or the date
 * picker, then the order page. isToFillOrderActivity carries a pending booking across those
 * screens so onActivityResult can resume it.
 */
package com.velralio.android.youfang.mvp.presentation.product.details;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.YouFangLoginManager;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.ui.FlexibleRecyclerView;
import com.velralio.android.specialhouse.ui.HeaderAndFooterWrapper;
import com.velralio.android.specialhouse.utils.CollectionUtil;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.Landlord;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.LocationInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.ProductDetailsResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.RatePlanItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.SalesTagInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.bookcancelrule.BookingCancelRule;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.extraexpense.ExtraExpense;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.housebaseinfo.HouseBaseInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.photo.HouseImageSummaryItem;
import com.velralio.android.youfang.mvp.domain.interactor.CollectionInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.GetCalendarInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.ProductDetailsInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.product.SaveFeedBackInteractor;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.account.LandlordPageActivity;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.calendar.CalendarActivity;
import com.velralio.android.youfang.mvp.presentation.canclerules.CancleRulesActivity;
import com.velralio.android.youfang.mvp.presentation.chat.CustomerChatActivity;
import com.velralio.android.youfang.mvp.presentation.entity.GetCalendar;
import com.velralio.android.youfang.mvp.presentation.entity.GetProductDetailsReq;
import com.velralio.android.youfang.mvp.presentation.order.fillorder.FillOrderActivity;
import com.velralio.android.youfang.mvp.presentation.product.comment.CommentListActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.adapter.DetailAdapter;
import com.velralio.android.youfang.mvp.presentation.product.details.aggregatedetail.AggregateDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.bedinfo.BedInfoActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.customerview.DetailHeaderBar;
import com.velralio.android.youfang.mvp.presentation.product.details.customerview.DetailHeaderView;
import com.velralio.android.youfang.mvp.presentation.product.details.depositexplain.DepositExplainActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.entity.DetailBaseData;
import com.velralio.android.youfang.mvp.presentation.product.details.extraexpense.ExtraExpenseActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.housedesc.HouseDescActivity;
import com.velralio.android.youfang.mvp.presentation.product.details.landlorddemand.LandlordDemandActivity;
import com.velralio.android.youfang.mvp.presentation.product.facilities.FacilitiesActivity;
import com.velralio.android.youfang.mvp.presentation.product.map.DetailMapActivity;
import com.velralio.android.youfang.mvp.presentation.product.photos.DetailPhotoListActivity;
import com.velralio.myelong.usermanager.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseMvpActivity<ProductDetailPresenter> implements ProductDetailView {
	private static final String TAG = ProductDetailActivity.class.getSimpleName();
	/**
	 * Request codes for startActivityForResult; each one has its own case in onActivityResult,
	 * which handles it only on RESULT_OK.
	 */
	private static final int REQUEST_CODE_DATE_PICKER = 100;
	private static final int REQUEST_CODE_LOGIN = 101;
	private static final int REQUEST_CODE_FILL_ORDER = 102;
	private static final int REQUEST_CODE_RP_NOTES = 200;

	/**
	 * Page key sent with every page-open and click event this screen reports.
	 */
	private static final String PAGE_NAME = "youfangDetailPage";

	/**
	 * Intent extra key holding a HouseInfoRequestParam; goToDetailsActivity uses it to open
	 * another instance of this screen.
	 */
	public static final String EXTRA_DETAIL_INFO = "ApartmentInfoRequestParam";

	@BindView(R.id.rv_detail_container)
	FlexibleRecyclerView rvDetailContainer;
	@BindView(R.id.ll_detail_bottom)
	LinearLayout llBottomView;
	@BindView(R.id.btn_book)
	Button btnBook;
	@BindView(R.id.tv_price_bottom)
	TextView tvPriceBottom;
	@BindView(R.id.ll_chat)
	LinearLayout llChatBottom;
	@BindView(R.id.iv_chat)
	ImageView ivChat;

    @BindView(R.id.view_bar)
    DetailHeaderBar mHeaderBar;

    /**
     * Not bound by ButterKnife; initRecycleView creates it and adds it as the header row of
     * wrapper.
     */
    DetailHeaderView mHeaderView;
    private DetailAdapter mDetailAdapter;
    /**
     * The adapter actually attached to the RecyclerView, so change notifications must go to it and
     * not only to mDetailAdapter.
     */
    HeaderAndFooterWrapper wrapper;
	/**
	 * Both dialogs are built on first use and then reused on later calls.
	 */
	private ConfirmDialog exitDetailsDialog;
	private ConfirmDialog isChangeDateDialog;
	/**
	 * True while a booking waits on login or a date choice. Login is then started for result so
	 * REQUEST_CODE_LOGIN can continue to the order page, and a date-picker result goes on to
	 * booking instead of reloading. It is cleared once FillOrderActivity starts or the date picker
	 * is cancelled.
	 */
	private boolean isToFillOrderActivity = false;
	/**
	 * Set when dates changed during a booking, so the page reloads its details after the order
	 * page returns OK.
	 */
	private boolean changeDate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.detail_view_act);
        // Binding must come before initRecycleView and initHeaderBar, which use the bound views.
        ButterKnife.bind(this);

        pluginDo();

        initRecycleView();
        initHeaderBar();

        // Runs after the views are set up, because loaded data comes back through renderHeaderView
        // and renderDetailView, which use mHeaderView and mDetailAdapter.
        mPresenter.initParam();
        mPresenter.initFeedBack();
        mPresenter.getDetailsData();
    }

	private void pluginDo() {
		// Runs only in plugin mode: it initialises Account and tries the silent login without
		// opening a login screen.
		if (YouFangUtils.isPlugin()) {
			Account.init(this);
			login2YouFang(false);
		}
	}

	@Override protected void onResume() {
        super.onResume();
        // Sent on every resume, so coming back from a child screen counts as another page open.
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    private void initHeaderBar() {
        mHeaderBar.setOnClickBarListener(new DetailHeaderBar.OnClickBarListener() {
            @Override public void click_back() {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "back");
                back();
            }

            // isCollect is the bar's current state: true removes the favourite, false adds it. A
            // logged-out user is sent to login and the state is left unchanged.
            @Override public void click_collect(boolean isCollect) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "collect");

                if (Account.getInstance().isLogin()) {
                    if (isCollect) {
                        mPresenter.deleteCollect();
                    } else {
                        mPresenter.addCollect();
                    }
                } else {
                    goToLoginPage();
                }
            }

            @Override public void click_share() {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "share");

                mPresenter.share();
            }
        });
    }

	private void initRecycleView() {
        mHeaderView = new DetailHeaderView(this);
        mDetailAdapter = new DetailAdapter(this);
        // setHasFixedSize tells the RecyclerView that content changes don't change its own size.
        rvDetailContainer.setHasFixedSize(true);
        rvDetailContainer.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        wrapper = new HeaderAndFooterWrapper(mDetailAdapter);
        wrapper.addHeaderView(mHeaderView);
        rvDetailContainer.setAdapter(wrapper);

        // Moves the floating bar only while the header row (position 0) is the first visible item.
        // topDistance is how many pixels of it have scrolled off the top: a top of -250 gives 250
        // ≥ 220 and shows the bar, a top of -100 hides it. Past the header, the bar keeps its last
        // state.
        rvDetailContainer.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                View view = linearLayoutManager.findViewByPosition(position);
                int topDistance = -view.getTop();
                if (position == 0) {
                    if (topDistance >= 220) {
                        mHeaderBar.show();
                    } else {
                        mHeaderBar.hide();
                    }
                }
            }
        });
	}

    @Override
    protected ProductDetailPresenter createPresenter() {
		// All four interactors share the one repository returned by
		// ProductRepositoryImp.getInstance.
		ProductStoreFactory productStoreFactory = new ProductStoreFactory(this);
		ProductRepository repository = ProductRepositoryImp.getInstance(this, productStoreFactory);
		ProductDetailsInteractor interactor = new ProductDetailsInteractor(repository);
		GetCalendarInteractor calendarInteractor = new GetCalendarInteractor(repository);
		SaveFeedBackInteractor saveFeedBack = new SaveFeedBackInteractor(repository);
		CollectionInteractor collection = new CollectionInteractor(repository);
		return new ProductDetailPresenter(interactor, calendarInteractor, saveFeedBack, collection, this);
    }

    @Override public void renderHeaderView(String title, String price) {
        mHeaderView.renderTitle(title);
        mHeaderView.renderPrice(price);

        mHeaderBar.setTitle(title);
    }

    @Override public void setCollectStatus(boolean isCollect) {
        mHeaderBar.setCollectionStatus(isCollect);
    }

    @Override public void renderSalesTag(ArrayList<SalesTagInfo> salesTagInfos) {
        mHeaderView.renderSalesTag(salesTagInfos);
    }

	@Override public void renderHeaderImage(List<HouseImageSummaryItem> houseImageSummaryList) {
        // Reads IsAggregate from the presenter's cached response, so this callback expects that
        // response to be loaded already.
        mHeaderView.renderHeaderImages(houseImageSummaryList, mPresenter.getProductDetailsResp().IsAggregate);
	}

    @Override public void renderDetailView(List<DetailBaseData> data) {
        // The detail list is replaced as a whole, then the wrapper (header plus items) is told to
        // redraw.
        mDetailAdapter.replaceAll(data);
        wrapper.notifyDataSetChanged();
    }

	@Override public void renderBottomView(boolean isShow, int connectType, String price) {
		if (isShow) {
			llBottomView.setVisibility(View.VISIBLE);
			// The connect types match contactLandlord: 1 shows a chat icon, 2 a phone icon, any
			// other value hides the contact area.
			if (connectType == 1) {
				llChatBottom.setVisibility(View.VISIBLE);
				ivChat.setImageResource(com.velralio.android.specialhouse.customer.R.drawable.icon_details_chat);
			} else if (connectType == 2) {
				llChatBottom.setVisibility(View.VISIBLE);
				ivChat.setImageResource(com.velralio.android.specialhouse.customer.R.drawable.icon_details_phone);
			} else {
				llChatBottom.setVisibility(View.GONE);
			}
			// Only the leading currency sign is shrunk to 12sp, since the span covers index 0 to
			// 1. For example a formatted "299" gives "¥299" with just "¥" small and the digits at
			// the TextView's own size.
			SpannableString priceSpan = new SpannableString("¥" + StringUtils.formatPrice(price));
			int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
					getResources().getDisplayMetrics());
			AbsoluteSizeSpan speAbsoluteSizeSpan = new AbsoluteSizeSpan(px, false);
			priceSpan.setSpan(speAbsoluteSizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			tvPriceBottom.setText(priceSpan);
		} else {
			llBottomView.setVisibility(View.GONE);
			// With the bottom bar gone, the list gets match-parent params with zero margins so it
			// also fills the space the bar used.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.setMargins(0, 0, 0, 0);
			rvDetailContainer.setLayoutParams(params);
		}
	}

	/**
	 * Result of checkHouseState. A bookable house goes on to gotoBook. An unavailable one with a
	 * rate plan goes straight to that plan's date picker. Without a plan, a dialog is shown whose
	 * positive button opens the picker for the main listing.
	 */
	@Override public void renderHouseState(boolean isCanBook, RatePlanItem ratePlanItem) {
		if (isCanBook) {
			gotoBook();
		} else {
			if (ratePlanItem != null) {
				goToChangeDateAndToFillOrder(ratePlanItem);
			} else {
				if (isChangeDateDialog == null) {
					isChangeDateDialog = new ConfirmDialog.Builder(this)
							.setMessage("您所预订的房间已订完，请选择其他日期或房间")
							.setPositiveButton("更换日期", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									goToChangeDateAndToFillOrder(null);
								}
							})
							.setNegativeButton("确定", null)
							.create();
				}
				isChangeDateDialog.show();
			}
		}
	}

	@Override
	public void renderExitDetailsDialog() {
		// The dialog's only button finishes the activity, so confirming leaves this page.
		if (exitDetailsDialog == null) {
			exitDetailsDialog = new ConfirmDialog.Builder(this)
					.setMessage("房源已经下线")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					})
					.create();
		}

		exitDetailsDialog.show();
	}

	private void goToLoginPage() {
		// Plugin mode delegates to login2YouFang(true). Otherwise a login screen in another
		// package is opened by explicit component, for result only when a booking is pending.
		if (YouFangUtils.isPlugin()) {
			login2YouFang(true);
		} else {
			Intent loginRegisterIntent = new Intent();
			loginRegisterIntent.setComponent(new ComponentName("com.velralio.android.youfang", "com.velralio.android.youfang.mvp.presentation.LoginRegisterSelectActivity"));
			loginRegisterIntent.putExtra("comeFrom", TAG);
			if (isToFillOrderActivity) {
				startActivityForResult(loginRegisterIntent, REQUEST_CODE_LOGIN);
			} else {
				startActivity(loginRegisterIntent);
			}
		}
	}

	/**
	 * 预约按钮
	 */
	@OnClick(R.id.btn_book)
	void onBookClick() {
		EventReportTools.sendPageSpotEvent(PAGE_NAME, "book");

		// No rate plan is passed, so if the house is unavailable renderHouseState shows the
		// change-date dialog.
		GetCalendar mGetCalendarReq = mPresenter.initBookReq();
		mPresenter.checkHouseState(mGetCalendarReq, null);
	}

	/**
	 * 联系房东
	 */
	@OnClick(R.id.ll_chat)
	void contact() {
		EventReportTools.sendPageSpotEvent(PAGE_NAME, "im");
		contactLandlord();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// The presenter stores the picked dates first. A pending booking then marks
				// changeDate and goes on to book, which may itself require login. Otherwise the
				// details are reloaded for the new dates.
				case REQUEST_CODE_DATE_PICKER:
					mPresenter.onSelectDateBack(data);
					if (isToFillOrderActivity) {
						changeDate = true;
						gotoBook();
					} else {
						mPresenter.getDetailsData();
					}
					break;
				case REQUEST_CODE_LOGIN:
					// In plugin mode a host-app login must be followed by the YouFang login. The
					// listener is set before YouFangLogin so the success callback can move on to
					// the order page; a failure does nothing.
					if (YouFangUtils.isPlugin()) {
						if (User.getInstance().isLogin()) {
							//酒店登录
							YouFangLoginManager.getInstance(this)
									.setListener(new YouFangLoginManager.YouFangLoginListener() {
										@Override public void onLoginSuccess() {
											goToFillingOrderPage();
										}

										@Override public void onLoginFailed() {

										}
									});
							YouFangLoginManager.getInstance(this).YouFangLogin(User.getInstance().getCardNo());
						}
					} else {
						// Outside plugin mode a returned login goes straight on to the order page;
						// goToFillingOrderPage itself does not check login.
						goToFillingOrderPage();
					}
					break;
				case REQUEST_CODE_FILL_ORDER:
					// Reloads only if the dates changed during this booking, then resets the flag
					// so a later return does not reload again.
					if (changeDate) {
						mPresenter.getDetailsData();
						changeDate = false;
					}
					break;
				case REQUEST_CODE_RP_NOTES:
					// AggregateDetailActivity hands back the chosen RatePlanItem under
					// "ratePlanItem", which is then booked through the same availability check.
					if (data != null) {
						RatePlanItem rp = (RatePlanItem) data.getSerializableExtra("ratePlanItem");
						goToRPbook(rp);
					}
					break;
				default:
			}
		}
		// Cancelling the date picker drops the pending booking, so a later login is no longer
		// started for result.
		if (resultCode == Activity.RESULT_CANCELED && requestCode == REQUEST_CODE_DATE_PICKER) {
			isToFillOrderActivity = false;
		}
	}

	private void gotoBook() {
		// Marks the booking as pending before login so the login result can continue to the order
		// page.
		if (!Account.getInstance().isLogin()) {
			isToFillOrderActivity = true;
			goToLoginPage();
		} else {
			goToFillingOrderPage();
		}
	}

	/**
	 * 填单页
	 */
	private void goToFillingOrderPage() {
		GetProductDetailsReq req = mPresenter.getDetailsReqForOrder();
		// With a null request nothing is started and isToFillOrderActivity keeps its value.
		if (req != null) {
			Intent orderIntent = new Intent(this, FillOrderActivity.class);
			orderIntent.putExtra("getProductDetailsReq", req);
			startActivityForResult(orderIntent, REQUEST_CODE_FILL_ORDER);
			isToFillOrderActivity = false;
		}
	}

	/**
	 * 切换日期重新填单
	 */
	public void goToChangeDateAndToFillOrder(RatePlanItem ratePlanItem) {
		// The flag is set first so the picker's result continues the booking. The picker
		// parameters come from the given rate plan's cancel rule and base info, or from the main
		// response when no plan is given.
		isToFillOrderActivity = true;
		Intent intent = new Intent(this, CalendarActivity.class);
		intent.putExtra("isShowPrice", true);//显示价格
		if (ratePlanItem == null) {
			ProductDetailsResp resp = getPresenter().getProductDetailsResp();
			if (resp == null) {
				return;
			}
			intent.putExtra("ApartmentDatepickerParam", getPresenter()
					.getDatepickerParam(resp.BookingCancelRule, resp.HouseBaseInfo));
		} else {
			intent.putExtra("ApartmentDatepickerParam", getPresenter()
					.getDatepickerParam(ratePlanItem.BookingCancelRule, ratePlanItem.HouseBaseInfo));
		}
		startActivityForResult(intent, REQUEST_CODE_DATE_PICKER);
	}

    /**
     * 到日期控件选择
     */
	public void goToDatePicker() {
        // Opens the picker without a preselected month.
        goToDatePicker("");

	}

    public void goToDatePicker(String dateDesc) {
		try {
			ProductDetailsResp response = mPresenter.getProductDetailsResp();
			Intent intent = new Intent(this, CalendarActivity.class);
			// Prices are shown in the calendar only for non-aggregate listings (IsAggregate == 0);
			// a null response hides them. No picker starts at all without a response, and any
			// exception is only printed.
			if (response != null && response.IsAggregate == 0) {
				intent.putExtra("isShowPrice", true);
			} else {
				intent.putExtra("isShowPrice", false);
			}
			intent.putExtra("selectedMonth", dateDesc);
			ProductDetailsResp resp = getPresenter().getProductDetailsResp();
			if (resp != null) {
				intent.putExtra("ApartmentDatepickerParam", getPresenter()
						.getDatepickerParam(resp.BookingCancelRule, resp.HouseBaseInfo));
				startActivityForResult(intent, REQUEST_CODE_DATE_PICKER);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * 到床位信息列表页
     */
    public void goToBedListPage(ArrayList<String> b) {
        // Opens the bed list only when there is at least one entry.
        if (YouFangUtils.isNotEmpty(b)) {
            startActivity(new Intent(this, BedInfoActivity.class).putExtra("detail_bed_info", b));
        }
    }

	/**
	 * 到额外费用说明页
	 */
	public void goToExtraExpensePage() {
		ProductDetailsResp response = mPresenter.getProductDetailsResp();
		// Needs both a loaded response and an ExtraExpense on it; otherwise nothing opens.
		ExtraExpense expense = response == null ? null : response.ExtraExpense;
		if (expense != null) {
			startActivity(new Intent(ProductDetailActivity.this, ExtraExpenseActivity.class).putExtra("extra_expense", expense));
		}
	}

	/**
	 * 到房东需求页
	 */
	public void goToLandlordDemandPage() {
		ProductDetailsResp response = mPresenter.getProductDetailsResp();
		// d stays empty when the response or its ExtendedDescription is missing, and the empty
		// check then skips opening the page.
		String d = "";
		if (response != null && response.ExtendedDescription != null) {
			d = response.ExtendedDescription.GuestDemandDesc;
		}
		if (!TextUtils.isEmpty(d)) {
			startActivity(new Intent(ProductDetailActivity.this, LandlordDemandActivity.class)
					.putExtra("landlord_demand", d));
		}
	}

    /**
     * 点击评论列表页
     */
	public void goToCommentPage() {
		// This page always opens, even without a response. channelId is added only when base info
		// exists, mhotelId only for aggregate listings (IsAggregate == 1), and houseName falls
		// back to "".
		ProductDetailsResp response = mPresenter.getProductDetailsResp();
		Intent intent = new Intent(this, CommentListActivity.class);
		intent.putExtra("houseId", mPresenter.getHouseId());
		if (response != null) {
			if (response.HouseBaseInfo != null) {
				intent.putExtra("channelId", response.HouseBaseInfo.ChannelId);
			}
			if (response.IsAggregate == 1) {
				intent.putExtra("mhotelId", response.MhotelId);
			}
		}
		intent.putExtra("houseName", response != null ? response.HouseTitle : "");
		startActivity(intent);
	}

    /**
     * 到所有设施列表页
     */
	public void goToFacilityPage() {
		ProductDetailsResp response = mPresenter.getProductDetailsResp();
		HouseBaseInfo info = response != null ? response.HouseBaseInfo : null;
		if (info != null) {
			Intent intent = new Intent(this, FacilitiesActivity.class);
			// The facilities are passed as a fastjson string, not as a Serializable extra.
			String jsonStr = JSONObject.toJSONString(info.NewFacilities);
			intent.putExtra("extra_key_facilities", jsonStr);
			startActivity(intent);
		}
	}

    /**
     * 点击了房源详细描述查看更多
     */
    public void goToMoreDescriptionPage() {
        ProductDetailsResp response = mPresenter.getProductDetailsResp();
        // Opens only when there is at least one description; the list is passed as a fastjson
        // string.
        if (response != null && CollectionUtil.isNotEmpty(response.HouseDescriptions)) {
            String jsonStr = JSONObject.toJSONString(response.HouseDescriptions);
            Intent intent = new Intent(this, HouseDescActivity.class);
            intent.putExtra("extra_key_house_descriptions", jsonStr);
            startActivity(intent);
        }

    }

	/**
	 * 到地图页
	 */
	public void goToMapPage() {
		ProductDetailsResp response = mPresenter.getProductDetailsResp();
		// The map needs LocationInfo. The title falls back to "", and the traffic info and
		// same-city flag come from the presenter.
		LocationInfo location = response != null ? response.LocationInfo : null;
		String s = response != null ? response.HouseTitle : "";
		if (location != null) {
			Intent intent = new Intent(this, DetailMapActivity.class);
			intent.putExtra("BaiduLatitude", location.BaiduLat);
			intent.putExtra("BaiduLongitude", location.BaiduLng);
			intent.putExtra("Address", location.AddressDesc);
			intent.putExtra("houseName", s);
			intent.putExtra("activity_key_house_landmark", mPresenter.getHouseTrafficInfo());
			intent.putExtra("activity_key_house_same_city", mPresenter.isSameCity());
			startActivity(intent);
		}
	}

	/**
	 * 点击联系房东
	 */
	public void contactLandlord() {
		ProductDetailsResp response = mPresenter.getProductDetailsResp();
		Landlord land = response != null ? response.Landlord : null;
		if (land != null) {
			// ConnectType 1 opens chat; 2 opens the dialer only if ConnectInfo is non-empty; any
			// other value does nothing.
			if (land.ConnectType == 1) {
				toChatPage();
			} else if (land.ConnectType == 2) {
				if (!TextUtils.isEmpty(land.ConnectInfo)) {
					toCall(land.ConnectInfo);
				}
			}
		}
	}

    /**
     * 到房东信息页
     */
    public void goToLandlordPage() {
	    ProductDetailsResp response = mPresenter.getProductDetailsResp();
	    Landlord land = response != null ? response.Landlord : null;
        // The landlord page opens only when ShowLandlord is exactly "1" and a Landlord is present;
        // a null response compares against "" and fails.
        boolean isShow = "1".equals(response != null ? response.ShowLandlord : "");
        if (isShow && land != null) {
            Intent intent = new Intent(this, LandlordPageActivity.class);
            intent.putExtra("landlordId", land.LandlordId);
            intent.putExtra("houseId", mPresenter.getHouseId());
            startActivity(intent);
        }
    }

    /**
     * 到聊天页
     */
	private void toChatPage() {
		// Chat needs login. The landlord id is parsed as a long and must be positive before the
		// chat screen opens.
		if (!Account.getInstance().isLogin()) {
			goToLoginPage();
		} else {
			ProductDetailsResp response = getPresenter().getProductDetailsResp();
			Landlord landlord = response != null ? response.Landlord : null;
			if (landlord != null && !TextUtils.isEmpty(landlord.LandlordId) && Long.parseLong(landlord.LandlordId) > 0) {
				Intent intent = new Intent(this, CustomerChatActivity.class);
				intent.putExtra("friendId", Long.parseLong(landlord.LandlordId));
				intent.putExtra("friendName", landlord.LandlordName);
				intent.putExtra("ChatHouseInfo", mPresenter.getChatMsg());
				startActivity(intent);
			}
		}
	}

	private void toCall(String phone) {
		// ACTION_DIAL opens the dialer with the number filled in; it does not place the call
		// itself.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 进入综合房型间夜信息
	 */
	public void goToRPNotesPage(RatePlanItem ratePlanItem) {
		Intent intent = new Intent(this, AggregateDetailActivity.class);
		intent.putExtra("RatePlanItem", ratePlanItem);
		// The chosen rate plan comes back in onActivityResult under REQUEST_CODE_RP_NOTES.
		startActivityForResult(intent, REQUEST_CODE_RP_NOTES);
	}

	/**
	 * 前往取消规则页面
	 */
	public void goToCancelRulePage() {
		ProductDetailsResp response = getPresenter().getProductDetailsResp();
		BookingCancelRule rule = response != null ? response.BookingCancelRule : null;
		if (rule != null) {
			Intent cancelIntent = new Intent(this, CancleRulesActivity.class);
			// CancelRulesForOrder is cast to Serializable so it can be put as an intent extra.
			cancelIntent.putExtra("cancle_rules", (Serializable) rule.CancelRulesForOrder);
			startActivity(cancelIntent);
		}
	}

	/**
	 * 前往押金说明页面
	 */
	public void goToCashPledgePage() {
		ProductDetailsResp response = getPresenter().getProductDetailsResp();
		// Opens only when the response has deposit entries, passed on as a Serializable extra.
		if (response != null && YouFangUtils.isNotEmpty(response.DepositInfos)) {
			Intent explainIntent = new Intent(this, DepositExplainActivity.class);
			explainIntent.putExtra("DepositInfo", (Serializable) (response.DepositInfos));
			startActivity(explainIntent);
		}
	}

	/**
	 * 去其他房型的详情
	 */
	public void goToDetailsActivity(OtherHouse house) {
		// Starts a new instance of this screen for the other house, carrying over the presenter's
		// current check-in and check-out dates.
		Intent intent = new Intent(this, ProductDetailActivity.class);
		HouseInfoRequestParam param = new HouseInfoRequestParam();
		param.houseId = house.HouseId;
		param.CheckInDate = mPresenter.getCheckInDate();
		param.CheckOutDate = mPresenter.getCheckOutDate();
		intent.putExtra(ProductDetailActivity.EXTRA_DETAIL_INFO, param);
		startActivity(intent);
	}

	protected void login2YouFang(boolean isToLogin) {
		// If the host user is logged in, the YouFang login runs with the host card number.
		// Otherwise the local account is logged out and preferences are cleared. With isToLogin
		// set, the host login screen is opened, chosen by isElongHotel, and started for result
		// only for a pending booking.
		if (User.getInstance().isLogin()) {
			// 在已经登录了的情况下才进行悠房登录操作
			YouFangLoginManager.getInstance(this).YouFangLogin(User.getInstance().getCardNo());
		} else {
			Account.getInstance().logout();
			PrefUtils.clear(this);
			if (isToLogin) {
				try {
					ComponentName cn = null;
					if (isElongHotel()) {
						cn = new ComponentName("com.velralio.hotel.ui", "com.velralio.activity.others.LoginActivity");
					} else {// 艺龙
						cn = new ComponentName("com.dp.android.elong", "com.velralio.activity.others.LoginActivity");
					}
					Intent intent = new Intent();
					intent.setComponent(cn);
					intent.putExtra("comeFrom", TAG);
					if (isToFillOrderActivity) {
						startActivityForResult(intent, REQUEST_CODE_LOGIN);
					} else {
						startActivity(intent);
					}
				} catch (Exception e) {
					MsLog.d("PDA_jump_login", e.getMessage());
					Toast.makeText(this, "抱歉，跳转登录页未成功，请去\"我的\"页面登录成功后再试.", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * @return 当前进程是否为艺龙酒店App的进程
	 */
	private boolean isElongHotel() {
		// Finds the entry for this process's pid and compares its process name with one fixed
		// name. It returns false when no entry matches or anything throws.
		try {
			int pid = android.os.Process.myPid();
			ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
				if (info.pid == pid) {
					return "com.velralio.hotel.ui".equals(info.processName);
				}
			}
		} catch (Exception e) {
			MsLog.d("PDA_isEHotel", e.getMessage());
		}
		return false;
	}

	/**
	 * 到相册页
	 */
	public void goToPhotoListPage(RatePlanItem ratePlanItem) {
		// Opens only for a rate plan that has images, passing them with the plan's title.
		if (ratePlanItem != null && YouFangUtils.isNotEmpty(ratePlanItem.HouseImageSummaryList)) {
			Intent intent = new Intent(ProductDetailActivity.this, DetailPhotoListActivity.class);
			intent.putExtra("HouseImages", (Serializable) ratePlanItem.HouseImageSummaryList);
			intent.putExtra("HouseName", ratePlanItem.HouseTitle);
			startActivity(intent);
		}
	}

	/**
	 * 间夜预订
	 */
	public void goToRPbook(RatePlanItem ratePlanItem) {
		// Passing the rate plan means an unavailable plan leads renderHouseState straight to that
		// plan's date picker.
		GetCalendar req = mPresenter.initBookReq(ratePlanItem);
		mPresenter.checkHouseState(req, ratePlanItem);
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed through back(), so the feedback dialog can
        // appear before the page closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // Shows the feedback dialog when the presenter asks for it; otherwise the page closes at
        // once.
        if(mPresenter.isShowFeedBack()){
            showFeedBackDialog();
        } else {
            finish();
        }
    }

    private void showFeedBackDialog(){
        // Both the submit and close buttons report an event, dismiss the dialog and finish the
        // activity; only submit sends the selected options and text.
        final FeedBackDialog dialog = new FeedBackDialog(getContext(), com.velralio.android.specialhouse.customer.R.style.BaseDialog);
        dialog.setOnDialogClickListener(new FeedBackDialog.OnDialogClickListener() {

            @Override public void submit(ArrayList<String> options, String input) {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "submit");
                mPresenter.submitFeedBack(options, input);
                dialog.dismiss();
                finish();
            }

            @Override public void close() {
                EventReportTools.sendPageSpotEvent(PAGE_NAME, "close");
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();

        // The show records are updated as soon as the dialog appears, before the user picks either
        // button.
        FeedBackManager.clearDetailShowRecord(getApplicationContext());
        FeedBackManager.saveShowDialogTime(getApplicationContext(), System.currentTimeMillis());
    }
}
