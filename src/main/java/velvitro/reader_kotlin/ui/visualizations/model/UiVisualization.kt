/*
 * Holds one visualization entry for display, together with the record id used to open it.
 */
package velvitro.reader_kotlin.ui.visualizations.model

import app.format.BookFormat

data class UiVisualization(
  val id: Int,
  val title: String,
  val author: String,
  val cover: String,
  val bookInfoFormat: BookFormat,
  val date: Long,
  val recordId: String,
  val visualizationType: String
)
