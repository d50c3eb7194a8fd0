/*
 * Request body for creating a challenge, handed to ChallengesApi.postChallenge. Its fields are set
 * only by the constructor, and Gson writes each one under its @SerializedName key, with amount
 * sent as a number.
 */
package velvitro.reader.challenge.model.network.request;

import com.google.gson.annotations.SerializedName;

public class ChallengeRequest {

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("amount")
    private int amount;

    @SerializedName("timeUnit")
    private String timeUnit;

    @SerializedName("endDate")
    private long endDate;

    public ChallengeRequest(String name, String type, int amount, String timeUnit, long endDate) {
        this.name = name;
        this.type = type;
        this.amount = amount;
        this.timeUnit = timeUnit;
        this.endDate = endDate;
    }
}
