/*
 * Keeps one boolean choice flag, false by default, exposed through isChoose and setChoose.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

public class TopUpDto implements Serializable {
    private boolean isChoose;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
