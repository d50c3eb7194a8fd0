/*
 * Data-binding adapters that let layout attributes take LiveData from view models. Most adapters
 * find the hosting AppCompatActivity by walking the view's context. They observe the LiveData with
 * that activity as lifecycle owner and pass each emitted value to a private apply function that
 * changes the view. The item animator, adapter, divider, icon and image-resource adapters take
 * plain values instead and set them directly. When no activity is found, nothing is observed, and
 * only the text adapter hides the view. Each call of an observing adapter adds a new observer that
 * lives as long as the activity.
 */
@file:JvmName("BindingAdaptersKt")

package app.ui.binding

import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.text.InputType
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textfield.TextInputLayout
import app.format.BookFormat
import app.prefs2.setEditTextReadOnly
import velvitro.reader.domain.RequestStatus
import velvitro.reader.cyraVel.view.widgets.CyraVelStatusTextView
import velvitro.reader.utils.widgets.SelectableImageView
import velvitro.reader_kotlin.ui.commons.models.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView

/**
 * requireAll defaults to true, so this adapter runs only when a layout sets all seven attributes.
 */
@BindingAdapter("glide_url", "glide_placeholder", "glide_error", "glide_cropped", "glide_rounded_corners", "glide_options", "glide_animated")
fun AppCompatImageView.bindImageUrl(
                                data: LiveData<String>?,
                                placeholderRes: Int?,
                                errorRes: Int?,
                                isCropped: Boolean?,
                                isRounded: Boolean?,
                                options: Priority?,
                                animated: Boolean?
) {
    // Each emitted URL starts a new Glide request built with the same options.
    findActivity()?.let { activity ->
        data?.observe(activity) { url ->
            applyImageUrl(activity, placeholderRes, errorRes, isCropped, isRounded, options, animated, url)
        }
    }
}

@BindingAdapter("enabled")
fun AppCompatButton.bindEnabled(data: LiveData<Boolean>?) {
    findActivity()?.let { activity ->
        data?.observe(activity) { enabled ->
            applyEnabled(enabled)
        }
    }
}

@BindingAdapter("error")
fun AppCompatEditText.bindErrorResource(data: LiveData<Int>?) {
    findActivity()?.let { activity ->
        data?.observe(activity) { errorResId ->
            applyEditTextError(activity, errorResId)
        }
    }
}

@BindingAdapter("error")
fun TextInputLayout.bindInputLayoutError(data: LiveData<Int>?) {
    findActivity()?.let { activity ->
        data?.observe(activity) { stringId ->
            applyInputLayoutError(activity, stringId)
        }
    }
}

@BindingAdapter("hint")
fun TextInputLayout.bindHintResource(data: LiveData<Int>?) {
    findActivity()?.let { activity ->
        data?.observe(activity) { hint ->
            applyHint(activity, hint)
        }
    }
}

@BindingAdapter("visibility")
fun View.bindVisibility(data: LiveData<Int>?) {
    findActivity()?.let { activity ->
        data?.observe(activity) { visibility ->
            applyVisibility(visibility)
        }
    }
}

@BindingAdapter("item_animator")
fun RecyclerView.bindItemAnimator(animator: DefaultItemAnimator?) {
    // A null animator leaves the RecyclerView's current animator in place.
    animator?.let { itemAnimator = it }
}

@BindingAdapter("records")
fun RecyclerRecordsView.bindRecords(data: LiveData<List<RecordAdapterModel>>?) {
    findActivity()?.let { activity ->
        data?.observe(activity) { collection ->
            applyRecords(collection)
        }
    }
}

@BindingAdapter("is_selectable")
fun RecyclerRecordsView.bindSelectable(data: LiveData<Boolean>?) {
    findActivity()?.let { activity ->
        data?.observe(activity) { selectable ->
            applySelectable(selectable)
        }
    }
}

@BindingAdapter("adapter")
fun RecyclerView.bindAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
    setAdapter(adapter)
}

@BindingAdapter("android:text")
fun bindText(view: TextView, data: LiveData<String>?) {
    // The let block yields the result of data?.observe, which is null when data is null. So the
    // view is hidden both when no activity is found and when no LiveData is bound.
    view.findActivity()?.let { activity ->
        data?.observe(activity) { text ->
            applyText(view, text)
        }
    } ?: run {
        view.visibility = View.GONE
    }
}

