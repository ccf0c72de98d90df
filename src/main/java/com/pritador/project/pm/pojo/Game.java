/*
 * Wraps a single DataF under the b_2 key data with a plain getter and setter; dataF stays null
 * until it is set.
 */
package com.pritador.project.pm.pojo;

import t8.b_2;

public class Game {

    @b_2("data")
    private DataF dataF;

    public Game() {
    }

    public DataF getDataF() {
        return dataF;
    }

    public void setDataF(DataF dataF) {
        this.dataF = dataF;
    }
}
