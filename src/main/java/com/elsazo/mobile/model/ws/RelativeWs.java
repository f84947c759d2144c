/*
 * Declares only a serialVersionUID, adding no fields or behavior to Relative.
 */
package com.elsazo.mobile.model.ws;

import com.elsazo.mobile.model.Relative;

public class RelativeWs extends Relative {

    private static final long serialVersionUID = 6266514365822456146L;

}
