/*
 * Adds a new address or edits an existing one; initView picks the mode from whether the intent
 * carries an "AddressInfoJson" extra, which is parsed into addressInfoBean to prefill the form.
 * Regions are picked through AddressChoosePopup: onAreaClick, showRegions and onLevelChanged fetch
 * one level at a time, and onAddressSelected stores the result. submitAddress validates the form
 * and calls editAddress or addAddress according to mode. onSaveResult then broadcasts
 * "DealAddressSuc" on MessageBus and closes the screen.
 */
package com.ixnotix.dingzang.uiview.module_user.address.uiview

import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ui.binding.EditFormBinding3
import app.useraddress.AddressPresenter
import app.useraddress.AddressView
import app.text.GsonFactory
import app.text.StringUtils2
import app.message.MessageBus
import com.alibaba.fastjson.JSONObject
import com.ixnotix.dingzang.R
import com.ixnotix.dingzang.base.BaseActivity
import com.ixnotix.dingzang.model.dc.userinfo.address.UserAddressListInfoBean
import com.ixnotix.dingzang.model.dc.userinfo.address.UserChooseAddressInfoBean
import com.ixnotix.dingzang.utils.easypopup.user.AddressChoosePopup
import com.blankj.utilcode.util.ToastUtils
import java.util.ArrayList

