/*
 * Declares only a serialVersionUID, adding no fields or behavior to Practice.
 */
package com.elsazo.mobile.model.ws;

import com.elsazo.mobile.model.Practice;

public class PracticeWs extends Practice {
    private static final long serialVersionUID = 9029307735902044894L;
}
