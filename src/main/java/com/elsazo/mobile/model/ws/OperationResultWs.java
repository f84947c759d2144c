/*
 * Holds the outcome of a service operation: a success flag, message text and a returned value as
 * text.
 */
package com.elsazo.mobile.model.ws;

import java.io.Serializable;

public class OperationResultWs implements Serializable {
    private static final long serialVersionUID = -9019387681930282757L;

    /**
     * Defaults to false, so a result whose flag was never set reads as a failure.
     */
    private boolean OperationSuccess;
    private String OperationMessage;
    /**
     * Kept as text and null until set; callers parse it as needed.
     */
    private String OperationReturn;

    public boolean isOperationSuccess() {
        return OperationSuccess;
    }

    public void setOperationSuccess(boolean operationSuccess) {
        OperationSuccess = operationSuccess;
    }

    public String getOperationMessage() {
        return OperationMessage;
    }

    public void setOperationMessage(String operationMessage) {
        OperationMessage = operationMessage;
    }

    public String getOperationReturn() {
        return OperationReturn;
    }

    public void setOperationReturn(String operationReturn) {
        OperationReturn = operationReturn;
    }
}
