/*
 * Shows an introduction screen driven by the view model's state. onCreate binds the layout, starts
 * collecting viewState while the activity is started, then calls notifyViewCreated. An Image state
 * sizes the header view and loads a rounded picture into it with Glide, Finished closes the
 * activity and Idle does nothing.
 */
package velvitro.reader_kotlin.ui.introduction.view

import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope

import app.databinding2.IntroductionActivityBinding
import app.base.ui.BaseActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

import kotlinx.coroutines.flow.collect

import velvitro.reader.utils.AppUtils
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class IntroductionActivity : BaseActivity() {

    private val viewModel: IntroductionViewModel by viewModel()

    private val binding: IntroductionActivityBinding by lazy {
        IntroductionActivityBinding.inflate(layoutInflater)
    }

    private fun handleViewState(state: IntroductionViewModel.ViewState) {
        when (state) {
            is IntroductionViewModel.ViewState.Image -> showHeaderImage(state.urlImage)
            is IntroductionViewModel.ViewState.Finished -> closeScreen()
            IntroductionViewModel.ViewState.Idle -> Unit
        }
    }

    fun showHeaderImage(imageUrl: String) {
        // URLs that AppUtils does not accept as network URLs are ignored, so the header keeps its
        // layout state and no load starts.
        if (!AppUtils.isNetworkUrl(imageUrl)) return
        val display = getWindowManager().getDefaultDisplay()
        val size = Point()
        display.getSize(size)
        // Header image takes 42% of the screen height
        val height = size.y * 0.42
        // For example, a 2000 px display height gives 840.0, truncated to 840 px; requestLayout
        // makes the new height take effect.
        binding.illustration.layoutParams.height = height.toInt()
        binding.illustration.requestLayout()

        Glide.with(this)
            .load(imageUrl)
            .apply(RequestOptions().transform(RoundedCorners(20)))
            .into(object : CustomViewTarget<AppCompatImageView, Drawable>(binding.illustration) {

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    with(binding.illustration) {
                        // post queues the drawable change and the visibility change on the view's
                        // message queue.
                        post {
                            setImageDrawable(resource)
                            visibility = View.VISIBLE
                        }
                    }
                }

                override fun onResourceCleared(placeholder: Drawable?) = Unit

                // On failure the drawable is cleared and the view set to GONE, so the resized
                // header takes no space.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    with(binding.illustration) {
                        post {
                            setImageDrawable(null)
                            visibility = View.GONE
                        }
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        with(binding) {
            lifecycleOwner = this@IntroductionActivity
            setViewModel(this@IntroductionActivity.viewModel)
        }
        // launchWhenStarted pauses collection while the activity is below STARTED and resumes it
        // when started again.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { handleViewState(it) }
        }
        // Runs after the binding has its lifecycle owner and view model, while the collector above
        // has not begun yet.
        viewModel.notifyViewCreated()
    }

    fun closeScreen() {
        finish()
    }
}
