/*
 * Receives multimedia statistics that Gson reads from JSON by SerializedName key and offers them
 * through getters only. Gson uses the implicit no-argument constructor, so absent keys keep the
 * initial values: 0, false for completed, and empty strings for title and recordId. totalTime is
 * an int here, while the dates and totalReproduced are longs.
 */
package velvitro.reader.statistics_new.framework.data.server.q;

import com.google.gson.annotations.SerializedName;

public class MultimediaStatistics {

   @SerializedName("firstDate")
   private long firstDate = 0;

   @SerializedName("lastDate")
   private long lastDate = 0;

   @SerializedName("totalReproduced")
   private long totalReproduced = 0;

   @SerializedName("progressPercentage")
   private int progressPercentage = 0;

   @SerializedName("completed")
   private boolean completed = false;

   @SerializedName("title")
   private String title = "";

   @SerializedName("recordId")
   private String recordId = "";

   @SerializedName("totalMedia")
   private int totalMedia = 0;

   @SerializedName("totalTime")
   private int totalTime = 0;

   /**
    * Defaults to null, unlike every other field. The getter hands back this same array, so callers
    * must check it for null, and any change they make to it alters this object.
    */
   @SerializedName("minutesPlayedByHourInLast30days")
   private Integer[] minutesPlayedByHourInLast30days = null;

   public long getFirstDate() {
      return firstDate;
   }

   public long getLastDate() {
      return lastDate;
   }

   public Integer[] getMinutesPlayedByHourInLast30days() {
      return minutesPlayedByHourInLast30days;
   }

   public int getProgressPercentage() {
      return progressPercentage;
   }

   public String getRecordId() {
      return recordId;
   }

   public String getTitle() {
      return title;
   }

   public int getTotalMedia() {
      return totalMedia;
   }

   public long getTotalReproduced() {
      return totalReproduced;
   }

   public int getTotalTime() {
      return totalTime;
   }

   public boolean isCompleted() {
      return completed;
   }
}
