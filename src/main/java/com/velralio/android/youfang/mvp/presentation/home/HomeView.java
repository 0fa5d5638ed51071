package com.velralio.android.youfang.mvp.presentation.home;

import com.velralio.android.youfang.mvp.data.repository.product.entity.home.ActivityItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;
import com.velralio.android.youfang.mvp.presentation.base.BaseView;
import com.velralio.android.youfang.mvp.presentation.home.entity.HomeDataBase;

import java.util.LinkedList;
import java.util.List;

/**
 * Screen contract for the home page; HomePresenter checks that the view is attached before calling
 * it from network callbacks.
 */
public interface HomeView extends BaseView {

	/**
	 * 实时更新首页信息列表
	 *
	 * @param list 列表数据
	 */
	void renderList(LinkedList<HomeDataBase> list);

	/**
	 * 渲染首页最近浏览模块
	 *
	 * @param data 数据
	 */
	void renderBrowsedProducts(HomeDataBase data);

	/**
	 * 刷新首页顶部 轮播广告位
	 *
	 * @param nav 广告列表
	 */
	void renderHeaderAds(List<NavigationItem> nav);

	/**
	 * 渲染头部导航
	 *
	 * @param nav 列表
	 */
	void renderHeaderNav(List<NavigationItem> nav);

	/**
	 * 渲染搜索条件：城市名称
	 *
	 * @param cityName 城市名称
	 */
	void renderCurrentCity(String cityName);

	/**
	 * 渲染搜索条件
	 *
	 * @param searchCondition 搜索条件
	 */
	void renderSearchCondition(String searchCondition);

	/**
	 * 更新日期
	 *
	 * @param checkin
	 * @param checkout
	 * @param days
	 * @param checkinweek
	 * @param checkoutweek
	 */
	void renderDate(String checkin, String checkout, String days, String checkinweek, String checkoutweek);

	/**
	 * 渲染小的搜索项
	 *
	 * @param title
	 */
	void renderSearchContainerSmall(String title);

	void onPositionSuccess();

	void onPositionFailed();

	/**
	 * 弹出切换城市对话框
	 *
	 * @param locatedCity  切换的城市
	 * @param isHaveHouses 是否有房子
	 */
	void showChangeCityDialog(String locatedCity, boolean isHaveHouses);

	/**
	 * 展示营销活动
	 */
	void showOperation(ActivityItem data);

	/**
	 * Called after a story like or unlike succeeds, with the position passed to likeStory; the
	 * presenter itself does not change the story's IsFavorite.
	 */
	void updateList(int position);
}
