/*
 * Wraps CityRepository for city list, city info, city search and full city list requests. Each
 * repository callback is adapted to an interactor-level interface of matching shape. Every method
 * builds a fresh anonymous adapter per call, so overlapping requests keep their own callers, and
 * data and ErrorBundles pass through unchanged. getLocatedCityInfo first reads the current fix
 * from BDLocationManager and reaches the repository only when locating succeeded.
 */
package com.velralio.android.youfang.mvp.domain.interactor;

import com.velralio.android.youfang.mvp.data.exception.RepoExceptionBundle;
import com.velralio.android.youfang.mvp.data.exception.ServerException;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetAllCityListReq;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetAllCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityInfoResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.GetCityListResp;
import com.velralio.android.youfang.mvp.data.repository.city.entity.SearchCityResp;
import com.velralio.android.youfang.mvp.domain.exception.ErrorBundle;
import com.velralio.android.youfang.mvp.domain.repository.CityRepository;
import com.velralio.android.youfang.mvp.presentation.entity.GetCityInfoReq;
import com.velralio.android.youfang.mvp.presentation.entity.NewGetCityListReq;
import com.velralio.android.youfang.mvp.presentation.entity.city.CitySearchReq;
import com.velralio.utils.BDLocationManager;

/**
 * 城市相关交互层
 */

public class CityInteractor {
    private CityRepository mRepository;

    public CityInteractor(CityRepository repository) {
        mRepository = repository;
    }

    /**
     * 城市切换、选择
     * @param req
     * @param callback
     */
    public void getCityList(NewGetCityListReq req, final OnGetCityListCallback callback) {
        // Only the callback interface type changes; the GetCityListResp is forwarded as received.
        mRepository.getCityList(req, new CityRepository.OnGetCityListCallback() {
            @Override
            public void onGetCityList(GetCityListResp data) {
                callback.onGetCityList(data);
            }

            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 城市信息
     * @param req
     * @param callback
     */
    public void getCityInfo(GetCityInfoReq req, final OnGetCityInfoCallback callback) {
        mRepository.getCityInfo(req, new CityRepository.OnGetCityInfoCallback() {
            @Override
            public void onGetCityInfo(GetCityInfoResp data) {
                callback.onGetCityInfo(data);
            }

            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 根据定位城市的经纬度/名称获取城市信息
     * @param callback
     */
    public void getLocatedCityInfo(final OnGetCityInfoCallback callback) {
        // Without a location fix, the error reaches the callback synchronously, before this method
        // returns, as a ServerException with code -1 wrapped in a RepoExceptionBundle; the
        // repository is not called.
        if (!BDLocationManager.getInstance().isLocateSuccess()) {
            callback.onError(new RepoExceptionBundle(new ServerException("定位失败", -1)));
        } else {
            GetCityInfoReq req = new GetCityInfoReq();
            // City name and coordinates come from the singleton's current state and are read only
            // after the success check above.
            req.CityName = BDLocationManager.getInstance().getCityName();
            // String concatenation turns the double into its decimal text; for example, a latitude
            // of 31.23 becomes "31.23".
            req.Lat = "" + BDLocationManager.getInstance().getLocation().latitude;
            req.Lon = "" + BDLocationManager.getInstance().getLocation().longitude;
            // Same forwarding as getCityInfo, so once the request is built a located lookup
            // reaches the caller exactly like an explicit one.
            mRepository.getCityInfo(req, new CityRepository.OnGetCityInfoCallback() {
                @Override
                public void onGetCityInfo(GetCityInfoResp data) {
                    callback.onGetCityInfo(data);
                }

                @Override
                public void onError(ErrorBundle error) {
                    callback.onError(error);
                }
            });
        }
    }

    /**
     * 城市的搜索
     * @param req
     * @param callback
     */
    public void searchCity(CitySearchReq req, final OnSearchCityCallback callback) {
        // Search results pass through as SearchCityResp, with no filtering or sorting here.
        mRepository.searchCity(req, new CityRepository.OnSearchCityCallback() {
            @Override
            public void onSearchResult(SearchCityResp data) {
                callback.onSearchResult(data);
            }

            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    /**
     * 获取全部城市列表
     * @param callback
     */
    public void getAllCityList(final OnGetAllCityListCallback callback) {
        // A new empty GetAllCityListReq is built on each call, so this lookup takes no caller
        // parameters.
        mRepository.getAllCityList(new GetAllCityListReq(), new CityRepository.OnGetAllCityListCallback() {
            @Override
            public void onGetAllCityList(GetAllCityListResp data) {
                callback.onGetAllCityList(data);
            }

            @Override
            public void onError(ErrorBundle error) {
                callback.onError(error);
            }
        });
    }

    //搜索回调
    public interface OnSearchCityCallback {
        void onSearchResult(SearchCityResp data);
        void onError(ErrorBundle error);
    }

    //获取城市信息回调
    public interface OnGetCityInfoCallback {
        void onGetCityInfo(GetCityInfoResp data);
        void onError(ErrorBundle error);
    }

    //获取城市列表回调
    public interface OnGetCityListCallback {
        void onGetCityList(GetCityListResp data);
        void onError(ErrorBundle error);
    }

    //获取全部城市列表回调
    public interface OnGetAllCityListCallback {
        void onGetAllCityList(GetAllCityListResp data);
        void onError(ErrorBundle error);
    }
}
