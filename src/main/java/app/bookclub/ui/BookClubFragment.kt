/*
 * Hosts a book club page inside the shared web fragment. When the view is created, it observes
 * three LiveData values from the view model and then asks the view model to load the club with the
 * token stored in app preferences. A loading flag of true shows the spinner, a non-empty URL is
 * loaded into the page, and a non-empty name becomes the title.
 */
package app.bookclub.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ui.OtkWebFragment
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookClubFragment : OtkWebFragment() {

    override fun showContent() {
        // Before the base class reveals the page, a script clicks the first child of the second
        // element with class "navigateBack".
        runJavascript("$(document.getElementsByClassName(\"navigateBack\")[1].children[0]).click()")
        super.showContent()
    }

    companion object {
        @JvmStatic
        fun newInstance() = BookClubFragment()
    }

    private val viewModel by viewModel<BookClubViewModel>()

    private fun observeViewModel() {
        viewModel.showOtkViewLoading.observe(viewLifecycleOwner) { onOtkLoadingChanged(it) }
        viewModel.bookClubUrl.observe(viewLifecycleOwner) { onBookClubUrlChanged(it) }
        viewModel.bookClubName.observe(viewLifecycleOwner) { onBookClubNameChanged(it) }
    }

    /**
     * Observers functions
     */

    private fun onOtkLoadingChanged(isLoading: Boolean) {
        // Only true has an effect here; false leaves the loading state to the base fragment.
        when {
            isLoading -> showLoading()
        }
    }

    private fun onBookClubUrlChanged(url: String) {
        if (url.isNotEmpty()) loadUrl(url)
    }

    private fun onBookClubNameChanged(name: String) {
        if (name.isNotEmpty()) setTitle(name)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ) : View? {

        // Blank title until the view model emits a non-empty club name.
        setTitle("")
        // Observers are registered before the base view is built, so values that arrive later go
        // straight to the web view and title.
        observeViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        disableRefresh()

        // Always requests a load, so each new view triggers a fresh fetch.
        loadData(true)
    }

    fun loadData(load: Boolean) {
        if (load) {
            viewModel.loadBookClub(appPreferences.rsBookClubToken)
        }
    }
}
