/*
 * Builds and sends the paged GET requests for one month's score details or income details, each
 * asking for 20 entries from a given offset. On success it replaces the response content with a
 * ScoreListResponse that also carries the requested date, so the callback can tell which month a
 * reply belongs to.
 */
package me.garsavio.support.utils.score;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Locale;

import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.BaseRequestListener;
import me.garsavio.support.network.NetworkOperation;
import me.garsavio.support.network.request.FormRequest;

public class ScoreListRequest extends BaseRequestListener
{
	protected String mUrl;
	/**
	 * The date is both a URL parameter and the key results are cached under, so it is copied into
	 * every response.
	 */
	protected String mDate;
	/**
	 * 服务器返回的数据，经过留存之后然后配送到界面。
	 */
	public static class ScoreListResponse
	{
		public Object mObject = null;// 返回的数据
		public String mDate = "";// 请求的日期
		// 经过封包解析的请求返回值。只要json就可以了。
		public FormRequest.ParsedResult mResult = null;
	}

	/**
	 * 获取某日期的积分明细。
	 */
	public static void loadScoreList(String date, int startNum,
									 Context context, ResponseCallback listener) {
		ScoreListRequest request = new ScoreListRequest();
		// Locale.US keeps the formatted offset in ASCII digits; limit=20 matches the page size
		// ScoreManager uses for its "more" flag.
		request.mUrl = String.format(Locale.US,
				"/api/clinic/doc_score_list/?current_time=%s&start_num=%d&limit=20",
				date, startNum);
		request.mListener = new WeakReference<ResponseCallback>(listener);
		// This id is the value ScoreDataListener matches to choose score parsing (66) or income
		// parsing (68 below).
		request.mRequestId = 66;
		request.mDate = date;
		request.loadRequest(context);
	}

	/**
	 * 获取某月份的收入明细
	 */
	public static void loadIncomeList(String date, int startNum,
									  Context context, ResponseCallback listener) {
		ScoreListRequest request = new ScoreListRequest();
		request.mUrl = String
				.format(Locale.US, "/api/clinic/doc_income_list/?month_selector=%s&start_num=%d&limit=20",
						date, startNum);
		request.mListener = new WeakReference<ResponseCallback>(listener);
		request.mRequestId = 68;
		request.mDate = date;
		request.loadRequest(context);
	}

	@Override
	protected NetworkOperation getWebOperation() {
		return new FormRequest(mUrl, null, HttpMethod.GET, this);
	}

	@Override
	public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
		if (result != null && result.getResponseContent() != null) {
			// 把返回内容和日期封装起来。
			ScoreListResponse parseResult = new ScoreListResponse();
			// mObject and mResult point to the same parsed content; mResult is the typed view
			// whose JSON body gets parsed.
			parseResult.mObject = result.getResponseContent();
			parseResult.mDate = mDate;
			parseResult.mResult = (FormRequest.ParsedResult) result
					.getResponseContent();

			// 替换其中的返回内容。
			result.setResponseContent(parseResult);
			super.operationExecutedSuccess(op, result);
		} else {
			// A missing result or empty content goes down the failure path with a fixed message
			// instead of delivering a response.
			operationExecutedFailed(op, "出错了");
		}
	}
}
