/*
 * Holds one row of a score breakdown: value, amount and subtotal read from JSON, plus a display
 * label set afterwards.
 */
package velvitro.reader.gamification.model.network.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScoreDetail {
    @Expose
    @SerializedName("value")
    private int value;

    @Expose
    @SerializedName("amount")
    private int amount;

    @Expose
    @SerializedName("subtotal")
    private int subtotal;

    /**
     * The constructor does not set it, so it stays null until setLabel assigns it, and getLabel
     * gives no default.
     */
    private String label;

    public ScoreDetail(int value, int amount, int subtotal) {
        this.value = value;
        this.amount = amount;
        this.subtotal = subtotal;
    }

    public int getAmount() {
        return amount;
    }

    public String getLabel() {
        return label;
    }

    public int getSubtotal() {
        return subtotal;
    }

    public int getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
