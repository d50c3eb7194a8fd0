/*
 * One answer option: its order, identifier, text and whether it is selected.
 */
package velvitro.reader.domain

data class FormResponseDTO(
    private var id: Int,

    val order: Int,

    val uuid: String,

    val text: String,

    val selected: Boolean
)
