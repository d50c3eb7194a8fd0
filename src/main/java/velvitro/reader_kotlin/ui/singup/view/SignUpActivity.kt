/*
 * Shows the sign-up screen by inflating its data-binding layout, giving the layout the
 * Koin-provided SignUpViewModel, setting a header from a string resource, and collecting the view
 * model's state flow while the activity is started.
 */
package velvitro.reader_kotlin.ui.singup.view

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.databinding2.ActivitySignUpBinding
import app.base.ui.BaseActivity
import es.velvitro.vodafone.R
import kotlinx.coroutines.flow.collect
import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpActivity : BaseActivity() {
    private val viewModel: SignUpViewModel by viewModel()
    private lateinit var binding: ActivitySignUpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The lifecycle owner lets LiveData-backed expressions in the layout refresh on their own.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        setupHeader(getString(R.string.SIGNUP_SECTION), true)

        // Collection suspends whenever the activity drops below STARTED and resumes on restart.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state ->
                when (state) {
                    else -> {}
                }
            }
        }
    }
}
