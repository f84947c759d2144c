/*
 * Declares only a serialVersionUID, adding no fields or behavior to ReasonOfVisit.
 */
package com.elsazo.mobile.model.ws;

import com.elsazo.mobile.model.ReasonOfVisit;

public class ReasonOfVisitWs extends ReasonOfVisit {
    private static final long serialVersionUID = 1528638699710222117L;

}
