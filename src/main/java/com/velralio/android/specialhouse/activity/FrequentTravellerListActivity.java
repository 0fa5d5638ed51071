/*
 * Shows the saved guest list, lets the user pick guests for an order and returns the picked ones
 * to the caller as the "selectedPassengerList" extra. onCreate finds the views, wires the
 * listeners and then loads; the loaded list arrives through the PassengerInteractor callback
 * onPassengerDataGeted, which is the only place the adapter is built. Tapping the add row or a
 * list item opens FrequentTravellerEditActivity for a result. onActivityResult then patches
 * mPassengerList and mSelectedPassengerList in place and refreshes the adapter. The
 * minimum/maximum count from the "MinTraveller" extra drives both the hint text and the submit
 * check.
 */
package com.velralio.android.specialhouse.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.adapter.FrequentTravellerAdapter;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.Passenger;
import com.velralio.android.specialhouse.storage.PassengerInteractor;
import com.velralio.android.specialhouse.storage.PassengerInteractorImp;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;
import com.velralio.android.youfang.mvp.presentation.base.BasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：历史入住人列表界面
 */
public class FrequentTravellerListActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener, PassengerInteractor.Callback, View.OnClickListener {


    /**
     * The two values serve both as the status extra sent to the edit screen and as request codes,
     * so onActivityResult can switch on them.
     */
    public static final int ADD_EFREQUENT_TRAVELLER = 0;
    public static final int EDIT_EFREQUENT_TRAVELLER = 1;
    private LinearLayout llAddFrequentTraveller;
    private ListView lvFrequentTraveller;
    private TextView tvEmpty;
    private TextView tvSubmit;
    private TextView tvMinTravellerHint;

    private FrequentTravellerAdapter mAdapter;
    private List<Passenger> mPassengerList;
    private Passenger mPassenger;
    /**
     * The list starts with the caller's picks and is handed to the adapter by reference, so edits
     * made here in onActivityResult act on the same instance.
     */
    private List<Passenger> mSelectedPassengerList = new ArrayList<>();
    /**
     * Holds the passenger whose row was last tapped; onActivityResult uses it to find and replace
     * that entry, so the comparisons rely on Passenger's equals.
     */
    private Passenger editPassenger;

