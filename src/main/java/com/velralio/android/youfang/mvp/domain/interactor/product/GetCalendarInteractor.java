/*
 * Loads a list of CalendarInfo entries for a GetCalendar request via the product repository and
 * passes the list or an ErrorBundle to a caller Callback. One shared repository callback, built
 * with the instance, forwards to the callback field, so each getCalendarData call replaces the
 * target of every result still to come.
 */
package com.velralio.android.youfang.mvp.domain.interactor.product;

import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.calendar.CalendarInfo;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.entity.GetCalendar;

import java.util.List;

public class GetCalendarInteractor {
    public interface Callback {
        void onGetCalendarDataLoaded(List<CalendarInfo> calendarDataList);
        void onError(ErrorBundle error);
    }

    final ProductRepository.GetCalendarCallback calendarCallback = new ProductRepository.GetCalendarCallback() {
        @Override
        public void onGetCalendarDataLoaded(List<CalendarInfo> calendarDataList) {
            callback.onGetCalendarDataLoaded(calendarDataList);
        }

        @Override
        public void onError(ErrorBundle error) {
            callback.onError(error);
        }
    };

    private Callback callback;
    private ProductRepository repository;

    public GetCalendarInteractor(ProductRepository repository) {
        this.repository = repository;
    }

    /**
     * The field is assigned before the repository call so that a result reported during that call
     * already has a target.
     */
    public void getCalendarData(GetCalendar param, Callback callback){
        this.callback = callback;
        repository.getCalendarData(param,calendarCallback);
    }
}
