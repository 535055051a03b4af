/*
 * Holds one running-average reading: timestamp, status, value, validity flag and valid percentage;
 * Gson fills the timestamp from the JSON key "datetime".
 */
package daltara.max.apiadapter.models;

import com.google.gson.annotations.SerializedName;

import daltara.max.apiadapter.utils.Const;
import daltara.max.apiadapter.utils.MathUtil;

import java.util.Date;

public class MonitorRunningAvgValue {

    @SerializedName("datetime")
    private Date date;
    private int status;
    /**
     * With the no-argument constructor the value stays Const.InvalidValue, valid false and percent
     * 0 until set.
     */
    private float value = Const.InvalidValue;
    private boolean valid = false;
    private int validPercent = 0;

    /**
     * The primitive setters unbox each wrapper argument, so null throws NullPointerException.
     */
    public MonitorRunningAvgValue(Date date, Float value, Integer status, Boolean valid, Integer validPercent) {
        this.setDate(date);
        this.setValue(value);
        this.setStatus(status);
        this.setValid(valid);
        this.setValidPercent(validPercent);
    }

    public MonitorRunningAvgValue() {

    }

    public Float getValue() {
        return this.value;
    }

    public Integer getValueRoundInt(){
        // Math.round on a float rounds half up: 2.5 gives 3, -2.5 gives -2.
        return Math.round(value);
    }

    public Float getValue(int precession) {
        return MathUtil.round(this.value, precession);
    }

    @Override
    public String toString() {
        // Prints the value rounded to two places through MathUtil.round.
        return this.getValue(2).toString();
    }

    public Date getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public int getValidPercent() {
        return validPercent;
    }

    public boolean isValid() {
        return valid;
    }

    public void setDate(Date date) {

        this.date = date;
    }

    public void setStatus(int status) {

        this.status = status;
    }

    public void setValid(boolean valid) {

        this.valid = valid;
    }

    public void setValidPercent(int validPercent) {
        this.validPercent = validPercent;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
