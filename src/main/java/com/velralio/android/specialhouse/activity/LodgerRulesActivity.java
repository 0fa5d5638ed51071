/*
 * Lists the lodger rules in a ListView under a centred header line. The rules come from a bundled
 * raw JSON resource, and each one has a title and content. initContentView builds the adapter and
 * the header first and only then calls initData. initData parses the LodgerRules array and hands
 * each object to the adapter.
 */
package com.velralio.android.specialhouse.activity;

import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.framework.netmid.response.IResponse;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LodgerRulesActivity extends BaseVolleyActivity<IResponse<?>> {

	ListView mListView;
	private List<JSONObject> mListEntities = new ArrayList<JSONObject>();
	private PowerAdapter<JSONObject> mListAdapter;

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_lodger_rules);
		setHeader(R.string.lodger_rules);

		mListView = (ListView) findViewById(R.id.rules_list_view);

		// Each row binds the Title and Content strings of one rule object.
		mListAdapter = new PowerAdapter<JSONObject>(this, R.layout.item_lodger_rules, mListEntities) {

			@Override
			protected void convert(BaseViewHolder holder, JSONObject item) {
				holder.setText(R.id.rules_title, item.getString("Title"));
				holder.setText(R.id.rules_content, item.getString("Content"));
			}
		};

		TextView tv = new TextView(this);
		tv.setText(getString(R.string.lodger_rules_with_quotes));
		tv.setTextColor(getResources().getColor(R.color.blue_light));
		tv.setTextSize(16f);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		tv.setPadding(0, 10, 0, 10);
		// The header is added before setAdapter because older ListView versions reject headers
		// added afterwards.
		mListView.addHeaderView(tv);

		mListView.setAdapter(mListAdapter);

		initData();

	}

	private void initData() {
		try {
			InputStream in = getResources().openRawResource(R.raw.lodger_rules);
			// 该获取长度的方式出来的长度是根据读取的内容而定，不是数据长度
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);

			// The whole buffer is decoded with the platform default charset and parsed as one
			// object, and a missing LodgerRules key yields null here.
			JSONArray arrayResult = JSONObject.parseObject(new String(buffer)).getJSONArray("LodgerRules");

			if (null != arrayResult) {
				JSONObject parseResult;
				for (int i = 0; i < arrayResult.size(); i++) {
					// Each element is turned back into text and parsed again, so every row holds a
					// JSONObject.
					parseResult = JSON.parseObject(arrayResult.get(i).toString());
					mListEntities.add(parseResult);
					// 刷新界面
					mListAdapter.add(parseResult);
				}
			} else {
				// Without the array the list shows only the header.
				return;
			}
			in.close();

		} catch (Exception e) {
			// Any read or parse failure is only logged, and rows added before the failure stay in
			// the list.
			e.printStackTrace();
		}
	}
}