@BindingAdapter("textResource")
fun AppCompatTextView.bindTextResource(data: LiveData<Int>?) {
    findActivity()?.let { activity ->
        data?.observe(activity) { resId ->
            applyTextResource(resId)
        }
    }
}

@BindingAdapter("divider")
fun RecyclerView.bindDivider(drawable: Drawable?) {
    findActivity()?.let { activity ->
        if (drawable != null) {
            // Each call adds another vertical divider decoration, so binding again on the same
            // list stacks dividers.
            val dividerItemDecoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
            dividerItemDecoration.setDrawable(drawable)
            this.addItemDecoration(dividerItemDecoration)
        }
    }
}

@BindingAdapter("app:card_background")
fun CardView.bindCardBackground(data: LiveData<Int>?) {
    findActivity()?.let { activity ->
        data?.observe(activity) { colorResId ->
            applyCardBackground(activity, colorResId)
        }
    }
}

@BindingAdapter("suggestion_status")
fun CyraVelStatusTextView.bindStatus(data: LiveData<RequestStatus>?) {
    findActivity()?.let { activity ->
        data?.observe(activity) { status ->
            applyStatus(status)
        }
    }
}

@BindingAdapter("app:is_checked")
fun SwitchCompat.bindChecked(data: LiveData<Boolean>?) {
    findActivity()?.let { activity ->
        data?.observe(activity) { isChecked ->
            applyChecked(isChecked)
        }
    }
}

@BindingAdapter("app:read_only")
fun AppCompatEditText.bindReadOnly(data: LiveData<Boolean>?) {
    findActivity()?.let { activity ->
        data?.observe(activity) { isReadOnly ->
            applyReadOnly(isReadOnly)
        }
    }
}

@BindingAdapter("app:selectable_image")
fun SelectableImageView.bindSelectableImage(image: Any?) {
    // The activity is only checked to exist; the image is set directly rather than observed.
    findActivity()?.let { _ ->
        when {
            // An Int goes to the resource setter and a String to the string setter; any other
            // type, or null, is ignored.
            image is Int && image != null -> setSelectableImageResource(image)
            image is String && image != null -> setSelectableImage(image)
        }
    }
}

@BindingAdapter("app:src_res",requireAll = false)
fun AppCompatImageView.bindImageResource(resId: Int?) {
    findActivity()?.let { _ ->
        when {
            // Null leaves the current image, -1 clears it, and any other value is treated as a
            // drawable resource id.
            resId == null -> {}
            resId == -1 -> setImageDrawable(null)
            else -> setImageResource(resId)
        }
    }
}

@BindingAdapter("app:icon")
fun AppCompatImageView.bindIcon(format: BookFormat?) {
    // A null format, or a non-positive iconResId, hides the icon but keeps its layout space
    // because INVISIBLE is used rather than GONE.
    val resId = format?.iconResId ?: 0

    if (resId > 0) {
        visibility = View.VISIBLE
        setImageResource(resId)
        contentDescription = format?.displayName
    } else {
        visibility = View.INVISIBLE
        contentDescription = ""
    }
}

@BindingAdapter("content_description")
fun AppCompatImageView.bindContentDescription(data: LiveData<String>?) {
    findActivity()?.let { activity ->
        data?.observe(activity) { description ->
            applyContentDescription(description)
        }
    }
}

// Walks the view's context wrappers up to the hosting activity, if any.
fun View.findActivity(): AppCompatActivity? {
    // Example: for a view inflated with a ContextThemeWrapper around the activity, the first pass
    // sees the wrapper and moves to its baseContext, and the second pass returns the activity. A
    // chain that ends in a non-wrapper context, such as one built on the application context,
    // returns null.
    var current: Context? = context
    while (current is ContextWrapper) {
        if (current is AppCompatActivity) {
            return current
        }
        current = current.baseContext
    }
    return null
}


/* Adapters functions
-------------------------------------------------------------------------------------------------*/

