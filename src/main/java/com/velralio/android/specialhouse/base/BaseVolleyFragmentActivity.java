/*
 * Base fragment activity with the same request and dialog flow as the plain activity base.
 * requestHttp sets the bean class and husky, runs the processed option with this object as
 * callback and tracks the request in runningList. The onTask callbacks show or dismiss the loading
 * and timeout dialogs for requests flagged to show them. onPause cancels and parks some running
 * requests in waitingList for onResume to retry. Server errors are read from the IsError and
 * ErrorMessage fields and shown as a message, with no session or verify-code routing.
 */
package com.velralio.android.specialhouse.base;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.dialogutil.HttpErrorDialog;
import com.velralio.android.specialhouse.dialogutil.HttpLoadingDialog;
import com.velralio.android.specialhouse.dialogutil.HttpTimeoutDialog;
import com.velralio.android.specialhouse.dialogutil.IHttpErrorConfirmListener;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.specialhouse.utils.Utils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseVolleyFragmentActivity<T extends IResponse<?>> extends BaseFragementActivity
		implements IResponseCallback, IHttpErrorConfirmListener {

	/**
	 * Created in onCreate; any dialog method called earlier would hit a null field.
	 */
	private HttpLoadingDialog loadingDialog;
	private HttpTimeoutDialog timeoutDialog;

	/**
	 * Filled by requestHttp and onResume; items leave only when onPause parks them.
	 */
	private List<ElongRequest> runningList = new ArrayList<ElongRequest>();
	/**
	 * Holds requests cancelled in onPause until onResume retries them.
	 */
	private List<ElongRequest> waitingList = new ArrayList<ElongRequest>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDialog();
	}

	private void initDialog() {
		loadingDialog = new HttpLoadingDialog(this);
		timeoutDialog = new HttpTimeoutDialog(this);
	}

	public void bindDialogRequest(ElongRequest elongRequest) {
		loadingDialog.bindRequest(elongRequest);
		timeoutDialog.bindRequest(elongRequest);
		// The timeout dialog calls back into onHttpErrorConfirm/onHttpContinue on this activity.
		timeoutDialog.bindHttpErrorConfirmListener(this);
	}

	public void showLoading() {
		if (!loadingDialog.isShowing()) {
			// Dismissing first keeps only one of the two dialogs visible; unlike the activity
			// version, a failure in show is not caught.
			dismissAllDialog();
			loadingDialog.show();
		}
	}

	public void showTimeout() {
		if (!timeoutDialog.isShowing()) {
			dismissAllDialog();
			timeoutDialog.show();
		}
	}

	//由各自业务团队～覆盖此方法
	public void showError(boolean caseAble) {
	}

	public void dismissAllDialog() {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (timeoutDialog.isShowing()) {
			timeoutDialog.dismiss();
		}
	}

	@Override
	public void onHttpErrorConfirm(ElongRequest elongRequest) {
	}

	@Override
	public void onHttpContinue(ElongRequest elongRequest) {
		showLoading();
	}

	/**
	 * 业务层发现错误 服务器端的返回的异常处理 公用处理
	 * 
	 * @param response
	 *            void
	 */
	public void showTaskError(IResponse response) {
		// StringResponse 中包含了请求响应信息
		if (response != null) {
			// Assumes a StringResponse; the text is parsed as JSON and shown only when IsError is
			// true, with a fixed fallback text when ErrorMessage is empty.
			JSONObject json = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
			if (json != null && json.getBooleanValue("IsError")) {
				String errorMessage = json.getString("ErrorMessage");
				if (StringUtils.isEmpty(errorMessage)) {
					errorMessage = "网络错误，请稍后再试！";
				}
				DialogUtils.showInfo(this, null, errorMessage);
			}
		}
	}

	public ElongRequest requestHttp(RequestOption reqOption, Class<? extends IResponse<?>> beanType) {
		// Shows the loading dialog and keeps the option's current husky; the husky overload below
		// passes false.
		return requestHttp(reqOption, null, beanType, true);
	}

	public ElongRequest requestHttp(RequestOption reqOption, IHusky husky, Class<? extends IResponse<?>> beanType) {
		return requestHttp(reqOption, husky, beanType, false);
	}

	/**
	 * 创建运行并传入回调对象，发送Header和参数
	 * 
	 * @param reqOption
	 * @param beanType
	 *            void
	 */
	public ElongRequest requestHttp(RequestOption reqOption, IHusky husky,
			Class<? extends IResponse<?>> beanType, boolean isShowDialog) {
		if (beanType != null) {
			reqOption.setBeanClass(beanType);
		} else {
			// With no beanType given, BaseResponse is used.
			reqOption.setBeanClass(BaseResponse.class);
		}
		if (husky != null) {
			reqOption.setHusky(husky);
		}
		ElongRequest request = null;
		try {
			// No ClientIp header is added here; the processed option is sent as built.
			request = RequestExecutor.executeRequest(reqOption.process(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A thrown exception leaves request null, which is returned untracked.
		if (request != null) {
			request.setShowDialog(isShowDialog);
			runningList.add(request);
		}
		return request;
	}

	public void onTaskReady(ElongRequest elongRequest) {
		if (elongRequest.isShowDialog()) {
			// Binding before showing lets the timeout dialog act on the request that is now
			// loading.
			bindDialogRequest(elongRequest);
			showLoading();
		}
	}

	public void onTaskDoing(ElongRequest elongRequest) {
	}

	public void onTaskPost(ElongRequest elongRequest, IResponse<?> response) {
		if (elongRequest.isShowDialog()) {
			dismissAllDialog();
		}
	}

	public void onTaskCancel(ElongRequest elongRequest) {
	}

	public void onTaskTimeoutMessage(ElongRequest elongRequest) {
		if (elongRequest.isShowDialog()) {
			showTimeout();
		}
	}

	public void onTaskError(ElongRequest elongRequest, NetFrameworkError errorInfo) {
		if (elongRequest != null && elongRequest.isShowDialog()) {
			dismissAllDialog();
		}
		// The confirm dialog is shown for every error, including a null request or one created
		// without dialogs; only the dismiss step depends on the flag.
		HttpErrorDialog.ShowConfirm(this, elongRequest, getString(R.string.network_unavailable), this);
	}

	@Override
	protected void onResume() {
		// 重新把进程中的任务重新执行
		Iterator<ElongRequest> iterator = waitingList.iterator();
		while (iterator.hasNext()) {
			ElongRequest request = iterator.next();
			// Retried requests rejoin runningList, and the list is cleared afterwards to avoid a
			// second retry.
			request.retry();
			runningList.add(request);
		}
		waitingList.clear();
		super.onResume();
	}

	@Override
	protected void onPause() {
		Iterator<ElongRequest> iterator = runningList.iterator();
		while (iterator.hasNext()) {
			ElongRequest request = iterator.next();
			// Parks only nonzero-level requests that are processing but not yet on the network;
			// others keep running during the pause.
			if (request.getRequestOption().getQueneLev() != 0
					&& request.isProcess()
					&& !request.isInNetworkProcess()) {
				request.cancel();
				// iterator.remove lets the loop drop items safely while iterating.
				iterator.remove();
				waitingList.add(request);
			}
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		for (ElongRequest item : runningList) {
			// Running requests need a nonzero level and processing state to be cancelled; parked
			// ones only need a nonzero level.
			if (item.getRequestOption().getQueneLev() != 0 && item.isProcess()) {
				item.cancel();
			}
		}

		for (ElongRequest item : waitingList) {
			if (item.getRequestOption().getQueneLev() != 0) {
				item.cancel();
			}
		}
		// Closes any dialog still open before the activity window goes away.
		dismissAllDialog();
		super.onDestroy();
	}

	protected boolean handleIsError(ElongRequest elongRequest, JSONObject response) {
		boolean isError = true;
		if (elongRequest == null || response == null) {
			// Null input is routed to onTaskError, which here always shows the confirm dialog.
			onTaskError(elongRequest, new NetFrameworkError("返回数据为空", -1));
			return isError;
		}

		// A missing IsError reads as false, so the reply counts as success and false is returned.
		boolean isErrorFlag = response.getBooleanValue("IsError");
		if (isErrorFlag) {
			handleServerIsError(response);
		} else {
			isError = false;
		}
		return isError;
	}

	/**
	 * 服务器端的返回的异常处理 公用处理
	 * 
	 * @param response
	 *            void
	 */
	protected void handleServerIsError(JSONObject response) {
		if (response != null) {
			boolean isSucess = !response.getBooleanValue("IsError");
			if (!isSucess) {// 查询失败
				// Example: an IsError reply with no ErrorMessage shows the unknown_error string
				// resource.
				String errorMessage = response.getString("ErrorMessage");
				if (Utils.isEmptyString(errorMessage)) {
					errorMessage = getString(R.string.unknown_error);
				}
				DialogUtils.showInfo(this, null, errorMessage);
			}
		}
	}

}
