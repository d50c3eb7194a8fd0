/*
 * Kinds of row a RecordAdapterModel can represent, defaulting to RECORDS.
 */
package velvitro.reader_kotlin.ui.commons.models

enum class RecordType {
    LISTS, RECORDS, AUTHORS
}
