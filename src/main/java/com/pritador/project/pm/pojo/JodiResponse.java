package com.pritador.project.pm.pojo;

/**
 * A patti with its akda, the digit that its digits add up to.
 */
public class JodiResponse {
    /**
     * Kept as text, so a leading zero in a patti is not lost.
     */
    private String akda;
    private String patti;

    public void setAkda(String akda) {
        this.akda = akda;
    }

    public void setPatti(String patti) {
        this.patti = patti;
    }
}
