/*
 * Holds a read-only interest profile for a client code, with optional form questions, and compares
 * profiles by value across all five fields.
 */
package velvitro.reader.domain

class UserInterestProfile(
        val id: Int,
        val codClient: String,
        val name: String,
        val active: Boolean,
        val formQuestions: List<FormQuestionDTO>?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserInterestProfile) return false
        if (id != other.id) return false
        if (codClient != other.codClient) return false
        if (name != other.name) return false
        if (active != other.active) return false
        // A null question list equals only another null list; non-null lists must match element by
        // element in the same order.
        if (formQuestions != other.formQuestions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + codClient.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (active) 1 else 0)
        // A null question list hashes as 0, which keeps hashCode consistent with equals.
        result = 31 * result + (formQuestions?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed labels are UserInterests and formQuestionDTOList, not the class and property
        // names, so log searches must use these.
        return "UserInterests(id=$id, codClient=$codClient, name=$name, active=$active, " +
                "formQuestionDTOList=$formQuestions)"
    }
}
