/*
 * Holds two game-type strings and three date strings, stored and returned exactly as given with no
 * date parsing.
 */
package com.pritador.project.pm.pojo;

public class DatesResponse {

    /**
     * The three dates are independent; nothing orders them or checks that they hold valid dates.
     */
    private String gameType1, gameType2, date1,
            date2, date3;

    public DatesResponse() {
    }

    public String getDate1() {
        return date1;
    }

    public String getDate2() {
        return date2;
    }

    public String getDate3() {
        return date3;
    }

    public String getGameType1() {
        return gameType1;
    }

    public String getGameType2() {
        return gameType2;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public void setDate2(String date2) {
        this.date2 = date2;
    }

    public void setDate3(String date3) {
        this.date3 = date3;
    }

    public void setGameType1(String gameType1) {
        this.gameType1 = gameType1;
    }

    public void setGameType2(String gameType2) {
        this.gameType2 = gameType2;
    }

    @Override
    public String toString() {
        // Lists the fields in reverse declaration order, date3 first and game_type1 last, and uses
        // snake_case labels for the game types.
        return "DatesResponse{" +
                "date3 = '" + date3 + '\'' +
                ",date2 = '" + date2 + '\'' +
                ",date1 = '" + date1 + '\'' +
                ",game_type2 = '" + gameType2 + '\'' +
                ",game_type1 = '" + gameType1 + '\'' +
                "}";
    }
}
