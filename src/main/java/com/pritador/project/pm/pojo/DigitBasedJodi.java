/*
 * Pairs a jodi string with a money string, and two instances count as equal when their jodi values
 * match, whatever money holds.
 */
package com.pritador.project.pm.pojo;

import java.util.Objects;

public class DigitBasedJodi {

    private String jodi, money;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DigitBasedJodi jodi1 = (DigitBasedJodi) o;
        // money plays no part here. For example, a HashSet already holding jodi 12 with money 10
        // rejects a new entry of jodi 12 with money 50 and keeps the first.
        return jodi.equals(jodi1.jodi);
    }

    public String getJodi() {
        return jodi;
    }

    public String getMoney() {
        return money;
    }

    @Override
    public int hashCode() {
        // Hashes only jodi, matching equals, so equal objects land in the same hash bucket.
        return Objects.hash(jodi);
    }

    public void setJodi(String jodi) {
        this.jodi = jodi;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
