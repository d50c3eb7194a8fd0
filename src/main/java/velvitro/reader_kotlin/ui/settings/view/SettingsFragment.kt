/*
 * Shows the settings menu rows and a version header, and opens the matching detail screen when a
 * row is tapped. On large tablets (a tablet that is not seven-inch), details replace the child
 * container settingContainer and the tapped row stays highlighted. On other devices they are
 * pushed as secondary fragments. Holds, language and recommendations first check connectivity and
 * show an error when offline. The highlighted row's view id is saved in the instance state and
 * clicked again on restore; when nothing was saved, bookshelves is used.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.prefs2.isSevenInch
import app.prefs2.isTablet
import app.base.ui.SecondaryFrameFragment
import app.language.navigation.LanguageNavigator
import app.databinding2.FragmentSettingsBinding
import es.velvitro.vodafone.R
import velvitro.reader.utils.network.NetworkCookieManager as NetworkUtils
import velvitro.reader.utils.widgets.ItemRowWithIcon

class SettingsFragment : SecondaryFrameFragment(), View.OnClickListener {

    /**
     * The row currently highlighted on large tablets; its view id is what onSaveInstanceState
     * stores under ITEM_DEFAULT.
     */
    private var selectedItemRow: ItemRowWithIcon? = null
    /**
     * Kept so the title can be reapplied whenever the fragment becomes visible again.
     */
    private var toolbarTitle = ""
    private var rootView: View? = null

    private lateinit var binding: FragmentSettingsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        rootView = binding.root
        toolbarTitle = getString(R.string.SETTINGS)
        setTitle(toolbarTitle)
        setVersionText()
        bindClickListeners()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setSecondaryHidden(hidden: Boolean) {
        super.setSecondaryHidden(hidden)
        // Routes secondary-frame visibility through onHiddenChanged, so large tablets also reset
        // the detail pane when shown.
        onHiddenChanged(hidden)
        if (!hidden) {
            setTitle(toolbarTitle, true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is saved when no row was selected, so on restore getInt returns 0 and the
        // bookshelves row is used.
        selectedItemRow?.apply { outState.putInt(ITEM_DEFAULT, id) }
        super.onSaveInstanceState(outState)
    }

    override fun createErrorView(): View = rootView!!

    private fun bindClickListeners() {
        binding.screenRow.setOnClickListener(this)
        binding.bookshelvesRow.setOnClickListener(this)
        binding.holdRow.setOnClickListener(this)
        binding.languageRow.setOnClickListener(this)
        binding.recommendationRow.setOnClickListener(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment becomes visible on a large tablet, the bookshelves row is
        // clicked, whatever row was selected before.
        if (!hidden && requireContext().isTablet && !requireContext().isSevenInch) {
            onClick(rootView!!.findViewById(R.id.item_row_bookshelves))
            setTitle(toolbarTitle, true)
        }
    }

    override fun onClick(view: View?) {
        val id = view?.id
        // On large tablets the selected row stays highlighted next to its detail pane
        if (requireContext().isTablet && !requireContext().isSevenInch && id != R.id.item_row_language) {
            // Here the view must be an ItemRowWithIcon; the non-null assertion below throws if it
            // is null.
            val currentItemRow = view as ItemRowWithIcon?
            selectedItemRow?.setSelectedView(false)
            selectedItemRow = currentItemRow
            currentItemRow!!.setSelectedView(true)
        }
        // On phones and seven-inch tablets only this routing runs, with no highlight.
        handleRowSelected(id)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        if (requireContext().isTablet && !requireContext().isSevenInch) {
            // A stored value of 0 means no row was saved, as in the case above.
            if (savedInstanceState != null && savedInstanceState.getInt(ITEM_DEFAULT) != 0) {
                setTitle(toolbarTitle, true)
                onClick(rootView!!.findViewById(savedInstanceState.getInt(ITEM_DEFAULT)))
            } else {
                onClick(binding.bookshelvesRow)
            }
        }
        super.onViewStateRestored(savedInstanceState)
    }

    private fun setVersionText() {
        val versionString = getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION)
        // Formats the version label resource with a fixed version string.
        val versionText = String.format(versionString, "4.5.0")
        // trimIndent strips the shared indentation, leaving four lines: version, technology, year
        // and rights.
        val textHeader =
            """
            $versionText
            ${getString(R.string.STRING_ABOUT_LABEL_VELVITRO_TECHNOLOGY)}
            ${getString(R.string.STRING_ABOUT_LABEL_VELVITRO_VERSION_YEAR)}
            ${getString(R.string.STRING_ABOUT_LABEL_VELVITRO_ALL_RIGHTS)}
            """.trimIndent()
        binding.headerText.text = textHeader
    }

    private fun handleRowSelected(id: Int?) {
        // An id not listed here, or a null id, does nothing.
        when (id) {
            R.id.item_row_bookshelves -> showBookshelvesFragment()
            R.id.item_row_hold -> showHoldsFragment()
            R.id.item_row_screen -> showScreenFragment()
            R.id.item_row_language -> showLanguageFragment()
            R.id.item_recommendation -> showRecommendationFragment()
        }
    }

    private fun showHoldsFragment() {
        // Holds requires a connection; offline, only the error resource is shown.
        if (!NetworkUtils.isOnline()) {
            showErrorResource(R.string.ERROR_NO_INTERNET_CONNECTION)
        } else {
            if (requireContext().isTablet && !requireContext().isSevenInch) {
                replaceSettingsFragment(HoldsSettingsFragment.create())
            } else {
                pushSecondaryFragment(HoldsSettingsFragment.create(), HoldsSettingsFragment::class.java.name)
            }
        }
    }

    private fun showLanguageFragment() {
        if (!NetworkUtils.isOnline()) {
            showErrorResource(R.string.ERROR_NO_INTERNET_CONNECTION)
        } else {
            // The language screen is started through a navigator prepared with the host activity,
            // not as a child fragment.
            LanguageNavigator().apply {
                prepare(requireActivity())
            }.launch()
        }
    }

    private fun showScreenFragment() {
        if (requireContext().isTablet && !requireContext().isSevenInch) {
            replaceSettingsFragment(SettingsScreenFragment.create())
        } else {
            pushSecondaryFragment(SettingsScreenFragment.create(), SettingsScreenFragment::class.java.name)
        }
    }

    private fun showRecommendationFragment() {
        if (!NetworkUtils.isOnline()) {
            showErrorResource(R.string.ERROR_NO_INTERNET_CONNECTION)
        } else {
            if (requireContext().isTablet && !requireContext().isSevenInch) {
                replaceSettingsFragment(SettingsRecommendationsFragment.create())
            } else {
                pushSecondaryFragment(
                    SettingsRecommendationsFragment.create(),
                    SettingsRecommendationsFragment::class.java.name
                )
            }
        }
    }

    /**
     * Shows a detail screen in the pane beside the list, using the new fragment's own tag.
     */
    private fun replaceSettingsFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().apply {
            replace(R.id.settingContainer, fragment, fragment.tag)
            commit()
        }
        // The replace itself is not added to the back stack; this asks the child manager to pop
        // its top entry, if one exists.
        childFragmentManager.popBackStack()
    }

    private fun showBookshelvesFragment() {
        if (requireContext().isTablet && !requireContext().isSevenInch) {
            // Bookshelves maps to the download settings screen in both layouts.
            replaceSettingsFragment(DownloadSettingsFragment.create())
        } else {
            pushSecondaryFragment(DownloadSettingsFragment.create(), DownloadSettingsFragment::class.java.name)
        }
    }

    companion object {
        /**
         * Bundle key for the view id of the highlighted row.
         */
        const val ITEM_DEFAULT = "ItemDefault"

        @JvmStatic
        fun newInstance() = SettingsFragment()
    }
}
