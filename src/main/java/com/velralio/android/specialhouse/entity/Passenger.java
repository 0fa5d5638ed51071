package com.velralio.android.specialhouse.entity;

import java.io.Serializable;

/**
 * A frequent traveller kept on the device. timeMills, the time it was saved, is its identity:
 * copies read back from storage or an intent are equal when their timeMills match.
 */
public class Passenger implements Serializable {
    public String cName;
    public String idCardType;
    public String idCardNum;
    public String sex;
    public long timeMills;

    @Override
    public boolean equals(Object o) {
        return o instanceof Passenger && ((Passenger) o).timeMills == timeMills;
    }

    @Override
    public int hashCode() {
        return (int) (timeMills ^ (timeMills >>> 32));
    }
}
