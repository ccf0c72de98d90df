/*
 * Describes one fund request with ten string fields: amount, gateway, attachment, note, type,
 * status, admin allotment, id, date and time. All are set and read exactly as given, and each is
 * null until its setter runs, because no constructor sets anything.
 */
package com.pritador.project.pm.pojo;

public class FundRequest {
    private String adminAllot;
    private String date;
    private String amount;
    private String status;
    private String time;
    /**
     * The underscore carries into the accessor names getGet_way and setGet_way, so any caller or
     * mapping that works from accessor names must use that exact spelling.
     */
    private String get_way;
    /**
     * attachment is stored only as a string; the class does not load or check whatever it refers
     * to.
     */
    private String attachment;
    private String note;
    private String type;
    private String id;

    public String getAdminAllot() {
        return adminAllot;
    }

    public String getAmount() {
        return amount;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getDate() {
        return date;
    }

    public String getGet_way() {
        return get_way;
    }

    public String getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public void setAdminAllot(String adminAllot) {
        this.adminAllot = adminAllot;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGet_way(String get_way) {
        this.get_way = get_way;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints six of the ten fields: date, amount, attachment, id, admin_allot and status.
        // time, get_way, note and type are left out.
        return "FundRequest{" +
                "date = '" + date + '\'' +
                ",amount = '" + amount + '\'' +
                ",attachment = '" + attachment + '\'' +
                ",id = '" + id + '\'' +
                ",admin_allot = '" + adminAllot + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}
