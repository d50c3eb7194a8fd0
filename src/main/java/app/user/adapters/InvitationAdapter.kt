/*
 * Shows an editable list of email invitations, passes row taps, delete taps and resend taps to
 * callbacks, and validates each email as the user types it. The items list holds the InvitationUi
 * data. A parallel holders list keeps the view holder last bound at each position, so that
 * getValidEmails and the duplicate check can read the emails held in the row view models. The
 * list-changing methods edit items and notify the RecyclerView of the affected positions. Typing
 * writes the text back into the item and reports the result through onValid or onInvalid.
 */
package app.user.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemInvitationsBinding
import model.InvitationUi
import es.velvitro.vodafone.R
import velvitro.reader.domain.account.InvitationState
import velvitro.reader.utils.EmailValidator
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationItemViewModel

class InvitationAdapter : RecyclerView.Adapter<InvitationAdapter.InvitationViewHolder>() {

    /**
     * Indexed like items: entry n is the holder last bound to position n, and it is filled in
     * onBindViewHolder.
     */
    private val holders: ArrayList<InvitationViewHolder> = arrayListOf()
    private val items: ArrayList<InvitationUi> = arrayListOf()
    var onItemClick: ((InvitationUi) -> Unit)? = null
    var onResendClick: ((InvitationUi) -> Unit)? = null
    var onDeleteClick: ((InvitationUi) -> Unit)? = null
    /**
     * Called after each edit. onValid runs when the text is non-empty, well formed and not a
     * duplicate; onInvalid runs otherwise, including when the field is left empty.
     */
    var onValid: (() -> Unit)? = null
    var onInvalid: (() -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitationViewHolder {
        val binding = ItemInvitationsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return InvitationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InvitationViewHolder, position: Int) {
        // Overwrites the slot when one already exists for this position; otherwise the holder is
        // appended as the next entry.
        if (holders.size > position) {
            holders[position] = holder
        } else {
            holders.add(holder)
        }
        holder.bind(items[position])
    }

    /**
     * Actualizo toda la lista de invitaciones
     *
     */
    fun setData(data: List<InvitationUi>) {
        val dataSize = data.size
        // Drops holders for positions past the new list size. For example, 5 holders and 3 new
        // items leave holders 0 to 2, which are replaced as rows are rebound.
        if (holders.size > dataSize) holders.subList(dataSize, holders.size).clear()
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Elimino la invitacion y notifico su posicion
     *
     */
    fun removeInvitation(invitation: InvitationUi) {
        val currentPosition = items.indexOf(invitation)
        items.remove(invitation)
        // Removes the holder at the same index so that holders stays aligned with items.
        holders.removeAt(currentPosition)
        notifyItemRemoved(currentPosition)
    }

    /**
     * Actualizo la invitacion recibida en la lista
     *
     */
    fun replaceInvitation(invitation: InvitationUi) {
        // Matches by email rather than by identity, so the incoming object takes the place of the
        // row with the same address.
        val currentPosition = items.indexOfFirst { it.email == invitation.email }
        items[currentPosition] = invitation
        notifyItemChanged(currentPosition)
    }

    /**
     * Actualizo el estado de la invitacion a cancelado por el email
     *
     */
    fun updateStatusByEmail(oldEmail: String?) {
        val item = items.firstOrNull {
            it.email == oldEmail && it.state == InvitationState.Pending
        }
        // Does nothing when no pending invitation has that email.
        item ?: return
        // Changes the item in place and redraws only its row.
        item.state = InvitationState.Cancelled
        notifyItemChanged(items.indexOf(item))
    }

    fun addInvitation(it: InvitationUi) {
        items.add(it)
        notifyItemInserted(items.size - 1)
    }

    fun getValidEmails(): List<String> {
        // Pairs each holder with the item at the same index. It keeps rows whose item is pending
        // and whose view model reports a valid email; a null email becomes an empty string.
        val validInvitations = holders.filterIndexed { index, invitationViewHolder ->
            items[index].state == InvitationState.Pending && invitationViewHolder.getViewModel().isEmailValid()
        }

        return validInvitations.map {
            it.getViewModel().email ?: ""
        }
    }

    inner class InvitationViewHolder(val binding: ItemInvitationsBinding) : RecyclerView.ViewHolder(binding.root) {

        private val viewModel = InvitationItemViewModel()

        fun getViewModel() = viewModel

        init {
            binding.root.setOnClickListener {
                (onItemClick?.invoke(items[adapterPosition]))
            }

            binding.ivLeading.setOnClickListener {
                (onDeleteClick?.invoke(items[adapterPosition]))
            }

            binding.ivTrailing.setOnClickListener {
                (onResendClick?.invoke(items[adapterPosition]))
            }

            binding.etInvitation.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                    s ?: return

                    // Obtengo el nuevo contenido
                    val newEmail = s.toString()

                    val currentInvitation = items[adapterPosition]
                    // The typed text goes straight into the item, and editing a cancelled
                    // invitation makes it pending again.
                    currentInvitation.email = newEmail
                    if (currentInvitation.state == InvitationState.Cancelled) {
                        currentInvitation.state = InvitationState.Pending
                    }

                    when {
                        // A format error is checked before a duplicate. An empty field clears any
                        // error but still counts as invalid.
                        newEmail.isNotEmpty() && !EmailValidator.isValidEmail(newEmail) -> {
                            onInvalid?.invoke()
                            binding.etInvitation.error = binding.root.context.getString(R.string.GUESTS_ERROR_TEXT_FIELD_WRONG_EMAIL)
                            // The single-space error puts the layout into its error state, while
                            // the message itself is shown on the text field.
                            binding.tilInvitation.error = " "
                            binding.tilInvitation.isErrorEnabled = true
                        }
                        newEmail.isEmailTaken(adapterPosition) -> {
                            onInvalid?.invoke()
                            binding.etInvitation.error = binding.root.context.getString(R.string.GUESTS_DUPLICATED_EMAIL)
                            binding.tilInvitation.error = " "
                            binding.tilInvitation.isErrorEnabled = true
                        }
                        else -> {
                            binding.etInvitation.error = null
                            binding.tilInvitation.error = null
                            binding.tilInvitation.isErrorEnabled = false

                            if (newEmail.isNotEmpty()) {
                                onValid?.invoke()
                            } else {
                                onInvalid?.invoke()
                            }
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        fun bind(data: InvitationUi) {
            binding.setViewModel(viewModel)
            viewModel.bind(data)
        }
    }

    /**
     * Valido si un email está repetido en la lista actual de correos.
     * No se tiene en cuenta si el email ya estaba en la lista de correos almacenados previamente.
     * Si se edita el email no se contará a sí mismo como repetido.
     *
     */
    private fun String.isEmailTaken(position: Int): Boolean = holders.any {
        // Another holder's email counts as taken when that holder's id is null or differs from the
        // id of the item being edited; a holder with the same id is the edited row itself and is
        // skipped.
        it.getViewModel().email == this && (it.getViewModel().id == null || items[position].id != it.getViewModel().id)
    }
}
