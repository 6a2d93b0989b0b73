/*
 * Issues the user-address requests through RetrofitWrap: add, region lookup, list, delete and
 * edit. Each request is subscribed on the io scheduler and observed on the Android main thread.
 * Every public method takes a string map of request parameters built by the caller, subscribes a
 * matching nested NetworkObserver subclass, and stores the returned disposable in the inherited
 * disposables collection. The nested classes are thin adapters that map onStart to onStart,
 * dismissLoading to onFinish and onData to onResult on the caller's BaseCallback, with no
 * filtering of the response.
 */
package app.useraddress

import app.base.BaseModel
import app.callback.BaseCallback
import app.network.observer.NetworkObserver
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserChooseAddressInfoBean
import com.ixnotix.dingzang.network.RetrofitWrap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddressModel : BaseModel() {

    /**
     * 新增地址
     */
    fun addAddress(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        // The map's keys and values are sent exactly as supplied; AddressPresenter.addAddress
        // shows the keys it fills.
        val disposable = RetrofitWrap.getLazyInstance().addAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(AddCallback(callBack))
        disposables.add(disposable)
    }

    /**
     * DeleteCallback and EditCallback have the same shape; all three pass on a raw JSONObject, so
     * the caller must read the code field itself.
     */
    class AddCallback(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: JSONObject) {
            callBack.onResult(res)
        }
    }

    /**
     * 选择地址
     */
    fun queryRegion(map: Map<String, String>, callBack: BaseCallback<UserChooseAddressInfoBean>) {
        // Backed by getAreaData; the presenter fills the map with level and adcode.
        val disposable = RetrofitWrap.getLazyInstance().getAreaData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(RegionCallback(callBack))
        disposables.add(disposable)
    }

    class RegionCallback(private val callBack: BaseCallback<UserChooseAddressInfoBean>) : NetworkObserver<UserChooseAddressInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: UserChooseAddressInfoBean) {
            callBack.onResult(res)
        }
    }

    /**
     * 地址列表
     */
    fun queryAddressList(map: Map<String, String>, callBack: BaseCallback<UserAddressListInfoBean>) {
        // The presenter supplies page and limit as strings, so paging is decided entirely by the
        // caller.
        val disposable = RetrofitWrap.getLazyInstance().getAddressList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(AddressListCallback(callBack))
        disposables.add(disposable)
    }

    class AddressListCallback(private val callBack: BaseCallback<UserAddressListInfoBean>) : NetworkObserver<UserAddressListInfoBean>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: UserAddressListInfoBean) {
            callBack.onResult(res)
        }
    }

    /**
     * 删除地址
     */
    fun deleteAddress(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        // AddressPresenter.deleteAddress sends just the id key.
        val disposable = RetrofitWrap.getLazyInstance().deleteAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(DeleteCallback(callBack))
        disposables.add(disposable)
    }

    class DeleteCallback(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: JSONObject) {
            callBack.onResult(res)
        }
    }

    /**
     * 编辑地址
     */
    fun editAddress(map: Map<String, String>, callBack: BaseCallback<JSONObject>) {
        // Takes the same parameters as addAddress plus an id key.
        val disposable = RetrofitWrap.getLazyInstance().editAddress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(EditCallback(callBack))
        disposables.add(disposable)
    }

    /**
     * dismissLoading is the only hook mapped to onFinish, so the caller's finish handling depends
     * on when NetworkObserver calls it.
     */
    class EditCallback(private val callBack: BaseCallback<JSONObject>) : NetworkObserver<JSONObject>() {
        override fun onStart() {
            callBack.onStart()
        }

        override fun dismissLoading() {
            callBack.onFinish()
        }

        override fun onData(res: JSONObject) {
            callBack.onResult(res)
        }
    }
}
