package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's fragments: makes the binding (createBinding), the presenter (initPresenter),
 * then runs initView, setListeners and initData; onUserVisible is called when the fragment's page
 * becomes visible or hidden.
 */
abstract class BaseFragment<VB : ViewBinding, P : Any> : Fragment(), BaseView {

    lateinit var mActivity: AppCompatActivity
    lateinit var binding: VB
    lateinit var presenter: P
    private var isFirstVisible = true

    abstract fun createBinding(inflater: LayoutInflater?, container: ViewGroup?): VB

    open fun initPresenter() {}

    open fun setListeners() {}

    open fun onRelease() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresenter()
        initView()
        setListeners()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            onUserVisible(true, isFirstVisible)
            isFirstVisible = false
        }
    }

    override fun onPause() {
        super.onPause()
        onUserVisible(false, isFirstVisible)
    }

    /** A pager keeps its pages resumed; switching to or away from one shows or hides it. */
    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed && !isHidden) {
            onUserVisible(isVisibleToUser, isFirstVisible)
            if (isVisibleToUser) isFirstVisible = false
        }
    }

    open fun onUserVisible(isVisibleToUser: Boolean, isFirstVisible: Boolean) {}

    override fun onDestroyView() {
        onRelease()
        super.onDestroyView()
    }

    override fun onFinish2() {
        mActivity.finish()
    }
}