class AddressDetailActivity : BaseActivity<EditFormBinding3, AddressPresenter>(),
    AddressView, AddressChoosePopup.AddressListener {


    /**
     * Hides any soft keyboard for the focused view, then requests level 1 regions under parent id
     * 0. The popup gets its entries when showRegions receives the answer.
     */
    fun onAreaClick(v:View) {
        currentFocus?.run {
            hideKeyboard(windowToken)
        }
        choosePopup.showAtBottom(v)
        presenter.queryRegion(1,0)
    }

    /**
     * Reads addressInfoBean, which is set only in edit mode; secondLayout, the row wired to this
     * handler, is made visible only in the edit branch of initView.
     */
    fun onDeleteAddressClick(v: View) {
        presenter.deleteAddress(addressInfoBean.id.toString())
    }
    fun onSaveClick(v: View) {
        submitAddress()
    }

    override fun initListeners() {
        binding.firstLayout.setOnClickListener(View.OnClickListener{v -> onAreaClick(v)})
        binding.secondLayout.setOnClickListener(View.OnClickListener{v -> onDeleteAddressClick(v)})
        binding.thirdLayout.setOnClickListener(View.OnClickListener{v -> onSaveClick(v)})
    }

    fun onCancelClick(v: View) {
        onFinish2()
    }


    /**
     * Edit mode decodes the JSON extra with GsonFactory into a DataBean and fills the inputs from
     * it, where isDefault == 1 turns the switch on. Without the extra, the form stays empty and
     * addressInfoBean is left uninitialised.
     */
    override fun initView() {
        if (!StringUtils2.isEmpty(intent.getStringExtra("AddressInfoJson"))) {
            mode = "EditAddress"
            binding.includedFooter.titleText.text = "编辑地址"
            addressInfoBean = GsonFactory.createGson().fromJson(
                intent.getStringExtra("AddressInfoJson"),
                UserAddressListInfoBean.DataBean::class.java
            )
            binding.nameInput.setText(addressInfoBean.name)
            binding.phoneInput.setText(addressInfoBean.mobile)
            binding.captionText.setText(addressInfoBean.address)
            binding.captionText.setTextColor(resources.getColor(R.color.color_black_1))
            binding.titleInput.setText(addressInfoBean.fullAddress)
            binding.nameInput.setText(addressInfoBean.name)
            binding.switchButton.setChecked(addressInfoBean.isDefault==1)
            binding.secondLayout.setVisibility(View.VISIBLE)
        } else {
            mode = "AddAddress"
            binding.includedFooter.titleText.text = "新增地址"
        }
        binding.includedFooter.backButton.setOnClickListener(View.OnClickListener{v -> onCancelClick(v)})
        choosePopup = AddressChoosePopup(this)

        choosePopup.listener = this
    }

    override fun createBinding(): EditFormBinding3 {
        return EditFormBinding3.inflate(layoutInflater)
    }

    /**
     * Does nothing when there is no window token to hide the keyboard from.
     */
    fun hideKeyboard( wt:IBinder?) {
        if (wt!=null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(wt, InputMethodManager.HIDE_NOT_ALWAYS)
        }

    }

    override fun initPresenter() {
        presenter = AddressPresenter(this)

    }


    /**
     * adddressId lists ids in province, city, district order, so "11,1101,110105" gives provinceId
     * 11, cityId 1101 and districtId 110105. Setting addressChosen makes submitAddress use these
     * ids rather than those of addressInfoBean.
     */
    override fun onAddressSelected(addressInfo:String, adddressId:String) {

        binding.captionText.setText(addressInfo)
        binding.captionText.setTextColor(resources.getColor(R.color.color_black_2))
        if (adddressId.split(",").size>0) {
            provinceId = adddressId.split(",")[0]
            cityId = adddressId.split(",")[1]
            districtId = adddressId.split(",")[2]
        }
        addressChosen = true
    }

    override fun showAddressList(res: UserAddressListInfoBean) {

    }

    /**
     * Goes one level deeper per selection: level 1 with id 5 queries level 2 under parent 5. Once
     * level 3 is reached, no further query is made.
     */
    override fun onLevelChanged(level:Int, id:Int) {
        if (level<3) {
            presenter.queryRegion(level + 1,id)
        }
    }



    /**
     * Listeners registered for "DealAddressSuc" on MessageBus are notified before this screen
     * finishes.
     */
    override fun onSaveResult( res: JSONObject) {
        showMessage("操作成功")
        MessageBus.getInstance().dispatchMessage("DealAddressSuc")
        onFinish2()
    }

    lateinit var choosePopup: AddressChoosePopup
    lateinit var addressInfoBean: UserAddressListInfoBean.DataBean
    /**
     * Becomes true once the popup delivers a selection; submitAddress uses it to choose between
     * the popup's ids and those of the edited address.
     */
    private var addressChosen:Boolean = false

    private var addressChooseList: List<UserChooseAddressInfoBean.DataBean> = ArrayList()


    private var mode: String = ""
    fun submitAddress() {
        if (StringUtils2.isEmpty(binding.nameInput.text.toString().trim())) {
            ToastUtils.showShort("请输入收货人姓名")
            return
        }


        if (StringUtils2.isEmpty(binding.phoneInput.text.toString().trim())) {
            ToastUtils.showShort("请输入收货人联系方式")
            return
        }

        if (StringUtils2.isEmpty(binding.titleInput.text.toString().trim())) {
            ToastUtils.showShort("请输入详细地址")
            return
        }
        // The caption must no longer equal this prompt; onAddressSelected and the edit-mode
        // prefill both replace it.
        if ("请选择所在地址".equals(binding.captionText.text.toString().trim())) {
            ToastUtils.showShort("请选择收货区域")
            return
        }
        val mobile =  binding.phoneInput.text.toString().trim()
        val name =  binding.nameInput.text.toString().trim()
        val address = binding.captionText.text.toString().trim()
        val fullAddress = binding.titleInput.text.toString().trim()
        val isdefault = if (binding.switchButton.isChecked) "1" else "0"

        var districtName = ""
        var communiyName = ""
        var communityId = ""

        // When editing without a new region, the names and all ids are copied from the original
        // address. With a new region, only addressId comes from it, so the district and community
        // names and communityId stay empty. In add mode none of this runs and addressId stays
        // empty.
        if (::addressInfoBean.isInitialized) {
            if (!addressChosen) {
                districtName = addressInfoBean.districtName
                communiyName = addressInfoBean.communityName
                provinceId = addressInfoBean.provinceId.toString() + ""
                cityId = addressInfoBean.cityId.toString() + ""
                districtId = addressInfoBean.districtId.toString() + ""
                communityId = addressInfoBean.communityId.toString() + ""
                addressId = addressInfoBean.id.toString() + ""
            } else addressId = addressInfoBean.id.toString() + ""
        }
        if ("EditAddress".equals(mode)) {
            presenter.editAddress( mobile,
                name,provinceId,cityId,districtId,address,fullAddress,isdefault,addressId,
                districtName,communiyName,communityId)
        } else if ("AddAddress".equals(mode)) {
            presenter.addAddress(mobile,
                name,provinceId,cityId,districtId,address,fullAddress,isdefault,
                districtName,communiyName,communityId)
        }
    }
    /**
     * An empty or missing list is ignored, and the popup is left as it was.
     */
    override fun showRegions(res: UserChooseAddressInfoBean) {
        if (res.data!=null&&res.data.size>0) {
            choosePopup.updateAddresses(res.data)
            choosePopup.showAtBottom(binding.root)
        }

    }

    /**
     * Region ids are kept as strings, filled by onAddressSelected or, when editing without a new
     * choice, copied from addressInfoBean in submitAddress.
     */
    private var provinceId: String = ""
    private var cityId:String = ""
    private  var districtId:String = ""
    private  var addressId:String = ""
}