private fun AppCompatImageView.applyImageUrl(
    activity: AppCompatActivity,
    placeholderRes: Int?,
    errorRes: Int?,
    isCropped: Boolean?,
    isRounded: Boolean?,
    options: Priority?,
    animated: Boolean?,
    url: String?) {

    // Every download is cached on disk. Each option is set on the builder only when its attribute
    // holds a value, before load(url).into(this) starts the request.
    val glideModel = Glide.with(activity).asDrawable()
    glideModel.diskCacheStrategy(DiskCacheStrategy.ALL)
    placeholderRes?.let { glideModel.placeholder(it) }
    errorRes?.let { glideModel.error(it) }
    if(isCropped==true) glideModel.apply(RequestOptions.centerCropTransform())
    // Center-crop is applied first and then corners are rounded with a radius of 8, which
    // RoundedCorners takes in pixels.
    if(isRounded==true) glideModel.transform(CenterCrop(), RoundedCorners(8))
    options?.let { glideModel.priority(it) }
    // Only an explicit false calls dontTransform, and it comes after any crop or rounding, which
    // Glide's dontTransform removes. Null or true leaves those transformations in place.
    if(animated==false) glideModel.dontTransform()
    glideModel.load(url).into(this)
}

private fun AppCompatButton.applyEnabled(enabled: Boolean) {
    setEnabled(enabled)
    // A disabled button is drawn at 38% opacity so it looks dimmed as well as being unclickable.
    alpha = if (enabled) 1f else 0.38f
}

private fun AppCompatEditText.applyEditTextError(activity: AppCompatActivity, errorResId: Int?) {
    // Null or 0 clears the error; any other value must be a string resource id.
    if (errorResId == null || errorResId == 0) {
        error = null
    } else {
        error = activity.getString(errorResId)
    }
}

private fun TextInputLayout.applyInputLayoutError(activity: AppCompatActivity, errorResId: Int?) {
    // A positive id shows that message. Zero or a negative value shows a single-space error, which
    // keeps the error state on with no visible text. Null turns the error area off and clears it.
    if (errorResId != null) {
        if (errorResId > 0) {
            error = activity.getString(errorResId)
        } else {
            error = " "
        }
        isErrorEnabled = true
    } else {
        isErrorEnabled = false
        error = null
    }
}

private fun TextInputLayout.applyHint(activity: AppCompatActivity, hint: Int) {
    // hint must be a valid string resource id, because getString throws
    // Resources.NotFoundException otherwise.
    setHint(activity.getString(hint))
}

private fun View.applyVisibility(visibility:Int) {
    this.visibility = visibility
}

private fun RecyclerRecordsView.applyRecords(collection: List<RecordAdapterModel>) {
    this.updateItems(collection, false)
}

private fun RecyclerRecordsView.applySelectable(selectable: Boolean) {
    this.setIsTypeSelectable(selectable)
}

private fun applyText(view: TextView, text: String) {
    // An empty string hides the view with GONE; any other text makes it visible.
    view.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    view.text = text
}

private fun AppCompatTextView.applyTextResource(resId: Int) {
   // Zero or a negative id leaves the existing text unchanged.
   if(resId > 0){
       setText(resId)
   }
}

private fun CardView.applyCardBackground(
        activity: AppCompatActivity,
        colorResId: Int
) {
    // The color resource is resolved to a color int against the activity before it is applied.
    setCardBackgroundColor(ContextCompat.getColor(activity, colorResId))
}

private fun CyraVelStatusTextView.applyStatus(status: RequestStatus) {
    // The status is passed on as its enum constant name, for example a constant named PENDING
    // would pass "PENDING".
    setStatus(status.name)
}

private fun SwitchCompat.applyChecked(isChecked:Boolean){ this.isChecked = isChecked}

private fun AppCompatEditText.applyReadOnly(isReadOnly:Boolean){
    // Read-only mode passes TYPE_NULL as the input type; editable mode passes the email-address
    // variation.
    setEditTextReadOnly(isReadOnly, if ( isReadOnly )  InputType.TYPE_NULL else  InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
}

private fun AppCompatImageView.applyContentDescription(description: String) {
    contentDescription = description
}
