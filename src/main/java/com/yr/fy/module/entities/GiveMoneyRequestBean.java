/*
 * Arguments for giving money, Serializable so they can be passed as an intent extra. money is a
 * float, so a value such as 0.1 is held only approximately.
 */
package com.yr.fy.module.entities;

import java.io.Serializable;

public class GiveMoneyRequestBean implements Serializable {
    private int type;
    private long userID;
    private float money;
    private long id;

    public void setType(int type) {
        this.type = type;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setId(long id) {
        this.id = id;
    }
}
