/*
 * Defines the contract for storing and loading saved passengers, with results sent back through
 * the nested Callback rather than returned, so each operation reports completion
 * asynchronously-style to the caller.
 */
package com.velralio.android.specialhouse.storage;

import com.velralio.android.specialhouse.entity.Passenger;

import java.util.List;

public interface PassengerInteractor {

    interface Callback{

        void onPassengerDataGeted(List<Passenger> result);

        void onPassengerDataSaved(boolean success);

        void onEditSuccess(boolean success);

        void onDeleteSuccess(boolean success, int position);
    }

    void getPassengerData();

    void savePassengerData(Passenger passenger);

    void savePassengerList(List<Passenger> passengerList);

    void  editPassenger(Passenger passenger);

    void deletePassenger(Passenger passenger, int position);
}
