/*
 * Keeps the passenger list as a single JSON array string in shared preferences, reached through
 * SPManager under one file name and the key SP_KEY_PASSENGER. Each operation reads the whole
 * string, parses it with fastjson into Passenger objects, changes the list in memory and writes
 * the full list back as JSON. Results go to the one Callback given at construction. The timeMills
 * value stamped on save acts as the record identity that editPassenger later matches on, so
 * passengers must be saved through savePassengerData before they can be edited.
 */
package com.velralio.android.specialhouse.storage;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.velralio.android.specialhouse.entity.Passenger;
import com.velralio.android.youfang.mvp.data.storage.SPManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PassengerInteractorImp implements PassengerInteractor {

    private Context mContext;
    public static final String SP_KEY_PASSENGER = "passenger";

    private PassengerInteractor.Callback mCallback;
    private SPManager spManager;
    public PassengerInteractorImp(Context context, PassengerInteractor.Callback callback) {

        mContext = context;
        mCallback = callback;
        spManager = SPManager.getInstance();
    }

    @Override
    public void getPassengerData() {
        // An absent or empty stored string is reported as null, not as an empty list, so callers
        // must handle a null result.
        String result = spManager.getStringFromPreferences(mContext, "youfang_passenger_data", SP_KEY_PASSENGER);
        if (TextUtils.isEmpty(result)) {
            mCallback.onPassengerDataGeted(null);
        } else {
            List<Passenger> passengerList = JSONArray.parseArray(result, Passenger.class);
            mCallback.onPassengerDataGeted(passengerList);
        }
    }

    @Override
    public void savePassengerData(Passenger passenger) {
        // The save time doubles as the passenger's identity; editPassenger finds the record by
        // comparing this field.
        passenger.timeMills = System.currentTimeMillis();
        String result = spManager.getStringFromPreferences(mContext, "youfang_passenger_data", SP_KEY_PASSENGER);
        if (TextUtils.isEmpty(result)) {
            List<Passenger> data = new ArrayList<Passenger>();
            data.add(passenger);
            spManager.writeToPreferences(mContext, "youfang_passenger_data", SP_KEY_PASSENGER, JSON.toJSONString(data));
        } else {
            List<Passenger> resultList = JSONArray.parseArray(result, Passenger.class);
            LinkedList<Passenger> oldPassengerList = new LinkedList<>();
            if(resultList!=null){
                oldPassengerList.addAll(resultList);
            }
            // New passengers go to the front, so the stored list runs newest first; for example
            // saving C onto [B, A] stores [C, B, A].
            oldPassengerList.addFirst(passenger);
            spManager.writeToPreferences(mContext, "youfang_passenger_data", SP_KEY_PASSENGER, JSON.toJSONString(oldPassengerList));
        }
        // Success is reported whenever the write path is reached; the write result is not checked.
        mCallback.onPassengerDataSaved(true);
    }



    @Override
    public void savePassengerList(List<Passenger> passengerList) {
        String result = spManager.getStringFromPreferences(mContext, "youfang_passenger_data", SP_KEY_PASSENGER);
        // With nothing stored yet, the given list becomes the whole stored list.
        if (TextUtils.isEmpty(result)) {
            List<Passenger> data = new ArrayList<Passenger>();
            data.addAll(passengerList);
            spManager.writeToPreferences(mContext, "youfang_passenger_data", SP_KEY_PASSENGER, JSON.toJSONString(data));
        } else {
            List<Passenger> resultList = JSONArray.parseArray(result, Passenger.class);
            LinkedList<Passenger> oldPassengerList = new LinkedList<>();
            // Incoming entries are placed ahead of stored ones, matching the newest-first order
            // used by savePassengerData: adding [X, Y] to [A] stores [X, Y, A].
            if(passengerList!=null && passengerList.size()>0) {
                oldPassengerList.addAll(passengerList);
            }
            if(resultList!=null){
                oldPassengerList.addAll(resultList);
            }
            spManager.writeToPreferences(mContext, "youfang_passenger_data", SP_KEY_PASSENGER, JSON.toJSONString(oldPassengerList));
        }
        mCallback.onPassengerDataSaved(true);
    }



    @Override
    public void editPassenger(Passenger passenger) {
        {
            // The edit replaces the first stored passenger whose timeMills equals the given one,
            // leaving list order unchanged.
            String result = spManager.getStringFromPreferences(mContext, "youfang_passenger_data", SP_KEY_PASSENGER);
            if (!TextUtils.isEmpty(result)) {
                List<Passenger> resultList = JSONArray.parseArray(result,Passenger.class);

                for(int i = 0; i < resultList.size(); i++){
                    Passenger temp = resultList.get(i);
                    if((temp.timeMills == passenger.timeMills)){
                        resultList.set(i, passenger);
                        spManager.writeToPreferences(mContext, "youfang_passenger_data", SP_KEY_PASSENGER, JSON.toJSONString(resultList));
                        mCallback.onEditSuccess(true);
                        return;
                    }
                }
                // No stored record had a matching timeMills, so nothing is written.
                mCallback.onEditSuccess(false);
            }else {
                mCallback.onEditSuccess(false);
            }
        }
    }

    @Override
    public void deletePassenger(Passenger passenger, int position) {
        try{
            String result = spManager.getStringFromPreferences(mContext, "youfang_passenger_data", SP_KEY_PASSENGER);
            List<Passenger> passengerList = JSONArray.parseArray(result,Passenger.class);
            // Matching here uses Passenger's equals, not timeMills; when the passenger is not
            // found, no callback fires at all.
            if (passengerList != null && passengerList.contains(passenger)) {
                boolean isRemoved = passengerList.remove(passenger);
                if (isRemoved) {
                    spManager.writeToPreferences(mContext, "youfang_passenger_data", SP_KEY_PASSENGER, JSON.toJSONString(passengerList));
                    // The caller's position is passed back untouched so the UI can remove the same
                    // row it showed.
                    mCallback.onDeleteSuccess(true, position);
                }else {
                    mCallback.onDeleteSuccess(false, position);
                }
            }
        }catch (Exception e){
            mCallback.onDeleteSuccess(false, position);
        }
    }
}
