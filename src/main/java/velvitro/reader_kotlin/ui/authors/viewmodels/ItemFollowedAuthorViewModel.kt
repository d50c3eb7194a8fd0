/*
 * Holds what one followed-author row shows: a name plus a background colour and a background
 * drawable chosen from the row's position. Both bind overloads set the name from their item and
 * then call setBackground with the same index, so the three LiveData fields are updated together
 * on each bind.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.user.model.UserIdentity as AuthorItem
import app.search.ui2.RecordAdapterUI
import es.velvitro.vodafone.R
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class ItemFollowedAuthorViewModel : BaseViewModel() {
	private val colorsBkg = listOf(
		R.color.color_bg_author_01,
		R.color.color_bg_author_02,
		R.color.color_bg_author_03,
		R.color.color_bg_author_04,
		R.color.color_bg_author_05,
		R.color.color_bg_author_06,
		R.color.color_bg_author_07,
		R.color.color_bg_author_08,
		R.color.color_bg_author_09,
		R.color.color_bg_author_10,
		R.color.color_bg_author_11,
		R.color.color_bg_author_12,
	)

	private val backgrounds = listOf(
		R.drawable.bg_author_01,
		R.drawable.bg_author_02,
		R.drawable.bg_author_03,
		R.drawable.bg_author_04,
		R.drawable.bg_author_05,
		R.drawable.bg_author_06,
	)

	private val _name = MutableLiveData<String>()
	val name: LiveData<String>
		get() = _name

	private val _background = MutableLiveData<Int>()
	val background: LiveData<Int>
		get() = _background

	private val _colorBackground = MutableLiveData<Int>()
	val colorBackground: LiveData<Int>
		get() = _colorBackground

	/**
	 * Each list wraps the index on its own length, so index 7 picks the eighth colour (7 % 12) but
	 * the second drawable (7 % 6). The index must not be negative, because Kotlin's % keeps the
	 * sign and the lookup would then fail.
	 */
	private fun setBackground(index: Int) {
		_colorBackground.value = colorsBkg[index % colorsBkg.size]
		_background.value = backgrounds[index % backgrounds.size]
	}

	fun bind(item: AuthorItem, index: Int) {
		_name.value = item.name
		setBackground(index)
	}

	fun bind(item: RecordAdapterUI, index: Int) {
		_name.value = item.title
		setBackground(index)
	}
}
