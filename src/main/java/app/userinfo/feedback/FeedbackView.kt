/*
 * Adds nothing to BaseView; FeedbackPresenter uses only showMessage and onFinish2.
 */
package app.userinfo.feedback

import app.base.BaseView

interface FeedbackView : BaseView
