/*
 * Callbacks OssPresenter invokes after a successful token fetch or submission.
 */
package app.ossupload

import app.base.BaseView
import com.ixnotix.dingzang.model.dc.alioss.GetOssStsTokenBean

interface OssView : BaseView {
    fun onSubmitSuccess()
    fun showStsToken(res: GetOssStsTokenBean)
}
