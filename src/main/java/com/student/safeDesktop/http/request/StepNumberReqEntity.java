/*
 * Request body pairing a step count with its date. Both are held as strings, so callers format
 * them before construction.
 */
package com.student.safeDesktop.http.request;

public class StepNumberReqEntity extends BaseReqEntity{

    private String StepNumber;
    private String Date;

    /**
     * Stores both arguments as given, without parsing or null checks.
     */
    public StepNumberReqEntity(String stepNumber,String stepDate) {
        StepNumber = stepNumber;
        Date=stepDate;
    }

    public String getStepNumber() {
        return StepNumber;
    }

    public void setStepNumber(String stepNumber) {
        StepNumber = stepNumber;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