    /**
     * Set to ADD_EFREQUENT_TRAVELLER or EDIT_EFREQUENT_TRAVELLER just before each launch of the
     * edit screen.
     */
    private int status = 0;
    /**
     * Caps the number of guests that may be submitted and defaults to 1 when the caller passes no
     * "MinTraveller" extra.
     */
    private int minTraveller = 1;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_frequent_traveller_list);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.common_head_title)).setText(R.string.select_frequent_traveller);
        initView();
        setListener();
        initData();
    }

    private void initData() {
        mPassenger = new Passenger();
        mPassengerList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            // An empty or absent list is skipped, so mSelectedPassengerList simply stays empty.
            List<Passenger> passengerList = (List<Passenger>) intent.getSerializableExtra("selectedPassengerList");
            if (passengerList != null && passengerList.size() > 0) {
                mSelectedPassengerList.addAll(passengerList);
            }
            minTraveller = intent.getIntExtra("MinTraveller", minTraveller);
        }

        // With a value of 1 the hint asks for exactly one guest; with 3 it reads "at least 1, at
        // most 3". For 0 or a negative value no hint text is set.
        if (minTraveller == 1) {
            tvMinTravellerHint.setText("请选择" + minTraveller + "人提交订单");
        } else if (minTraveller > 1) {
            tvMinTravellerHint.setText("请选择至少1人,最多" + minTraveller + "人");
        }
        // Passes this activity as the callback, so the stored passengers come back through
        // onPassengerDataGeted.
        PassengerInteractorImp pii = new PassengerInteractorImp(getApplicationContext(), this);
        pii.getPassengerData();

    }

    private void initView() {
        llAddFrequentTraveller = (LinearLayout) findViewById(R.id.ll_add_frequent_traveller);
        lvFrequentTraveller = (ListView) findViewById(R.id.lv_frequent_traveller);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvMinTravellerHint = (TextView) findViewById(R.id.tv_mintraveller_hint);
    }

    private void setListener() {
        llAddFrequentTraveller.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        lvFrequentTraveller.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            // Rejects an empty selection and any selection larger than minTraveller. For example,
            // with a cap of 2 and three guests picked, a toast is shown and the screen stays open.
            if (mAdapter.getSelectedPassengerList().size() == 0) {
                YouFangUtils.showToast(this, "请选择有效入住人");
            } else if (mAdapter.getSelectedPassengerList().size() > minTraveller) {
                YouFangUtils.showToast(this, "本订单最多只需填写" + minTraveller + "人");
            } else {
                Intent data = new Intent();
                // The result is taken from the adapter's selection rather than from
                // mSelectedPassengerList, and it is cast so it can travel as a Serializable extra.
                data.putExtra("selectedPassengerList", (Serializable) mAdapter.getSelectedPassengerList());
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        } else if (v.getId() == R.id.ll_add_frequent_traveller) {
            status = 0;
            // A position of -1 and a null passenger mark a brand-new entry for the edit screen.
            gotoAddFrequentTraveller(status, null, -1);
        }
    }

    private void gotoAddFrequentTraveller(int status, Passenger passenger, int position) {
        Intent intent = new Intent(this, FrequentTravellerEditActivity.class);
        intent.putExtra("Passenger", passenger);
        intent.putExtra("status", status);
        intent.putExtra("position", position);
        // Any status other than ADD_EFREQUENT_TRAVELLER is launched with the edit request code.
        startActivityForResult(intent, status == ADD_EFREQUENT_TRAVELLER ? ADD_EFREQUENT_TRAVELLER : EDIT_EFREQUENT_TRAVELLER);
    }

    @Override
    public void onPassengerDataGeted(List<Passenger> passengerList) {
        mPassengerList = passengerList;
        // The adapter is created, and the list and submit button are made visible, only when at
        // least one passenger exists; for a null or empty list the views keep their layout
        // visibility.
        if (mPassengerList != null && mPassengerList.size() > 0) {
            mAdapter = new FrequentTravellerAdapter(this, mPassengerList, mSelectedPassengerList, minTraveller);
            lvFrequentTraveller.setAdapter(mAdapter);
            tvEmpty.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.VISIBLE);
            lvFrequentTraveller.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPassengerDataSaved(boolean isSuccess) {
    }

    @Override
    public void onEditSuccess(boolean isSuccedss) {
    }

    @Override
    public void onDeleteSuccess(boolean isSuccess, int position) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        status = 1;
        // The position indexes mPassengerList directly, which matches the adapter because both are
        // built from the same list.
        editPassenger = mPassengerList.get(position);
        gotoAddFrequentTraveller(status, editPassenger, position);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ADD_EFREQUENT_TRAVELLER:
                    Passenger savePassenger = (Passenger) data.getExtras().getSerializable("Passenger");
                    // If no list was shown yet, there is no adapter to notify, so the stored data
                    // is reloaded and onPassengerDataGeted builds the adapter. Otherwise the new
                    // guest is put at the top of the shown list.
                    if (mPassengerList == null || mPassengerList.size() == 0) {
                        PassengerInteractorImp pii = new PassengerInteractorImp(getApplicationContext(), this);
                        pii.getPassengerData();
                    } else {
                        mPassengerList.add(0, savePassenger);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case EDIT_EFREQUENT_TRAVELLER:
                    Bundle bundles = data.getExtras();
                    Passenger passenger = (Passenger) bundles
                            .getSerializable("Passenger");
                    // The position echoes the value sent in gotoAddFrequentTraveller, so it points
                    // at the row that was tapped.
                    int position = bundles.getInt("position");
                    boolean isDelete = bundles.getBoolean("isDelete");
                    if (isDelete) {
                        mPassengerList.remove(position);
                        // Deleting the last guest ends the screen with an empty selection as the
                        // result.
                        if (YouFangUtils.isEmpty(mPassengerList)) {
                            Intent param = new Intent();
                            param.putExtra("selectedPassengerList", new ArrayList<Passenger>());
                            setResult(Activity.RESULT_OK, param);
                            finish();
                        }
                        mAdapter.notifyDataSetChanged();
                        // The deleted guest is also dropped from the selection, matched against
                        // the passenger captured when the row was tapped.
                        if (mSelectedPassengerList.contains(editPassenger)) {
                            mSelectedPassengerList.remove(editPassenger);
                        }
                    } else {
                        // The old entry is swapped for the edited one at the same index; the
                        // contains check keeps a second copy out. For example, editing row 2
                        // removes editPassenger and inserts the returned passenger back at index
                        // 2.
                        if (mPassengerList != null && position >= 0) {
                            if (mPassengerList.contains(editPassenger)) {
                                mPassengerList.remove(editPassenger);
                            }
                            if (!mPassengerList.contains(passenger)) {
                                mPassengerList.add(position, passenger);
                            }
                            mAdapter.notifyDataSetChanged();

                            if (mSelectedPassengerList.contains(editPassenger)) {
                                mSelectedPassengerList.remove(editPassenger);
                            }
                            // The edited guest replaces the old one in the selection and is added
                            // there even if the old one was not selected.
                            if (!mSelectedPassengerList.contains(passenger)) {
                                mSelectedPassengerList.add(passenger);
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }

    }

    @OnClick(R.id.common_head_back)
    public void onClickBack() {
        finish();
    }
}
