/*
 * Describes one bazar entry: its id, name, open and close times, status, icon, tdays, image,
 * result, holiday status and URL. Each of those eleven fields carries a b_2 key. Nine more fields
 * have no annotation: text1, text2, image1, image2, icon_status1, icon_status2, time_status,
 * closeDayStart and openDayStart. The class implements Serializable, and since every field is a
 * String or an int, default Java serialization covers the whole object.
 */
package com.pritador.project.pm.pojo;

import java.io.Serializable;

import t8.b_2;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or removing
 * members therefore changes that id, and objects serialized before the change can no longer be
 * read back.
 */
public class DataItem implements Serializable {
    @b_2("bazar_id")
    private int bazar_id;
    @b_2("bazar_name")
    private String bazarName;
    @b_2("open_time")
    private String openTime;
    @b_2("close_time")
    private String closeTime;
    @b_2("status")
    private String status;
    @b_2("icon")
    private int icon;
    @b_2("tdays")
    private int tdays;
    @b_2("bazar_image")
    private String bazar_image;
    /**
     * These four strings carry no b_2 key, unlike the annotated fields around them, and stay null
     * unless a setter runs.
     */
    private String text1, text2, image1, image2;
    /**
     * Ints with no key, so each reads 0 until set.
     */
    private int icon_status1, icon_status2;
    @b_2("result")
    private String result;
    /**
     * time_status has no b_2 key, is an int that defaults to 0, and is kept apart from the string
     * status field.
     */
    private int time_status;
    @b_2("holiday_status")
    private String holiday_status;
    @b_2("bazarUrl")
    private String bazarUrl;
    /**
     * closeDayStart and openDayStart are separate from closeTime and openTime; the class does not
     * compute either pair from the other.
     */
    private String closeDayStart, openDayStart;

    public DataItem() {
    }

    public String getBazarName() {
        return bazarName;
    }

    public String getBazarUrl() {
        return bazarUrl;
    }

    public int getBazar_id() {
        return bazar_id;
    }

    public String getBazar_image() {
        return bazar_image;
    }

    public String getCloseDayStart() {
        return closeDayStart;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getHoliday_status() {
        return holiday_status;
    }

    public int getIcon() {
        return icon;
    }

    public int getIcon_status1() {
        return icon_status1;
    }

    public int getIcon_status2() {
        return icon_status2;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getOpenDayStart() {
        return openDayStart;
    }


    public String getOpenTime() {
        return openTime;
    }

    public String getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public int getTdays() {
        return tdays;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public int getTime_status() {
        return time_status;
    }

    public void setBazarName(String bazarName) {
        this.bazarName = bazarName;
    }

    public void setBazarUrl(String bazarUrl) {
        this.bazarUrl = bazarUrl;
    }

    public void setBazar_id(int bazar_id) {
        this.bazar_id = bazar_id;
    }

    public void setBazar_image(String bazar_image) {
        this.bazar_image = bazar_image;
    }

    public void setCloseDayStart(String closeDayStart) {
        this.closeDayStart = closeDayStart;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setHoliday_status(String holiday_status) {
        this.holiday_status = holiday_status;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIcon_status1(int icon_status1) {
        this.icon_status1 = icon_status1;
    }

    public void setIcon_status2(int icon_status2) {
        this.icon_status2 = icon_status2;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public void setOpenDayStart(String openDayStart) {
        this.openDayStart = openDayStart;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTdays(int tdays) {
        this.tdays = tdays;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public void setTime_status(int time_status) {
        this.time_status = time_status;
    }

    @Override
    public String toString() {
        // Reports only the bazar name, open time and close time with snake_case labels. The id,
        // status, result and every other field are absent from this output.
        return "DataItem{" +
                "bazar_name = '" + bazarName + '\'' +
                ",open_time = '" + openTime + '\'' +
                ",close_time = '" + closeTime + '\'' +
                "}";
    }
}
