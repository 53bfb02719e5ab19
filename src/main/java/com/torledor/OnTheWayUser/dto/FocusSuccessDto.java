/*
 * Wraps a single String flag, isCrossCorrelation, with a getter and setter; PeopleOfConcernDto
 * carries a field of the same name.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

public class FocusSuccessDto implements Serializable {



    private String isCrossCorrelation;

    public String getIsCrossCorrelation() {
        return isCrossCorrelation;
    }

    public void setIsCrossCorrelation(String isCrossCorrelation) {
        this.isCrossCorrelation = isCrossCorrelation;
    }
}
