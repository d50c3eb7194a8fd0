/*
 * Gson-mapped answer to one question: its questionId and a list of response strings.
 */
package velvitro.reader.onboarding.model.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OnBoardingResponse {

  @SerializedName("questionId")
  int questionId;
  @SerializedName("response")
  ArrayList<String> response;

  public int getQuestionId() {
    return questionId;
  }

  public ArrayList<String> getResponse() {
    // A list missing from the JSON is replaced by an empty one and kept, so callers can add to it
    // without a null check.
    if (response == null) {
      response = new ArrayList<>();
    }
    return response;
  }

  public void setQuestionId(int questionId) {
    this.questionId = questionId;
  }

  public void setResponse(ArrayList<String> response) {
    this.response = response;
  }
}
