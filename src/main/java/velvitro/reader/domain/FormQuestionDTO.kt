/*
 * Holds one form question: its order, type, text and answer options.
 */
package velvitro.reader.domain

data class FormQuestionDTO(
    private var id: Int,

    val order: Int,

    val type: String,

    val title: String,

    val description: String,

    val formResponseDTOList: List<FormResponseDTO>
)
